/*
 * Bundles four long fields, an opacity, an optional matrix and a shape. equals requires exactly
 * the LayerStyle class and compares colorA, colorB and opacity with ==. It compares colorC and
 * colorD through PackedUnit.isSame, and matrix and shape with !=.
 */
package app.node

import androidx.compose.ui.node.j_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import units.PackedUnit
import java.util.Arrays

class LayerStyle(
    val colorA: Long,
    val colorB: Long,
    val colorC: Long,
    val colorD: Long,
    val opacity: Long,
    val matrix: FloatArray?,
    val shape: j_2,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null) {
            val otherClass = other.javaClass
            if (LayerStyle::class.java == otherClass) {
                val that = other as LayerStyle
                if (colorA != that.colorA) {
                    return false
                }
                if (colorB != that.colorB) {
                    return false
                }
                if (opacity != that.opacity) {
                    return false
                }
                if (!PackedUnit.isSame(this.colorC, that.colorC)) {
                    return false
                }
                if (!PackedUnit.isSame(colorD, that.colorD)) {
                    return false
                }
                // != on FloatArray compares references. Two styles holding separate arrays with
                // the same numbers are therefore unequal.
                if (matrix != that.matrix) {
                    return false
                }
                if (shape != that.shape) {
                    return false
                }
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val partial = n0_2.d(n0_2.d(colorA.hashCode() * 31, 31, colorB), 31, opacity)
        val combined = n0_2.d(n0_2.d(partial, 31, colorC), 31, this.colorD)
        // A null matrix contributes 0. Otherwise the array's contents are hashed.
        val matrixHash: Int = if (matrix != null) {
            Arrays.hashCode(matrix)
        } else {
            0
        }
        // The sum is multiplied by 31, and shape's hash is added last.
        val result = (combined + matrixHash) * 31
        return shape.hashCode() + result
    }
}
