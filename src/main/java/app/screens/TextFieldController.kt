/*
 * Holds a text field's settings and collaborators and applies edit batches: the list goes to the a
 * of state's d, and its result goes to onValueChange, by default a kind 1 LineQueryHandler, which
 * ignores it.
 */
package app.screens

class TextFieldController(
    val state: b2.x0_2,
    val selectionManager: androidx.compose.foundation.text.selection.z0_2,
    val value: androidx.compose.ui.text.input.k0_2 = androidx.compose.ui.text.input.k0_2(),
    val singleLine: Boolean = true,
    val enabled: Boolean = false,
    val layoutRegistry: androidx.compose.foundation.text.selection.i1_2,
    val transformer: androidx.compose.ui.text.input.b0_2 = androidx.compose.ui.text.input.a0_2.a,
    val inputOptions: b2.d2_2? = null,
    val filter: b2.n0_2,
    val defaults: b2.t0_2 = b2.v0_2.a,
    val onValueChange: (Any?) -> Any? = LineQueryHandler(1),
    val maxLines: Int,
) {
    fun applyEditOperations(edits: List<*>) {
        val editor = this.state.d
        val items = edits.toMutableList()
        // A fresh k() goes in at index 0 so it comes before the caller's edits; the caller's list
        // is copied, not changed.
        items.add(0, androidx.compose.ui.text.input.k())
        val newValue = editor.a(items)
        onValueChange.invoke(newValue)
    }
}
