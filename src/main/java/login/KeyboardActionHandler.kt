/*
 * Keyboard action callback that, for whichever action it is attached to, moves focus to the next
 * focusable element.
 */
package login

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class KeyboardActionHandler(
    private val focusManager: FocusManager,
    private val mode: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
