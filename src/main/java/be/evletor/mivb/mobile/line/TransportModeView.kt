/*
 * Round badge with a one-letter mode code in white on an oval tinted with the Error600 colour.
 * LineDetailAdapter places one before each group of line badges. setTransportMode picks the letter
 * and spoken description from the mode name.
 */
package be.evletor.mivb.mobile.line

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import be.evletor.mivb.mobile.R
import com.google.android.material.textview.MaterialTextView
import app.core.common.DimensionUtils

class TransportModeView : MaterialTextView {
    constructor(context: Context) : super(context) {
        configure()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configure()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configure()
    }

    private fun configure() {
        minWidth = DimensionUtils.toPx(24, getContext())
        minHeight = DimensionUtils.toPx(24, getContext())
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        // If the drawable cannot be loaded, the safe call skips the tint and the background
        // becomes null.
        val drawable = context.getDrawable(R.drawable.oval)
        drawable?.setTint(context.getColor(R.color.Error600))
        background = drawable
    }

    /**
     * Only "BUS", "TRAM" and "METRO" are matched, case-sensitively. Any other value or null clears
     * the text but leaves the previous content description unchanged.
     */
    fun setTransportMode(mode: String?) {
        when (mode) {
            "BUS" -> {
                text = "B"
                contentDescription = context.getString(R.string.mode_bus)
            }
            "TRAM" -> {
                text = "T"
                contentDescription = context.getString(R.string.mode_tram)
            }
            "METRO" -> {
                text = "M"
                contentDescription = context.getString(R.string.mode_metro)
            }
            else -> {
                text = ""
            }
        }
    }
}
