/*
 * Pages through pageCount pages of one surah, each shown as a full-size QuranPageView. Binding
 * turns an adapter position into a page number and passes along the shared aya range, the current
 * highlight states and the gesture listener. Each bound holder is remembered by position through a
 * weak reference. The update methods use these to push new highlight state to pages already on
 * screen without rebinding, and pages bound later read the stored state.
 */
package app.quran.pageview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.PlayerHighlightStatus
import app.model.ReadingPosition
import java.lang.ref.WeakReference

class QuranPageAdapter(
    val surahNumber: Int,
    val pageCount: Int,
    val firstPageNumber: Int,
    val startAya: Int,
    val endAya: Int,
    val availableWidth: Int,
    val availableHeight: Int,
    val backgroundColor: Int
) : RecyclerView.Adapter<PlaceholderHolder>() {
    /**
     * Weak references keep this map from holding holders alive. Entries for collected holders stay
     * in the map, but get() returns null and they are skipped. Because entries are keyed by
     * position, rebinding a position replaces its entry.
     */
    val pageViews = HashMap<Int, WeakReference<PlaceholderHolder>>()
    var highlightStatus = ReadingPosition()
    var playerHighlightStatus = PlayerHighlightStatus()
    var ayaGestureListener: AyaSelectionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderHolder {
        val pageView = QuranPageView(parent.context)
        pageView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return PlaceholderHolder(pageView)
    }

    override fun onBindViewHolder(holder: PlaceholderHolder, position: Int) {
        (holder.itemView as QuranPageView).apply {
            setTouchPosition(availableWidth, availableHeight)
            // The page number is the position offset by firstPageNumber. For example, with
            // firstPageNumber 5, position 0 binds page 5 and position 2 binds page 7.
            bindPage(
                position + firstPageNumber,
                surahNumber,
                startAya,
                endAya,
                highlightStatus,
                playerHighlightStatus,
                backgroundColor
            )
            setAyaGestureListener(this@QuranPageAdapter.ayaGestureListener)
        }
        pageViews[position] = WeakReference(holder)
    }

    override fun getItemCount(): Int {
        return pageCount
    }

    /**
     * The state is stored first so later binds use it, and then it is applied to every page view
     * that is still reachable.
     */
    fun updateHighlightStatus(highlightStatus: ReadingPosition) {
        this.highlightStatus = highlightStatus

        for ((_, holderRef) in pageViews) {
            holderRef.get()?.let {
                (it.itemView as QuranPageView).setHighlightStatus(highlightStatus)
            }
        }
    }

    /**
     * This follows the same store-then-push order as updateHighlightStatus, but for player
     * highlighting.
     */
    fun updatePlayerHighlightStatus(playerHighlightStatus: PlayerHighlightStatus) {
        this.playerHighlightStatus = playerHighlightStatus

        for ((_, holderRef) in pageViews) {
            holderRef.get()?.let {
                (it.itemView as QuranPageView).setPlayerHighlightStatus(playerHighlightStatus)
            }
        }
    }
}
