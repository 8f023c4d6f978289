/*
 * Shows three player-type icons in the layout's parent_view row and turns taps into PlayerType
 * callbacks. Both constructors inflate the same layout and then wire the icons. The first child
 * shows a sign icon and reports SIGN, and the second shows a sound icon and reports SOUND. The
 * third child only gets a play icon and no click handler. playerTypeListener is read when a tap
 * happens, so it can be assigned after construction.
 */
package app.quran.pageview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.audio.setOnClickListenerWithSound
import com.renlatec.qurandeaf.R

class PlayerTypeView : LinearLayout {
    /**
     * While this is null, taps on the icons are ignored.
     */
    var playerTypeListener: ((PlayerType) -> Unit)? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.player_type_dialog, this) as ViewGroup
        refreshTypeIcons()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.player_type_dialog, this) as ViewGroup
        refreshTypeIcons()
    }

    private fun refreshTypeIcons() {
        // parent_view must have at least three children, each containing a repeatImage view, or
        // the lookup fails while the view is being constructed.
        for (i in 0..2) {
            val repeatImageView: ImageView =
                findViewById<LinearLayout>(R.id.parent_view).getChildAt(i)
                    .findViewById(R.id.repeatImage)
            when (i) {
                0 -> {
                    repeatImageView.setImageResource(R.drawable.ic_sign)
                    repeatImageView.setOnClickListenerWithSound {
                        playerTypeListener?.invoke(PlayerType.SIGN)
                    }
                }

                1 -> {
                    repeatImageView.setImageResource(R.drawable.sound)
                    repeatImageView.setOnClickListenerWithSound {
                        playerTypeListener?.invoke(PlayerType.SOUND)
                    }
                }

                2 -> {
                    repeatImageView.setImageResource(R.drawable.ic_play)
                }
            }
        }
    }

    /**
     * code follows the child index of the matching icon: SIGN is child 0 and SOUND is child 1.
     */
    enum class PlayerType(val code: Int) {
        SIGN(0),
        SOUND(1),
    }
}
