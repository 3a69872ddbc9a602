/*
 * Exposes one static two-int array that all callers share.
 */
package app.focus

class FocusScratch {
    companion object {
        @JvmField
        val location: IntArray = IntArray(2)
    }
}
