/*
 * Draws a span's text over a coloured shape, with padding on both sides. getSize reports the
 * padded width to the layout. draw paints either a rounded rectangle or a circle, then draws the
 * text shifted by the padding.
 */
package app.core.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

/**
 * Custom implementation of [ReplacementSpan] to add rounded corner background to the text and custom horizontal padding.
 */
class RoundedBackgroundSpan(
        private val backgroundColor: Int?,
        private val textColor: Int?,
        private val horizontalPadding: Int = 0,
        private val cornerRadius: Float? = null
    ) :
    ReplacementSpan(), LineHeightSpan {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Example: text 40 px wide with padding 8 reports 56.
        return (paint.measureText(text, start, end) + horizontalPadding + horizontalPadding).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        backgroundColor?.let {
            paint.color = backgroundColor
            val size: Float = paint.measureText(text, start, end)
            // The circle's diameter is the font height plus twice the padding. With ascent -30,
            // descent 8 and padding 8, it is 54.
            val sizenh: Float = paint.fontMetrics.descent - paint.fontMetrics.ascent + horizontalPadding * 2
            if (cornerRadius != null) {
                // The rectangle spans the full padded width and the line's top to bottom.
                val rect = RectF(x, top.toFloat(), size + x + horizontalPadding * 2, bottom.toFloat())
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            }
        else
                    canvas.drawCircle((size + horizontalPadding * 2) / 2 + x, (top + (bottom - top) / 2f), sizenh / 2, paint)
            }
        textColor?.let {
            paint.color = textColor
        }
        if (text != null) {
            // The paint colour set above stays on the shared Paint after this call.
            canvas.drawText(text, start, end, x + horizontalPadding, y.toFloat() , paint)
        }
    }

    /**
     * Empty, so the span leaves line heights unchanged.
     */
    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt?) {
    }
}
