/*
 * Draws a row of rounded badges showing line ids over the list: one for adapter.line and one for
 * each entry in adapter.lines. Their horizontal spacing is driven by adapter.lineWidth as a
 * transition progress. Each pass recomputes the badge centers into the reused itemCenters array,
 * then paints a faded background strip and the labelled badges. viewHeight stays 0 until the first
 * pass, which sets it from LineDetailEntryView.rowCenterY and rebuilds the gradient shader to that
 * height. Drawing stops early when the adapter is empty or when neighbouring badges would sit
 * closer than their minimum width.
 */
package app.callbacks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineDetailAdapter
import be.evletor.mivb.mobile.line.LineDetailEntryView
import kotlin.math.max

class LineBadgeDecoration(
    val context: Context,
    val adapter: LineDetailAdapter,
) : RecyclerView.ItemDecoration() {

    private val backgroundPaint = Paint()
    private val textPaint = TextPaint()
    private val badgeFillPaint = Paint()

    private val density = context.resources.displayMetrics.density
    /**
     * Minimum badge width in pixels, which is also used as the badge height and as the spacing
     * below which nothing is drawn.
     */
    private val badgeMinWidth = 23 * density
    private val badgeCornerRadius = 4 * density

    /**
     * Kept between frames and reallocated only when the number of lines changes.
     */
    private var itemCenters: FloatArray? = null
    private var viewHeight: Float = 0f

    // Font metrics are read on first use, after the text size is applied
    private val textAscent by lazy { textPaint.fontMetrics.ascent }
    private val textDescent by lazy { textPaint.fontMetrics.descent }


    init {
        val gradientColors =
            intArrayOf(0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt(), 0x7fffffff, 0x01ffffff)
        val gradientPositions = floatArrayOf(0.0f, 0.5f, 0.8f, 1.0f)

        badgeFillPaint.style = Paint.Style.FILL
        textPaint.textSize = 15 * density
        backgroundPaint.style = Paint.Style.FILL
        // Built while viewHeight is still 0; onDraw replaces this shader once the height is known.
        backgroundPaint.shader = LinearGradient(
            0f, 0f, 0f, viewHeight,
            gradientColors,
            gradientPositions,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val transitionProgress = adapter.lineWidth
        val lineCount = adapter.lines.size + 1 // main line plus the other lines
        if (adapter.itemCount == 0) return

        if (itemCenters == null || itemCenters!!.size != lineCount) {
            itemCenters = FloatArray(lineCount)
        }
        val centers = itemCenters

        val centerY = LineDetailEntryView.rowCenterY

        if (viewHeight == 0f) {
            viewHeight = centerY.toFloat()
            backgroundPaint.shader = LinearGradient(
                0f, 0f, 0f, viewHeight,
                intArrayOf(0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt(), 0x7fffffff, 0x01ffffff),
                floatArrayOf(0.0f, 0.5f, 0.8f, 1.0f),
                Shader.TileMode.CLAMP
            )
        }

        for (i in 0 until lineCount) {
            itemCenters?.let { centers ->
                centers[i] =
                    LineDetailEntryView.computeWidth(lineCount, context) * transitionProgress +
                            (25f * density - // initial offset
                                    (36f * density * transitionProgress + (3f * density + density)) * i) // offset per item
            }
        }

        // With a single entry this falls back to badgeMinWidth, which ends the draw below.
        val stdSpacing =
            if (centers != null && centers.size > 1) centers[0] - centers[1] else badgeMinWidth

        // The spacing works out to 36·density·p + 4·density against 23·density, so density cancels
        // and badges draw only when p > 19/36 ≈ 0.53; at p = 1 with density 2, a spacing of 80
        // exceeds 46.
        if (stdSpacing <= badgeMinWidth) return // item touching

        // Progress maps linearly to alpha, clamped to 0..255, so p = 0.5 gives 127.
        val backAlpha = (255 * transitionProgress).toInt().coerceAtLeast(0).coerceAtMost(255)
        backgroundPaint.color = Color.argb(backAlpha, 255, 255, 255)
        // Covers from the left edge to half a minimum width past the first badge's center, and
        // down to the badges' top edge.
        c.drawRect(
            0f,
            0f,
            (centers?.get(0) ?: 0f) + badgeMinWidth / 2,
            viewHeight - badgeMinWidth / 2,
            backgroundPaint
        )

        backgroundPaint.color = Color.RED

        for (labelIdx in 0 until lineCount) {
            // Index 0 is the main line, and later indices are shifted by one into adapter.lines.
            val line: Line? = if (labelIdx == 0) adapter.line else adapter.lines[labelIdx - 1]
            val label = line?.id
            val labelWidth = textPaint.measureText(label)
            // Labels wider than the minimum get 2dp of padding on each side.
            val badgeWidth = max(badgeMinWidth, labelWidth + 4 * density)

            // A null line gives color 0, which is fully transparent.
            badgeFillPaint.color = line?.getParsedBackColor(backAlpha) ?: 0

            backgroundPaint.alpha = backAlpha
            if (centers != null) {
                c.drawRoundRect(
                    RectF(
                        centers[labelIdx] - badgeWidth / 2,
                        viewHeight - badgeMinWidth / 2,
                        centers[labelIdx] + badgeWidth / 2,
                        viewHeight + badgeMinWidth / 2,
                    ),
                    badgeCornerRadius, badgeCornerRadius, badgeFillPaint
                )
            }

            textPaint.color = line?.getParsedFrontColor(backAlpha) ?: 0
            backgroundPaint.alpha = backAlpha
            // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically on viewHeight.
            c.drawText(
                label ?: "",
                (centers?.get(labelIdx) ?: 0f) - labelWidth / 2,
                viewHeight - (textAscent + textDescent) / 2,
                textPaint
            )
        }
    }
}
