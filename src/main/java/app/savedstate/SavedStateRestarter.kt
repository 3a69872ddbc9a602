/*
 * Ties a SavedStateRegistry to a SavedStateOwner. attach must be called exactly once while the
 * owner is still INITIALIZED; it then hooks a RestartObserver into the owner's lifecycle.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import navigation.RestartObserver

class SavedStateRestarter(
    private val owner: SavedStateOwner,
    private val onAttach: () -> Unit = {},
) {

    private val registry = SavedStateRegistry()
    private var attached = false
    private var restored = false
    private var restoredState: Bundle? = null
    private val components = LinkedHashMap<String, SavedStateProvider>()
    private var enabled = true

    fun attach() {
        // Each check throws IllegalStateException. attached is set only after onAttach runs and
        // the observer is added, so if either throws the restarter stays unattached.
        check(owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        onAttach()
        owner.lifecycle.addObserver(RestartObserver(this))
        attached = true
    }

    companion object
}
