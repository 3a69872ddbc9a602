/*
 * Allocates a flat float buffer whose length is the product of the shape's dimensions, computed
 * once at construction.
 */
package tensor

class Tensor(var shape: IntArray) {
    private lateinit var data: FloatArray
    var size: Int = product(shape)
        private set

    init {
        data = FloatArray(size)
    }

    companion object {
        /**
         * An empty shape throws; [2, 3, 4] gives 24.
         */
        private fun product(shape: IntArray): Int {
            if (shape.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var prod = shape[0]
            for (i in 1 until shape.size) {
                prod *= shape[i]
            }
            return prod
        }
    }
}
