/*
 * Singleton Dimension used where a size has no defined value.
 */
package app.image.size

import coil.size.Dimension

internal object UndefinedDimension : Dimension() {

    override fun toString(): String = "Dimension.Undefined"
}
