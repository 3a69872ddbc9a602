/*
 * Implements LifecycleCallbacks with empty bodies, so every notification is ignored.
 */
package ui.lifecycle

import attach.AttachTarget

class NoOpLifecycleCallbacks: LifecycleCallbacks {
    override fun initialize() {}

    override fun onAttached(owner: AttachTarget) {}

    override fun onDetached() {}

    companion object
}
