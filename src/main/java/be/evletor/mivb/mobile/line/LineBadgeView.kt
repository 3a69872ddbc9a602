/*
 * Text badge showing a line's id on a rounded rectangle tinted with the line's colours. Each
 * constructor applies the same minimum size, padding and centring, and setLine fills in text,
 * colours and the accessibility label.
 */
package be.evletor.mivb.mobile.line

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import be.evletor.mivb.mobile.R
import com.google.android.material.textview.MaterialTextView
import app.core.common.DimensionUtils

class LineBadgeView : MaterialTextView {

    constructor(context: Context) : super(context) {
        configure()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configure()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configure()
    }

    /**
     * Sizes go through DimensionUtils.toPx for this view's context, so the 24 minimum and 4
     * padding scale with the screen.
     */
    private fun configure() {
        minWidth = DimensionUtils.toPx(24, context)
        minHeight = DimensionUtils.toPx(24, context)
        val padding = DimensionUtils.toPx(4, context)
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
    }

    fun setLine(line: Line){
        this.text = line.id
        // A null frontColor falls back to white text.
        setTextColor(line.frontColor?.let { Color.parseColor(line.frontColor) }?: Color.WHITE)
        // mutate gives this badge its own drawable state, so the tint below does not reach other
        // views loaded from the same resource.
        val background = context.getDrawable(R.drawable.rectangle_radius_4dp)?.mutate()
        this.background = background
        this.background.setTint(Color.parseColor(line.backColor))
        contentDescription = context.getString(R.string.title_toolbar_line_detail, line.id)
    }
}
