/*
 * Wraps two floats in a one-argument callback whose invoke does one of three jobs, chosen by
 * variant. Variant 0 casts the receiver and returns r4.o_2 built from both floats packed into one
 * Long. The other variants cast the receiver to an inspector-info type, store each float under a
 * pair of string keys in its a property, and return pv.j_2.a.
 */
package app.galvinor.callbacks

/**
 * Variant 0 builds an integer offset from the two values, variants 1 and 2 record them
 * as inspector properties ("x"/"y" and "horizontal"/"vertical").
 */
class SemanticsOffsetLambda(
    @JvmField val variant: Int,
    @JvmField val horizontal: Float,
    @JvmField val vertical: Float
) : dw.c_2 {

    override fun invoke(receiver: Any?): Any? {
        when (this.variant) {
            0 -> {
                receiver as r4.d_2
                // Each float is truncated toward zero to an Int. The first goes in the upper 32
                // bits and the second in the lower 32. The mask stops a negative second value from
                // filling the upper half with sign bits. Example: horizontal 3.7 and vertical -2.0
                // give 0x00000003_FFFFFFFE.
                val packed = (horizontal.toInt().toLong() shl 32) or (this.vertical.toInt().toLong() and 0xffffffffL)
                return r4.o_2(packed)
            }
            1 -> {
                val inspectorInfo = receiver as y3.e1_2
                val properties = inspectorInfo.a
                properties.b(r4.h_2(horizontal), "x")
                properties.b(r4.h_2(this.vertical), "y")
                return pv.j_2.a
            }
            else -> {
                val inspectorInfo = receiver as y3.e1_2
                val properties = inspectorInfo.a
                properties.b(r4.h_2(horizontal), "horizontal")
                properties.b(r4.h_2(this.vertical), "vertical")
                return pv.j_2.a
            }
        }
    }
}
