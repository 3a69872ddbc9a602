/*
 * Pairs an enabled flag with a size; DEFAULT is one shared, disabled instance with size zero.
 */
package app.ui.model

internal class DisplayConfig(
    val enabled: Boolean,
    val size: Int
) {

    companion object {
        @JvmField
        val DEFAULT = DisplayConfig(
            enabled = false,
            size = 0
        )
    }
}
