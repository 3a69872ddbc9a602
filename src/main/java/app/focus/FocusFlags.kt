/*
 * Holds a fixed size and one mutable flag, initially false.
 */
package app.focus

class FocusFlags(
    val size: Int,
) {
    var flag: Boolean = false
}
