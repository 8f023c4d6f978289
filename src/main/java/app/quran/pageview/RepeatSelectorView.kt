/*
 * Offers repeat-count options for playback and reports taps to playerRepeatListener. For each
 * entry of values, in order, it fills the matching child of parent_view. INFINITY gets an icon,
 * and the other options show their play count in Arabic numerals. Each child also gets a
 * background that marks whether it is selected and a click that reports its value. A separate
 * selectedRepeat view mirrors the current choice. Tapping an option only notifies the listener, so
 * the highlight moves only when the owner calls setSelected.
 */
package app.quran.pageview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.audio.setOnClickListenerWithSound
import app.audio.toArabicNumber
import com.renlatec.qurandeaf.R

class RepeatSelectorView : LinearLayout {
    /**
     * The default is ONCE, so the first render marks the last child as selected.
     */
    private var selectedRepeatCount: RepeatCount = RepeatCount.ONCE
    /**
     * The list order is the child order in parent_view: index i fills child i, so INFINITY is
     * child 0 and ONCE is child 3.
     */
    val values = listOf(
        RepeatCount.INFINITY,
        RepeatCount.TRIPLE,
        RepeatCount.TWICE,
        RepeatCount.ONCE
    )

    var playerRepeatListener: RepeatCountListener? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.player_repeat_dialog, this) as ViewGroup
        refreshRepeatViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.player_repeat_dialog, this) as ViewGroup
        refreshRepeatViews()
    }

    private fun refreshRepeatViews() {
        // parent_view needs at least as many children as values has entries, each with repeatText
        // and repeatImage views.
        for (i in 0 until values.size) {
            val repeatTextView: TextView =
                findViewById<LinearLayout>(R.id.parent_view).getChildAt(i)
                    .findViewById(R.id.repeatText)
            repeatTextView.typeface = Typeface.DEFAULT_BOLD
            val repeatImageView: ImageView =
                findViewById<LinearLayout>(R.id.parent_view).getChildAt(i)
                    .findViewById(R.id.repeatImage)

            // The listener is read at tap time, and the entry reported is the option that was
            // tapped, not the current selection.
            repeatImageView.setOnClickListenerWithSound {
                playerRepeatListener?.onStateChanged(values[i])
            }
            // INFINITY shows an image with empty text. Every other option clears the image to
            // transparent and shows its number; for example, TRIPLE shows toArabicNumber(3).
            val text = if (RepeatCount.INFINITY == values[i]) {
                repeatImageView.setImageResource(R.drawable.ic_infinity)
                ""
            } else {
                repeatImageView.setImageResource(android.R.color.transparent)
                toArabicNumber(values[i].playCount)
            }
            repeatTextView.text = text
            // Only the child whose value equals selectedRepeatCount gets the "on" background; all
            // others get the "off" one.
            repeatImageView.setBackgroundResource(
                if (selectedRepeatCount == values[i]) {
                    R.drawable.ic_repeat_selector
                } else {
                    R.drawable.ic_repeat_off_selector
                }
            )
        }

        // The summary view applies the same icon-or-number rule to the selected value alone.
        val repeatTextView: TextView =
            findViewById<View>(R.id.selectedRepeat).findViewById(R.id.repeatText)
        repeatTextView.typeface = Typeface.DEFAULT_BOLD
        val sliderRepeatImg: ImageView =
            findViewById<View>(R.id.selectedRepeat).findViewById(R.id.repeatImage)

        if (RepeatCount.INFINITY == selectedRepeatCount) {
            sliderRepeatImg.setImageResource(R.drawable.ic_infinity)
            repeatTextView.text = ""
        } else {
            sliderRepeatImg.setImageResource(android.R.color.transparent)
            repeatTextView.text = toArabicNumber(selectedRepeatCount.playCount)
        }
    }

    /**
     * This stores the choice and redraws every option plus the summary, which also re-attaches the
     * click handlers.
     */
    fun setSelected(playerRepeatCount: RepeatCount) {
        selectedRepeatCount = playerRepeatCount
        refreshRepeatViews()
    }

    /**
     * playCount is the number displayed for the finite options. INFINITY never displays its
     * playCount, because its branch shows an icon instead.
     */
    enum class RepeatCount(val playCount: Int, val repeatCount: Int) {
        ONCE(1, 1),
        TWICE(2, 2),
        TRIPLE(3, 3),
        INFINITY(10000, 1)
        ;
    }
}
