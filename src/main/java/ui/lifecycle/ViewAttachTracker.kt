/*
 * Exposes a Lifecycle for a view that mirrors the nearest view-tree LifecycleOwner once the view
 * is attached to a window. Construction registers an attach listener and binds at once if the view
 * is already attached. Binding copies the owner's current state into the registry and observes the
 * owner.
 */
package ui.lifecycle

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import listeners.IndexedAttachListener
import observers.IndexedObserver
import java.lang.ref.WeakReference

class ViewAttachTracker(view: View): LifecycleOwner {
    /**
     * Held weakly so the tracker does not keep the view alive.
     */
    val viewRef = WeakReference(view)
    val lifecycleRegistry = LifecycleRegistry(this)

    val lifecycleObserver = IndexedObserver(this, 3)

    val attachListener = IndexedAttachListener(this, 5)

    var lifecycleOwner: LifecycleOwner? = null
    var attached = false

    init {
        view.addOnAttachStateChangeListener(attachListener)
        if (view.isAttachedToWindow) {
            bindLifecycle(view)
        }
    }

    fun bindLifecycle(view: View) {
        // Once bound, later calls return early and the first owner found stays in use.
        if (attached) return

        val owner = lifecycleOwner

        if (owner != null) {
            owner.lifecycle
                .removeObserver(lifecycleObserver)
        }

        val newOwner = view.findViewTreeLifecycleOwner() ?: error("Please ensure that the hosting activity/fragment is a valid LifecycleOwner")
        lifecycleRegistry.currentState = newOwner.lifecycle.currentState
        newOwner.lifecycle.addObserver(lifecycleObserver)

        lifecycleOwner = newOwner
        attached = true
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
