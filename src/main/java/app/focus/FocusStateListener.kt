/*
 * Forwards a focus state to onFocusChanged only when it differs from the last one received. The
 * last state is kept in focusState, and repeats are dropped.
 */
package app.focus

import androidx.compose.ui.focus.FocusStateImpl
import callbacks.CardActions
import modifier.BaseNode

class FocusStateListener(
    var onFocusChanged: CardActions,
) : BaseNode(), FocusStateObserver {

    var focusState: FocusStateImpl? = null

    override fun onFocusStateChanged(focusState: FocusStateImpl) {
        if (this.focusState != focusState) {
            this.focusState = focusState
            onFocusChanged.invoke(focusState)
        }
    }
}
