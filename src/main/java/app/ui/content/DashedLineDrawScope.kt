/*
 * Draws one dashed horizontal segment on the j3.f_2 scope it receives. Every length is converted
 * with scope.f0, and an Android DashPathEffect is wrapped through h3.j_2 before j3.f_2.n0 is
 * called.
 */
package app.ui.content

import android.graphics.DashPathEffect

class DashedLineDrawScope(
    val strokeWidth: Float,
    val dashOn: Float,
    val dashOff: Float,
    val dashPhase: Float,
    val color: Long
) : dw.c_2 {

    override fun invoke(drawScopeArg: Any?): Any {
        val scope = drawScopeArg as j3.f_2
        // Horizontal line from the origin to (width, 0)
        val end = (java.lang.Float.floatToRawIntBits(
            java.lang.Float.intBitsToFloat((scope.g() shr 32).toInt())
        ).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)

        // Stroke width, both intervals and the phase all pass through f0, so the constructor
        // values are in f0's input unit.
        val width = scope.f0(strokeWidth)
        val intervals = floatArrayOf(
            scope.f0(dashOn),
            scope.f0(dashOff)
        )
        val phase = scope.f0(dashPhase)

        val pathEffect = h3.j_2(DashPathEffect(intervals, phase))

        j3.f_2.n0(scope, color, 0L, end, width, 0, pathEffect, 464)

        return pv.j_2.a
    }
}
