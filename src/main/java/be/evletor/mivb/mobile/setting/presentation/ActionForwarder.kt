/*
 * Turns one untyped payload into a typed action, choosing the conversion by an index fixed when
 * the forwarder is built. Most branches cast the payload, wrap it in a screen event for the
 * password, profile, login, signup, ticket or itinerary screens, pass it to the callback and
 * return Unit. A few branches return something else: a focused view, the callback's own result, or
 * a snapshot that the last branch also records in the shared open-snapshot set under its lock.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.openSnapshots
import androidx.compose.ui.focus.FocusState
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerEvent
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordEvent
import be.evletor.mivb.mobile.login.presentation.LoginEvent
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction
import be.evletor.mivb.mobile.signup.presentation.SignupEvent
import inspector.OffsetHolder
import app.login.state.EmailUnfocused
import payment.CloseQrScan
import app.payment.events.ToggleFlashLight

// Wraps the payload selected by [index] and hands it to [callback].
class ActionForwarder(
    private val callback: (Any?) -> Any?,
    private val index: Int,
) : (Any?) -> Any? {
    /**
     * A payload of the wrong type fails its cast and throws before the callback runs, and because
     * the index never changes, the same instance always takes the same branch.
     */
    override fun invoke(payload: Any?): Any? = when (index) {
        0 -> {
            val text = payload as String
            callback.invoke(PasswordEvent.CurrentPasswordChanged(text))
            Unit
        }
        1 -> {
            val text = payload as String
            callback.invoke(PasswordEvent.NewPasswordChanged(text))
            Unit
        }
        2 -> {
            val text = payload as String
            callback.invoke(ProfileEvent.FirstNameChanged(text))
            Unit
        }
        3 -> {
            val text = payload as String
            callback.invoke(ProfileEvent.LastNameChanged(text))
            Unit
        }
        4 -> {
            // The nullable cast lets a cleared date through as null, whereas the text branches
            // reject a null payload at their cast.
            val date = payload as Long?
            callback.invoke(ProfileEvent.BirthDateChanged(date))
            Unit
        }
        5 -> {
            val text = payload as String
            callback.invoke(ProfileEvent.EmailChanged(text))
            Unit
        }
        6 -> {
            val text = payload as String
            callback.invoke(ProfileEvent.PasswordChanged(text))
            Unit
        }
        7 -> {
            val number = payload as Int
            callback.invoke(OperatorPickerEvent.NumberOfTicketChanged(number))
            Unit
        }
        8 -> {
            val context = payload as Context
            // The view is built from the given context, focused, shown to the callback and then
            // returned, so the caller receives the same instance the callback saw.
            val barcodeView: View = FrameLayout(context)
            barcodeView.requestFocus()

            callback(barcodeView)
            barcodeView
        }
        9 -> {
            val enabled = payload as Boolean
            // Unlike its neighbours, this branch passes the raw Boolean on without wrapping it in
            // an event.
            callback(enabled)
            Unit
        }
        10 -> {
            val isAllowed = payload as Boolean
            // ToggleFlashLight is sent only when allowed, and always before CloseQrScan, which is
            // sent in both cases.
            if (isAllowed) {
                callback.invoke(ToggleFlashLight)
            }
            callback.invoke(CloseQrScan)
            Unit
        }
        11 -> {
            val step = payload as Long
            // Returns whatever the callback returns instead of Unit.
            callback.invoke(step)
        }
        12 -> {
            val email = payload as String
            callback.invoke(ForgotPasswordEvent.EmailChanged(email))
            Unit
        }
        13 -> {
            val event = payload as FocusState
            // Only losing focus emits EmailUnfocused; gaining focus sends nothing.
            if (!event.isFocused) {
                callback.invoke(EmailUnfocused)
            }
            Unit
        }
        14 -> {
            val email = payload as String
            callback.invoke(LoginEvent.EmailChanged(email))
            Unit
        }
        15 -> {
            val password = payload as String
            callback.invoke(LoginEvent.PasswordChanged(password))
            Unit
        }
        16 -> {
            val offsetHolder = payload as OffsetHolder
            // The callback is not invoked here; it is passed together with the key "offset" to the
            // holder's properties.
            offsetHolder.properties.set(callback, "offset")
            Unit
        }
        17 -> {
            val number = payload as String
            callback.invoke(AddPersoCardAction.BeltefenNumberChanged(number))
            Unit
        }
        18 -> {
            val date = payload as Long?
            callback.invoke(SignupEvent.BirthDateChanged(date))
            Unit
        }
        19 -> {
            val text = payload as String
            callback.invoke(SignupEvent.EmailChanged(text))
            Unit
        }
        20 -> {
            val text = payload as String
            callback.invoke(SignupEvent.FirstNameChanged(text))
            Unit
        }
        21 -> {
            val text = payload as String
            callback.invoke(SignupEvent.LastNameChanged(text))
            Unit
        }
        22 -> {
            val text = payload as String
            callback.invoke(SignupEvent.PasswordChanged(text))
            Unit
        }

        23 -> {
            val value = payload as Boolean
            callback.invoke(ItineraryOptionsEvent.StepFreeChanged(value))
            Unit
        }
        else -> {
            // Every index outside 0 to 23, negatives included, lands here; the payload must be a
            // SnapshotIdSet and the callback must return a Snapshot, or a cast throws.
            val snapshot = callback.invoke(payload as SnapshotIdSet) as Snapshot
            // Registers the newly created snapshot as open.
            synchronized(lock) {
                // Reading and replacing the set inside the lock keeps another thread's change from
                // being lost between the read and the write.
                openSnapshots = openSnapshots.set(snapshot.id)
            }
            snapshot
        }
    }
}
