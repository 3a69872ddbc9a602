package be.evletor.mivb.mobile.galvinor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.galvinor.callbacks.HiltInjectedPurchaseSummaryFragment
import app.galvinor.callbacks.TicketPaymentLoadingDialog
import app.core.common.AnalyticsEvents
import app.core.common.ScreenViewTracker
import app.payment.events.OnCreate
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
    val viewModel: PurchaseSummaryViewModel by viewModels()
    val resultHolder = TicketPaymentLoadingDialog()
    lateinit var binding: CheckBoxToolbarBinding
    @Inject
    lateinit var batchLogger: BatchLogger
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_galvinor_recap, container, false)
        binding.titleText.paint.setUnderlineText(true)
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = getString(R.string.galvinor_recap_screen_title_label)
        // Tapping the title passes the opposite of the box's current checked state.
        binding.titleText.setOnClickListener {
            onToggleChanged(!binding.checkBox.isChecked)
        }
        binding.button.setOnClickListener {
            viewModel.onEvent(PaymentEvent.OnPayClicked)
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onEvent(PaymentEvent.TermAndConditionsToggled(isChecked))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
                viewModel.uiState.collect { state ->
                    when ((state as PurchaseSummaryUiState).data) {
                        is UIEvent.UpdateUI -> {
                            // toggle() fires the checked-change listener below, so this also sends
                            // TermAndConditionsToggled back to the view model.
                            if (state.data.termsAndConditionsAccepted) {
                                binding.checkBox.toggle()
                            }
                            // Pay stays disabled until the terms are accepted.
                            binding.button.isEnabled = state.data.termsAndConditionsAccepted
                            binding.composeView.setContent {
                                ProductCard(
                                    item = state.data.productData, viewModel = viewModel,
                                    resultHolder,
                                    viewLifecycleOwner.lifecycleScope,
                                )
                            }
                        }

                        else -> {
                            // Context is null once the fragment is detached. Returning here skips
                            // only this state, and collection goes on.
                            val context = context ?: return@collect
                            (state.data as? UIEvent.DisplayValidationStatus)?.let {
                                displayPaymentStatus(it.status)
                            } ?: (state.data as? UIEvent.NetworkMessage)?.let {
                                val description = it.status.description
                                // -1 means there is no string resource, so the status name is
                                // shown instead; getString(-1) would throw.
                                if (description == -1)
                                    context.showSnackbar(binding.composeView, it.status.name, true)
                                else
                                    context.showSnackbar(
                                        binding.composeView,
                                        getString(description),
                                        true
                                    )
                            }
                        }
                    }
                }
            }
        }
        // Sent every time the view is created, including on return from the back stack.
        viewModel.onEvent(OnCreate)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Read before the removal below. Null means the previous screen set no result, which
        // counts as not cancelled.
        val savedStateValue = findNavController().getSavedStateValue<Boolean>("KEY_RETURN_CANCELLED")
        if (savedStateValue == true) {
            displayPaymentStatus(PaymentStatus.CANCELED)
        }
        // Consume the returned flag so it is handled only once
        val navController = findNavController()
        navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
            "KEY_RETURN_CANCELLED"
        )

        // A missing flag is passed as false, so the view model always gets a definite value.
        viewModel.onEvent(
            PaymentEvent.OnResume(
                savedStateValue ?: false
            )
        )
    }

    override fun getScreenName(): String = "Wal_OrderSummary"

    override fun getScreenParams(): HashMap<*, *> {
        return hashMapOf<Any, Any>()
    }

    override fun onToggleChanged(isChecked: Boolean) {
        viewModel.onEvent(PaymentEvent.OnNetworkStatusChanged(isChecked))
    }

    fun displayPaymentStatus(status: PaymentStatus) {
        // Logging runs on the fragment's lifecycle scope, so it is cancelled if the fragment is
        // destroyed first, and the status is shown without waiting for it.
        lifecycleScope.launch {
            batchLogger.info(
                "PurchaseFlow",
                "[PurchaseSummaryFragment.displayPaymentStatus] display payment status ${status.name} "
            )
        }

        // Analytics are skipped when there is no context. A CAPTURED status also records the
        // payment-done screen view.
        context?.let {
            if (status == PaymentStatus.CAPTURED) {
                ScreenViewTracker.trackScreenView(it, "Wal_PaymentDone", null)
            }
            AnalyticsEvents.sendEvent(it, "Digtck_Pay_State_Result", hashMapOf("PaymentStatus" to status.name))
        }

        // This replaces the product card in the same compose view with the status content.
        binding.composeView.setContent {
            PaymentStatusContent(status, binding, binding.composeView.context)
        }
    }
}
