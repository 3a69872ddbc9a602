/*
 * Maps an IME action code to one of six handlers in keyboardActions and runs it with this handler
 * as receiver, returning true when something was done. When the matching handler is null, three of
 * the codes fall back to built-in behaviour through focusManager or the software keyboard
 * controller; everything else returns false.
 */
package app.screens

import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.text.input.n_2

class KeyboardActionHandler(
        val softwareKeyboardController: y3.t1_2?
    ) {

        /**
         * Must be assigned before performKeyboardAction runs for any of the six mapped codes, or
         * reading it throws.
         */
        lateinit var keyboardActions: androidx.compose.foundation.text.g_2

        lateinit var focusManager: androidx.compose.ui.focus.c_2

        fun performKeyboardAction(imeAction: Int): Boolean {
            val action = when(imeAction) {
                n_2.j -> keyboardActions.a
                n_2.e -> keyboardActions.b
                n_2.i -> keyboardActions.c
                n_2.h -> keyboardActions.d
                n_2.f -> keyboardActions.e
                n_2.g -> keyboardActions.f
                // Codes n_2.d and 0 have no handler and end with false, while any unlisted code
                // throws IllegalStateException through error.
                n_2.d, 0 -> null
                else -> error("invalid ImeAction")
            }
            if (action != null) {
                action.invoke(this@KeyboardActionHandler)
                return true
            }
            if(imeAction==n_2.i){
                (focusManager as FocusOwnerImpl).h(f3.d_2.c)
                return true
            }
            if(imeAction==n_2.h){
                (focusManager as FocusOwnerImpl).h(f3.d_2.d)
                return true
            }
            if(imeAction==n_2.j){
                val softwareKeyboardController = softwareKeyboardController

                if (softwareKeyboardController != null) {
                    (softwareKeyboardController as y3.y0_2).a()
                    return true
                }
            }
            return false
        }
    }
