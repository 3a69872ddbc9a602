/*
 * Builds a composed modifier that paints a moving three-stop gradient over its element. A size
 * state starts at zero and is also passed, through o1_2, to the modifier chained last. Its width
 * sets the bounds of a repeating float animation from -width to +width that restarts each cycle.
 * On each pass the current animated offset places a gradient band one width wide, drawn through
 * androidx.compose.foundation.d_2.a. Groups opened with a0 are closed by matching q(false) calls,
 * and the slot reads must keep their order.
 */
package app.ui.content

import androidx.compose.animation.core.RepeatMode
import androidx.compose.material3.o1_2
import app.graphics.p0_2
import lambdas.MultiLambda
import p2.j1_2
import p2.m2_2
import p2.o0_2

/** `composed` modifier that sweeps a gradient highlight across the measured width. */
object ShimmerModifier : dw.f_2 {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        val modifier = first as b3.p_2
        val composer = second as androidx.compose.runtime.a_2
        composer.a0(2016707964)

        composer.a0(-1946629048)
        var sizeValue = composer.M()
        val empty = p2.m_2.a
        // Created once; until a size is stored the packed width is 0, so both animation bounds are
        // 0f.
        if (sizeValue === empty) {
            sizeValue = androidx.compose.runtime.f_2.j(r4.r_2(0L))
            composer.l0(sizeValue)
        }
        val sizeState = sizeValue as j1_2
        composer.q(false)

        var transitionValue = composer.M()
        if (transitionValue === empty) {
            transitionValue = androidx.compose.animation.core.c_2("InfiniteTransition")
            composer.l0(transitionValue)
        }
        val transition = transitionValue as androidx.compose.animation.core.c_2
        transition.a(0, composer)

        // The highlight travels from one width left of the element to one width right
        val initialValue: Float = -((sizeState.value as r4.r_2).a shr 32).toInt().toFloat()
        val targetValue: Float = ((sizeState.value as r4.r_2).a shr 32).toInt().toFloat()
        val tween = k1.n_2.g(2000, 6, null)
        val repeatableSpec = k1.b0_2(tween, RepeatMode.Restart, k1.n_2.b(), null)
        val converter = k1.h1_2.a

        var animationValue = composer.M()
        if (animationValue === empty) {
            // Created only on the first pass; later changes to the bounds reach it only through
            // the update built below.
            animationValue = transition.a_2(initialValue, targetValue, converter, repeatableSpec, "FloatAnimation")
            composer.l0(animationValue)
        }
        val transitionAnimation = animationValue as androidx.compose.animation.core.c_2.a_2

        // The non-short-circuit or makes all three composer.h calls run on every pass, and any
        // change rebuilds the k1.c0_2 update that is passed to o0_2.g.
        val specChanged = composer.h(initialValue) or composer.h(targetValue) or composer.h(repeatableSpec)
        var updateValue = composer.M()
        if (specChanged || updateValue === empty) {
            updateValue = k1.c0_2(initialValue, transitionAnimation, targetValue, repeatableSpec)
            composer.l0(updateValue)
        }
        o0_2.g(updateValue as dw.a_2, composer)

        val transitionChanged = composer.h(transition)
        var effectValue = composer.M()
        if (transitionChanged || effectValue === empty) {
            effectValue = MultiLambda(26, transition, transitionAnimation)
            composer.l0(effectValue)
        }
        o0_2.a(transitionAnimation, effectValue as dw.c_2, composer)

        val edgeColor = h3.x_2.i
        val colors = qv.x_2.h(h3.x_2(edgeColor), h3.x_2(h3.x_2.f), h3.x_2(edgeColor))

        // With offset -300 and width 300 the band runs from x -300 to x 0; at offset 150 it runs
        // from 150 to 450, with both points at y 0.
        val start = (java.lang.Float.floatToRawIntBits(
            ((transitionAnimation.d as m2_2).value as Number).toFloat()
        ).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
        val end = (java.lang.Float.floatToRawIntBits(
            ((transitionAnimation.d as m2_2).value as Number).toFloat()
                + ((sizeState.value as r4.r_2).a shr 32).toInt()
        ).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)

        val brushModifier = androidx.compose.foundation.d_2.a(modifier, p0_2(colors, null, start, end, 0, null))

        composer.a0(-1946610287)
        var sizeChangedValue = composer.M()
        if (sizeChangedValue === empty) {
            // Built once from sizeState and 7, then chained after the brush modifier by b0_2.g.
            sizeChangedValue = o1_2(sizeState, 7)
            composer.l0(sizeChangedValue)
        }
        val onSizeChanged = sizeChangedValue as dw.c_2
        composer.q(false)

        val result = androidx.compose.ui.layout.b0_2.g(brushModifier, onSizeChanged)
        composer.q(false)
        return result
    }
}
