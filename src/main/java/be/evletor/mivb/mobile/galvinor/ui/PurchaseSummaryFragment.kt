/*
 * Shows the purchase summary screen and passes pay clicks, terms checkbox changes, network toggles
 * and lifecycle events to PurchaseSummaryViewModel. UI state is collected while the view is at
 * least STARTED and applied by PurchaseSummaryObserver. On resume, a cancellation flag left in the
 * navigation saved state shows the CANCELED status once. displayPaymentStatus logs and reports a
 * status, then shows Compose content whose dismissal returns to the wallet after a capture.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.galvinor.callbacks.HiltInjectedPurchaseSummaryFragment
import app.galvinor.callbacks.PaymentStatusContent
import app.galvinor.callbacks.PurchaseSummaryObserver
import app.galvinor.callbacks.TicketPaymentLoadingDialog
import app.core.common.AnalyticsEvents
import app.core.common.ScreenViewTracker
import app.payment.events.OnCreate
import app.payment.events.PayClicked
import app.payment.events.PaymentEvent
import app.ui2.CheckBoxToolbarBinding
import app.util2.getSavedStateValue
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus
import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseSummaryViewModel
import be.evletor.mivb.mobile.core.BatchLogger
import javax.inject.Inject
import kotlinx.coroutines.launch

class PurchaseSummaryFragment : HiltInjectedPurchaseSummaryFragment() {
    internal val viewModel: PurchaseSummaryViewModel by viewModels()
    /**
     * Created with the fragment; this file dismisses it only after a CAPTURED status is dismissed,
     * and only if it is showing.
     */
    val paymentLoadingDialog = TicketPaymentLoadingDialog()
    /**
     * Assigned in onCreateView; displayPaymentStatus reads it, so a call before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CheckBoxToolbarBinding
    @Inject
    lateinit var batchLogger: BatchLogger
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_galvinor_recap, container, false)
        binding.titleText.paint.setUnderlineText(true)
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = getString(R.string.galvinor_recap_screen_title_label)
        // The underlined title opens the general terms.
        binding.titleText.setOnClickListener {
            navigate(ActionOnlyNavDirections(R.id.action_galvinorRecapFragment_to_galvinorGeneralTermsFragment))
        }
        binding.button.setOnClickListener {
            viewModel.onEvent(PayClicked)
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onEvent(PaymentEvent.TosChecked(isChecked))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // STARTED: repeatOnLifecycle rejects DESTROYED. Each state is applied by PurchaseSummaryObserver.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(PurchaseSummaryObserver(this@PurchaseSummaryFragment))
            }
        }
        // Sent each time the view is created, including when the fragment comes back from the back
        // stack.
        viewModel.onEvent(OnCreate)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Null when no flag is stored; the check below and the OnResume event both treat that as
        // false.
        val savedStateValue = findNavController().getSavedStateValue<Boolean>("KEY_RETURN_CANCELLED")
        if (savedStateValue == true) {
            displayPaymentStatus(PaymentStatus.CANCELED)
        }
        // Consume the returned flag so it is handled only once
        val navController = findNavController()
        navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
            "KEY_RETURN_CANCELLED"
        )

        // Example: a stored true shows CANCELED above and sends OnResume(true), while a missing
        // flag sends OnResume(false).
        viewModel.onEvent(
            PaymentEvent.OnResume(
                savedStateValue ?: false
            )
        )
    }

    override fun getScreenName(): String = "Wal_OrderSummary"

    override fun getScreenParams(): HashMap<String, Any> {
        return hashMapOf()
    }

    override fun onToggleChanged(isChecked: Boolean) {
        // The toggle state is passed on as the network status flag.
        viewModel.onEvent(PaymentEvent.OnNetworkStatusChanged(isChecked))
    }

    fun displayPaymentStatus(status: PaymentStatus) {
        // Runs in the fragment's lifecycleScope, so it is cancelled with the fragment, not with
        // its view.
        lifecycleScope.launch {
            batchLogger.logInfo(
                "PurchaseFlow",
                "[PurchaseSummaryFragment.displayPaymentStatus] display payment status ${status.name} "
            )
        }

        // Without a context the analytics are skipped, but the status content is still shown.
        context?.let {
            // Only a capture counts as a screen view; the result event below is sent for every
            // status.
            if (status == PaymentStatus.CAPTURED) {
                ScreenViewTracker.trackScreenView(it, "Wal_PaymentDone", null)
            }
            AnalyticsEvents.sendEvent(it, "Digtck_Pay_State_Result", hashMapOf("PaymentStatus" to status.name))
        }

        binding.composeView.setContent {
            // collectAsState makes the ticket count follow later state updates while the content
            // is shown.
            PaymentStatusContent(status, viewModel.uiState.collectAsState().value.tickets.size) { activateTicket ->
                // CAPTURED goes back to the wallet and closes the progress dialog; every status is
                // then reported and the status content cleared.
                if (status == PaymentStatus.CAPTURED) {
                    // Popping up to the wallet inclusively removes its older entry, so the new
                    // wallet screen with the activateTicket argument replaces it instead of
                    // stacking on top.
                    findNavController().navigate(R.id.action_galvinorRecapFragment_to_galvinorWalletFragment, bundleOf("activateTicket" to activateTicket),
                        NavOptions.Builder().setPopUpTo(R.id.galvinorWalletFragment, true).build())
                    if (paymentLoadingDialog.isShowing) paymentLoadingDialog.dismiss()
                }
                viewModel.onEvent(PaymentEvent.PaymentStatusScreenDismissed(status))
                // Empty content removes the status screen from the view.
                binding.composeView.setContent {}
            }
        }
    }

    fun navigate(directions: NavDirections) = findNavController().navigate(directions)
}
