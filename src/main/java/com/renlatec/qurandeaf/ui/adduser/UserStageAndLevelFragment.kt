/*
 * Lets the user pick a stage and then a level inside it, as a step of adding a user: stages form a
 * vertical list and each stage's levels sit in a three-column grid under its header. The stage
 * list comes from the activity-scoped AddUserViewModel for the state's country and system, and the
 * starting stage and level come from that same state. Tapping a header selects that stage and
 * animates its grid open while any grid already open shrinks to zero. Tapping a level marks it
 * active and then passes the stage and level to the activity's AddUserListener. The nested view
 * holders share the fragment's fields (selected stage, active stage and level, open grid, measured
 * heights) and rebind every row through the stages adapter after each change.
 */
package com.renlatec.qurandeaf.ui.adduser

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.toArabicNumber
import app.db.info.CountryStage
import app.db.info.CountryStageLevel
import app.db.info.StageLevel
import com.renlatec.qurandeaf.R
import adapter.BaseViewHolder
import adapter.OnItemClickListener
import adapter.SoraListAdapter
import app.listener.AddUserListener

class UserStageAndLevelFragment : BaseAddUserFragment() {
    override fun getViewResource(): Int = R.layout.fragment_user_stage_and_level

    /**
     * Replaced on every stage-list emission; notifying it rebinds every stage row, and each rebind
     * gives that row a fresh levels adapter.
     */
    private var stagesAdapter: SoraListAdapter<StageLevel>? = null
    /**
     * Holds the last emitted stage list; levelsByStage builds its stage-id lookup from it, so that
     * lookup stays empty until the first emission.
     */
    private var stageGroups: List<StageLevel> = emptyList()
    /**
     * Holds the id of the stage whose header is drawn filled and whose grid stays open; header
     * taps change it without touching the active stage and level.
     */
    private var selectedStage = 0
    /**
     * Together with currentLevelId, identifies the level drawn with the orange diamond; only a
     * level tap changes both.
     */
    private var currentStageId = 0
    private var currentLevelId = 0
    /**
     * Holds the levels grid that is open, or null; it is cleared on each new stage list because
     * the rows that owned the old grid are recreated.
     */
    private var expandedView: RecyclerView? = null

    // The measured levels-grid height per stage id.
    private val heights = mutableMapOf<Int, Int>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment reads the same state and stage data as every
        // other user of that activity's ViewModel.
        val addUserViewModel = ViewModelProvider(requireActivity()).get(AddUserViewModel::class.java)
        // A user being edited starts with its own stage open and its level marked.
        selectedStage = addUserViewModel.getState().stage.stageId
        currentStageId = addUserViewModel.getState().stage.stageId
        currentLevelId = addUserViewModel.getState().level.levelId
        (activity as? AddUserListener)?.onProgress(6)

        val stagesRecyclerView = view.findViewById<RecyclerView>(R.id.stagesRecyclerView)
        stagesRecyclerView.layoutManager = LinearLayoutManager(context)
        // Each emission swaps in a whole new adapter and forgets the open grid, but heights is
        // kept, so a stage still opens to its last measured height.
        addUserViewModel.getStageGroups().observe(viewLifecycleOwner, Observer { groups ->
            stageGroups = groups
            expandedView = null
            stagesAdapter = SoraListAdapter(groups, R.layout.stage_item, StageViewHolderFactory())
            stagesRecyclerView.adapter = stagesAdapter
        })
        addUserViewModel.loadStageGroups(
            addUserViewModel.getState().country.id,
            addUserViewModel.getState().system.systemId
        )
    }

    private fun selectedStageId(): Int = selectedStage

    private fun selectStage(id: Int) {
        selectedStage = id
    }

    private fun activeStageId(): Int = currentStageId

    private fun activeLevelId(): Int = currentLevelId

    private fun setActiveStage(id: Int) {
        currentStageId = id
    }

    private fun setActiveLevel(id: Int) {
        currentLevelId = id
    }

    /**
     * Returns the outer stages adapter; notifying it restyles every header and rebuilds every
     * levels grid.
     */
    private fun levelsAdapter(): RecyclerView.Adapter<*>? = stagesAdapter

    /**
     * Rebuilt from stageGroups on each call; if two groups shared a stage id, the later group
     * would win. Example: groups for stages 1 and 2 give {1: levels of stage 1, 2: levels of stage
     * 2}.
     */
    private fun levelsByStage(): Map<Int, List<CountryStageLevel>> =
        stageGroups.associate { it.stage.stageId to it.levels }

    private fun expandedLevelsView(): RecyclerView? = expandedView

    /**
     * Both animations start together: the old grid shrinks from its current height to 0 while the
     * new grid grows, each over 300 ms.
     */
    private fun moveLevels(from: View, to: RecyclerView, height: Int) {
        animateHeight(from, from.height, 0)
        showLevels(to, height)
    }

    private fun showLevels(rv: RecyclerView, height: Int) {
        // A grid never measured opens to its content's height.
        if (height > 0) {
            animateHeight(rv, 0, height)
        } else {
            rv.layoutParams = rv.layoutParams.apply { this.height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
        // Recorded at once, while the animation is still running, so the next header tap collapses
        // this grid.
        expandedView = rv
    }

    private fun expandLevels(rv: RecyclerView) {
        expandedView = rv
    }

    /**
     * Writes the layout height on every animation frame, so the view lays itself out again as it
     * grows or shrinks.
     */
    private fun animateHeight(view: View, from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to).setDuration(300)
        animator.addUpdateListener {
            view.layoutParams = view.layoutParams.apply { height = it.animatedValue as Int }
        }
        animator.start()
    }

    /**
     * Called only from the delayed runnable after a level tap; nothing happens if the activity is
     * not an AddUserListener.
     */
    private fun selectLevel(stage: CountryStage, level: CountryStageLevel) {
        (activity as? AddUserListener)?.onStageAndLevel(stage, level)
    }

    private inner class StageViewHolderFactory : (View) -> BaseViewHolder<StageLevel> {
        override fun invoke(view: View): BaseViewHolder<StageLevel> = StageViewHolder(view)

        private inner class StageViewHolder(itemView: View) : BaseViewHolder<StageLevel>(itemView) {
            private val stageTextView = itemView.findViewById<TextView>(R.id.StageText)
            private val levelsRecyclerView =
                itemView.findViewById<RecyclerView>(R.id.levelsRecyclerView)
            private var adapter: SoraListAdapter<CountryStageLevel>? = null

            // Runs again for every row whenever the stages adapter is notified, so the header
            // style and the levels adapter are rebuilt from the current fields each time.
            override fun bind(item: StageLevel) {
                stageTextView.setOnClickListener(StageClickListener(item))
                applyStageStyle(item)
                stageTextView.text = item.stage.name

                levelsRecyclerView.layoutManager = GridLayoutManager(levelsRecyclerView.context, 3)

                adapter = SoraListAdapter(
                    item.levels,
                    R.layout.level_item,
                    LevelViewHolderFactory(item)
                )

                levelsRecyclerView.adapter = adapter
                adapter?.setOnItemClickListener(LevelClickListener(item))
            }

            // Stage id 2 is brown, 3 is blue and any other id is green. The selected stage gets
            // the filled background with white text, the others a gray border with text in the
            // stage color; for example, a selected stage 3 gets blue_rounded_bg and white text.
            private fun applyStageStyle(item: StageLevel) {
                val (textColor, background) = when (item.stage.stageId) {
                    2 -> R.color.brown to R.drawable.brown_rounded_bg
                    3 -> R.color.blue to R.drawable.blue_rounded_bg
                    else -> R.color.green_light to R.drawable.green_rounded_bg
                }

                val isSelected = selectedStageId() == item.stage.stageId
                val drawableRes = if (isSelected) background else R.drawable.rounded_gray_border
                val textColorResFinal = if (isSelected) android.R.color.white else textColor

                stageTextView.setTextColor(ContextCompat.getColor(stageTextView.context, textColorResFinal))
                stageTextView.setBackgroundResource(drawableRes)
            }

            private inner class StageClickListener(
                private val item: StageLevel
            ) : View.OnClickListener {
                override fun onClick(v: View) {
                    // A grid with non-zero height is already showing, so the tap is ignored; this
                    // includes a grid whose opening animation is still running.
                    if (levelsRecyclerView.height > 0)
                        return
                    selectStage(item.stage.stageId)
                    applyStageStyle(item)

                    // When no grid is open, only this grid is shown; otherwise the open grid
                    // collapses as this one opens. A stage with no entry in heights opens with
                    // WRAP_CONTENT.
                    if (expandedLevelsView() != null) {
                        val view = expandedLevelsView()
                        if (view != null) {
                            moveLevels(
                                view,
                                levelsRecyclerView,
                                heights[item.stage.stageId] ?: 0
                            )
                        }
                    } else {
                        showLevels(
                            levelsRecyclerView,
                            heights[item.stage.stageId] ?: 0
                        )
                    }

                    // Rebinds all rows so the header of the previously selected stage loses its
                    // filled style.
                    levelsAdapter()?.notifyDataSetChanged()
                }
            }

            private inner class LevelViewHolderFactory(
                private val stage: StageLevel
            ) : (View) -> BaseViewHolder<CountryStageLevel> {
                override fun invoke(view: View): BaseViewHolder<CountryStageLevel> = LevelViewHolder(view)

                private inner class LevelViewHolder(
                    itemView: View
                ) : BaseViewHolder<CountryStageLevel>(itemView) {
                    private val levelImage = itemView.findViewById<ImageView>(R.id.levelImage)
                    private val levelNumTextView = itemView.findViewById<TextView>(R.id.levelNumber)
                    private val levelTextView = itemView.findViewById<TextView>(R.id.levelText)

                    override fun bind(item: CountryStageLevel) {
                        levelNumTextView.text = toArabicNumber(item.levelNum)
                        levelTextView.text = item.name

                        bindDiamond(item)

                        // Returns early when the item's stage has no group or no levels, so no
                        // height is recorded in that case.
                        val lastLevel = levelsByStage()[item.stageId]
                            ?.lastOrNull() ?: return

                        // Once the stage's last level is bound, record the grid height
                        if (item.levelId == lastLevel.levelId) {
                            // The 50 ms delay lets the grid lay out its rows before the runnable
                            // reads its height.
                            levelsRecyclerView.postDelayed(
                                LevelHeightRunnable(item),
                                50
                            )
                        }
                    }

                    private fun bindDiamond(
                        levelItem: CountryStageLevel
                    ) {
                        // The base color follows the stage that owns this grid and uses the same
                        // id-to-color mapping as the headers.
                        val baseDiamond = when (stage.stage.stageId) {
                            2 -> R.drawable.ic_brown_diamond
                            3 -> R.drawable.blue_diamond
                            else -> R.drawable.ic_green_diamond
                        }

                        // Only the level matching both the active stage id and the active level id
                        // is orange; a level with the same id in another stage keeps its base
                        // diamond.
                        levelImage.setImageResource(
                            if (
                                activeStageId() == levelItem.stageId &&
                                activeLevelId() == levelItem.levelId
                            ) {
                                R.drawable.ic_orange_diamond
                            } else {
                                baseDiamond
                            }
                        )
                    }

                    private inner class LevelHeightRunnable(
                        private val item: CountryStageLevel
                    ) : Runnable {
                        override fun run() {
                            // Keeps the largest height seen, so a reading of 0 from a collapsed
                            // grid never replaces a real measurement. Example: a stored 480 and a
                            // current 0 keeps 480.
                            heights[item.stageId] = maxOf(
                                levelsRecyclerView.height,
                                heights[item.stageId] ?: 0
                            )

                            // Collapse the grid unless its stage is the selected one
                            if (selectedStageId() != item.stageId) {
                                // Collapsed at once, without animation, so only the selected
                                // stage's grid stays open after a rebind.
                                levelsRecyclerView.layoutParams =
                                    levelsRecyclerView.layoutParams.apply { height = 0 }
                            } else {
                                expandLevels(levelsRecyclerView)
                            }
                        }
                    }
                }
            }

            private inner class LevelClickListener(
                private val stage: StageLevel
            ) : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The active stage comes from this grid's own stage, so the orange diamond
                    // moves to the tapped level.
                    setActiveStage(stage.stage.stageId)
                    setActiveLevel(stage.levels[position].levelId)
                    levelsAdapter()?.notifyDataSetChanged()

                    // The call to the activity waits 350 ms, so the rebind that redraws the
                    // diamonds is requested first.
                    levelsRecyclerView.postDelayed(
                        ScrollToLevelRunnable(position),
                        350
                    )
                }

                private inner class ScrollToLevelRunnable(
                    private val position: Int
                ) : Runnable {
                    /**
                     * Looks up the level by the same position when it runs, in the level list this
                     * listener captured rather than a newer list.
                     */
                    override fun run() {
                        selectLevel(stage.stage, stage.levels[position])
                    }
                }
            }
        }
    }
}
