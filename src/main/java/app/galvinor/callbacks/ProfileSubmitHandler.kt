/*
 * Acts as the (first name, last name, isBIM) submit callback and sends two events per call. One is
 * a name update, and the other is a profile submit carrying isBIM, the current container and the
 * lifecycle owner. Mode decides which function field gets which event and which event goes first.
 */
package app.galvinor.callbacks

import android.widget.FrameLayout

import be.evletor.mivb.mobile.galvinor.presentation.GalvinorEditEvent
import be.evletor.mivb.mobile.galvinor.presentation.GalvinorSetupEvent
import be.evletor.mivb.mobile.core.presentation.ProfileEvent

class ProfileSubmitHandler private constructor(
    private val mode: Int,
    private val onProfileSaved: (Any?) -> Unit,
    private val lifecycleOwner: androidx.lifecycle.x_2,
    private val onEvent: (Any?) -> Unit,
    private val containerState: p2.j1_2<FrameLayout?>
) : (String, String, Boolean) -> Unit {

    /**
     * This constructor sets mode 1. It differs from the mode-0 constructor only in the order of
     * onEvent and lifecycleOwner, so swapping those two arguments at a call site selects the other
     * mode.
     */
    constructor(
        onProfileSaved: (Any?) -> Unit,
        lifecycleOwner: androidx.lifecycle.x_2,
        onEvent: (Any?) -> Unit,
        containerState: p2.j1_2<FrameLayout?>
    ) : this(1, onProfileSaved, lifecycleOwner, onEvent, containerState)

    constructor(
        onProfileSaved: (Any?) -> Unit,
        onEvent: (Any?) -> Unit,
        lifecycleOwner: androidx.lifecycle.x_2,
        containerState: p2.j1_2<FrameLayout?>
    ) : this(0, onProfileSaved, lifecycleOwner, onEvent, containerState)

    override fun invoke(firstName: String, lastName: String, isBIM: Boolean) {
        when (mode) {
            // Mode 0 sends UpdateName to onProfileSaved first, then
            // GalvinorSetupEvent.SubmitProfile to onEvent.
            0 -> {
                val ev = ProfileEvent.UpdateName(firstName, lastName)
                onProfileSaved.invoke(ev)
                val ev2 = GalvinorSetupEvent.SubmitProfile(isBIM, containerState.value, lifecycleOwner)
                onEvent.invoke(ev2)
            }
            else -> {
                // Mode 1 reverses both the order and the targets: the submit goes to
                // onProfileSaved first, and UpdateName then goes to onEvent.
                val ev3 = GalvinorEditEvent.SubmitProfile(isBIM, containerState.value, lifecycleOwner)
                onProfileSaved.invoke(ev3)
                val ev4 = ProfileEvent.UpdateName(firstName, lastName)
                onEvent.invoke(ev4)
            }
        }

    }
}
