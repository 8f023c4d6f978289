/*
 * Gives dialog subclasses a shared frame so that each one supplies only a layout resource.
 * onCreateView inflates fragment_base_dialog and places the subclass layout, sized to fill, inside
 * that frame's percent_view container. onStart then makes percent_view fill its constraints and
 * sizes the dialog window to a fraction of the screen taken from getSizePercent. It also sets the
 * window background to transparent. onStart depends on the view built in onCreateView already
 * being attached.
 */
package app.stage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.renlatec.qurandeaf.R
import androidx.fragment.app.DialogFragment

abstract class BasePercentDialog : DialogFragment() {
    /**
     * Supplies the layout inserted into percent_view.
     */
    abstract fun getLayoutResId(): Int

    /**
     * This is an empty hook by default.
     */
    open fun clearViewCache() {
    }

    /**
     * The lookup goes through the fragment's view, so it returns null before the view exists or
     * after it is destroyed.
     */
    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Marked final so subclasses cannot replace the frame and must provide their content through
     * getLayoutResId.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_dialog, container, false)

        //Setup the child layout for the specific dialog.
        val rootView = getView()
        val percentView = rootView?.findViewById<ConstraintLayout>(R.id.percent_view)
        val inflated = inflater.inflate(getLayoutResId(), percentView, false)
        // These match-parent params make the subclass content fill percent_view.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        inflated.layoutParams = layoutParams
        // The child goes into the freshly inflated frame, not the one looked up through getView(), since
        // that is what this method returns.
        view.findViewById<ConstraintLayout>(R.id.percent_view).addView(inflated)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        getDialog()?.window?.apply {
            // getView() is assumed non-null here, as this runs after the view was created.
            val view = getView()!!.findViewById<ConstraintLayout>(R.id.percent_view)
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            // With both percents at 1.0, the container takes the full width and height its
            // constraints allow inside the frame.
            layoutParams.matchConstraintPercentHeight = 1.0f
            layoutParams.matchConstraintPercentWidth = 1.0f
            getView()!!.findViewById<ConstraintLayout>(R.id.percent_view).layoutParams =
                layoutParams
            val lp = attributes
            // The window size is the screen size scaled by getSizePercent. For example, with a
            // percent of 0.9 and a width of 1080 pixels, lp.width becomes 972; truncation drops
            // any fraction.
            lp.width = (getSizePercent() * getResources().displayMetrics.widthPixels).toInt()
            lp.height = (getSizePercent() * getResources().displayMetrics.heightPixels).toInt()
            attributes = lp
            setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        }
    }

    /**
     * The default fraction is read from a dimen resource as a float. Subclasses can override this
     * to size the dialog differently.
     */
    open fun getSizePercent(): Float {
        val outValue = TypedValue()
        getResources().getValue(R.dimen.add_user_card_size_percent, outValue, true)
        val percent = outValue.getFloat()
        return percent
    }
}
