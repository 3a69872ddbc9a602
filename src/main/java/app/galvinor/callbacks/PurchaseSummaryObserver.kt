/*
 * Mirrors each emitted PurchaseSummaryState onto the fragment's views and dialog, so one state
 * value redraws the whole screen on every emission. It toggles the progress bar and payment
 * dialog, rebuilds the ticket list, sets the price texts and pay button, and passes on any payment
 * status. It then handles a pending ToPayment navigation and reports NavigationHandled back to the
 * fragment's view model.
 */
package app.galvinor.callbacks

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.ui.PurchaseSummaryFragment

import androidx.core.view.isVisible

import kotlinx.coroutines.flow.FlowCollector

import app.di2.WebViewNavAction
import app.payment.events.PaymentEvent
import app.payment.events.PurchaseNavigation
import app.payment.events.PurchaseSummaryState
import app.galvinor.ui.ProductRecapView

class PurchaseSummaryObserver(private val fragment: PurchaseSummaryFragment) : FlowCollector<PurchaseSummaryState> {
    override suspend fun emit(value: PurchaseSummaryState) {
        val binding = fragment.binding
        val progressBar = binding.settingsItemView.root
        val paymentLoadingDialog = fragment.paymentLoadingDialog

        progressBar.isVisible = value.isLoading

        // The isShowing checks stop repeated emissions with the same flag from showing the dialog
        // twice or dismissing one that is not shown.
        if (value.isPaymentLoading) {
            if (!paymentLoadingDialog.isShowing) {
                paymentLoadingDialog.show(fragment.parentFragmentManager, "")
            }
        } else {
            if (paymentLoadingDialog.isShowing) {
                paymentLoadingDialog.dismiss()
            }
        }
        // Clearing first stops ticket views piling up across emissions. While the fragment's
        // context is null, no ticket views are added.
        fragment.binding.container.removeAllViews()
        for (ticket in value.tickets) {
            fragment.context?.let {
                fragment.binding.container.addView(
                    ProductRecapView(it, null, 0, ticket),
                )
            }
        }
        fragment.binding.subtitleView.text = value.totalPrice

        fragment.binding.button.text = fragment.getString(R.string.galvinor_recap_pay_button, value.totalPrice)
        fragment.binding.button.isEnabled = value.isPayEnabled

        value.paymentStatus?.let { fragment.displayPaymentStatus(it) }

        when (val nav = value.navigation) {
            is PurchaseNavigation.ToPayment -> {
                // An empty URL skips the web view, but NavigationHandled is still sent with that
                // URL.
                if (nav.url.isNotEmpty()) {
                    fragment.navigate(
                        WebViewNavAction(nav.url).apply {
                            arguments["disableHeaderAndFooter"] = true
                            arguments["title"] = fragment.getString(R.string.galvinor_payment_webview_title_label)
                            arguments["checkIngenicoUrl"] = true
                        },
                    )
                }
                fragment.viewModel.onEvent(PaymentEvent.NavigationHandled(nav.url))
            }
            null -> {
            }
        }
    }
}
