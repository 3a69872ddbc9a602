/*
 * Data binding for a favorites screen: the constructor maps nine view slots from the inflated
 * layout, init clears their tags and schedules a full bind, and executeBindings later copies
 * view-model state into the views. A Long bitmask, dirtyFlags, records what changed; setters and
 * observable callbacks set bits under a lock, and executeBindings reads and clears them in one
 * step before recomputing. The content layout's visibility follows the view model's observable
 * addressesVisibility. The two buttons get cached click listeners that forward to the view model,
 * and the included loading layout is bound as a child on every pass.
 */
package app.ui2

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.recyclerview.widget.RecyclerView
import app.account.user.AnalyticsEvent
import app.core.common.AnalyticsEvents
import app.di2.SignUpNavAction
import app.util2.ActionFactory
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.favorite.FavoritesViewModel

class FavoritesBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : FavoritesBaseBinding(
    bindingComponent,
    root,
    bindings[5] as RecyclerView,
    bindings[4] as LoadingBindingBase?,
    bindings[2] as Button,
    bindings[3] as Button
) {

    /**
     * Cached across passes, so a rebind reuses the same listener object and only swaps its view
     * model.
     */
    private var connectListener: ConnectListener? = null
    private var signupListener: SignupListener? = null
    private val contentLayout: ConstraintLayout = bindings[1] as ConstraintLayout
    /**
     * Starts with every bit set, so any flag check passes until init calls invalidateAll, which
     * narrows it to the full-rebind bit 8.
     */
    private var dirtyFlags: Long = -1

    /**
     * Slot 0 is the root, 1 the content layout, 2 and 3 the buttons, 4 the included loading layout
     * and 5 the recycler view; slots 6 to 8 come from viewsWithIds but are not kept as fields.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds))

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        contentLayout.setTag(null)
        primaryButton.setTag(null)
        secondaryButton.setTag(null)
        setContainedBinding(emptyState)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        // The included layout keeps its own flags, so it is invalidated separately.
        emptyState.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Local field 0 is the included loading binding and 1 is the addressesVisibility
            // observable registered in executeBindings; any other id is reported as unhandled.
            0 -> onChangeEmptyState(`object` as LoadingBindingBase?, fieldId)
            1 -> onChangeViewModelAddressesVisibility(`object` as ObservableInt?, fieldId)
            else -> false
        }
    }

    private fun onChangeEmptyState(`object`: LoadingBindingBase?, fieldId: Int): Boolean {
        // 0 is the id reported for a change of the whole observable
        when (fieldId) {
            0 ->
                synchronized(this) {
                    // Bit 1 is tested by no branch of executeBindings; the included layout is
                    // bound on every pass anyway.
                    dirtyFlags = dirtyFlags or 1
                }
            else -> return false
        }
        return true
    }

    private fun onChangeViewModelAddressesVisibility(
        viewModelAddressesVisibility: ObservableInt?,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 ->
                synchronized(this) {
                    // Bit 2 makes the next pass re-read the visibility value without touching the
                    // buttons.
                    dirtyFlags = dirtyFlags or 2
                }
            else -> return false
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 69 is the binding id of the viewModel variable
        if (69 == variableId) {
            viewModel = variable as FavoritesViewModel?
        } else {
            return false
        }
        return true
    }

    override fun setViewModel(value: FavoritesViewModel?) {
        mVm = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        // Bit 4 makes the next pass rebuild both listeners and reapply visibility.
        notifyPropertyChanged(69)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in the included loading layout also counts as pending here.
        if (emptyState.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun executeBindings() {
        var flags: Long
        var connectListenerValue: ConnectListener? = null

        var signupListenerValue: SignupListener? = null
        var viewModelAddressesVisibilityGet = 0
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and gets its own pass instead of being lost.
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel = this.viewModel
        val viewModelAddressesVisibility: ObservableInt?
        // 0x2: addresses visibility, 0x4: view model, 0x8: full rebind
        if (flags and 0xeL != 0L) {
            if (flags and 0xcL != 0L) {
                // With a null view model both listener values stay null, so the buttons below have
                // their click listeners cleared.
                if (viewModel != null) {
                    connectListenerValue = connectListener
                    if (connectListenerValue == null) {
                        connectListenerValue = ConnectListener()
                        connectListener = connectListenerValue
                    }
                    connectListenerValue.setViewModel(viewModel)

                    signupListenerValue = signupListener
                    if (signupListenerValue == null) {
                        signupListenerValue = SignupListener()
                        signupListener = signupListenerValue
                    }
                    signupListenerValue.setViewModel(viewModel)
                }
            }
            viewModelAddressesVisibility = viewModel?.addressesVisibility
            // Registers the observable as local field 1 so its changes come back through
            // onFieldChange; passing null drops the previous registration.
            updateRegistration(1, viewModelAddressesVisibility)
            if (viewModelAddressesVisibility != null) {
                // Stays 0 with no view model or observable, and 0 is View.VISIBLE, so the content
                // is then shown.
                viewModelAddressesVisibilityGet = viewModelAddressesVisibility.get()
            }
        } else {
            viewModelAddressesVisibility = null
        }
        // Example: flags 0x2 alone pass this check but fail the 0xc check below, so only
        // visibility is updated.
        if (flags and 0xeL != 0L) {
            contentLayout.visibility = viewModelAddressesVisibilityGet
        }
        if (flags and 0xcL != 0L) {
            primaryButton.setOnClickListener(connectListenerValue)
            secondaryButton.setOnClickListener(signupListenerValue)
        }
        // Runs on every pass, whatever the flags (the included layout's own pass: executePendingBindings would hand it
        // back to this still-executing binding, which then asks for a rebind every frame).
        executeBindingsOn(emptyState)
    }

    @Suppress("EqualsOrHashCode")
    class ConnectListener : View.OnClickListener {
        private lateinit var value: FavoritesViewModel;

        fun setViewModel(value: FavoritesViewModel?): ConnectListener {
            // The !! throws on null; executeBindings calls this only with a non-null view model,
            // before attaching the listener.
            this.value = value!!
            return this
        }

        override fun onClick(arg0: View) {
            value.run {
                // Logs a ConnectIntend analytics event, then posts the connect action to the view
                // model's mutableUpdates.
                AnalyticsEvents.sendEvent(getApplication(), "ConnectIntend", null)

                mutableUpdates.setValue(ActionFactory.connectAction())
            }
        }
    }

    @Suppress("EqualsOrHashCode")
    class SignupListener : View.OnClickListener {
        private lateinit var value: FavoritesViewModel;

        fun setViewModel(value: FavoritesViewModel?): SignupListener {
            this.value = value!!
            return this
        }

        override fun onClick(arg0: View) {
            value.run {
                // Tracks the Signup_Button event, then posts a sign-up navigation action to
                // mutableUpdates.
                analyticsTracker.track(AnalyticsEvent("Signup_Button"))
                mutableUpdates.setValue(SignUpNavAction())
            }
        }
    }

    companion object {
        private val includedLayouts: IncludedLayouts? = IncludedLayouts(9).apply {
            // Root slot 0 includes the loading layout, bound into slot 4.
            setIncludes(
                0,
                arrayOf<String>("layout_loading_item_full_screen_center"),
                intArrayOf(4),
                intArrayOf(R.layout.layout_loading_item_full_screen_center)
            )
        }

        private val viewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.dummy_view, 7)
            put(R.id.error_message_view, 8)
            put(R.id.addresses_recycler_view, 5)
            put(R.id.no_account_text_view, 6)
        }
    }
}
