package app.galvinor.callbacks

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.PurchaseHistoryAdapter
import be.evletor.mivb.mobile.galvinor.models.PurchaseHistory
import be.evletor.mivb.mobile.galvinor.ui.PurchaseHistoryFragment

/**
 * The mode picks what value must be: nothing for 0, a Boolean for 1 and 2, a list for 3, and it is
 * ignored otherwise.
 */
class PurchaseHistoryObserver(val fragment: PurchaseHistoryFragment, val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> fragment.showError()
            1 -> {
                if (value == false) {
                    (fragment.binding.purchaseHistoryRecyclerView.adapter as? PurchaseHistoryAdapter)?.apply {
                        showLoadMore = false
                        refresh()
                    }
                }
            }
            2 -> {
                // When it is true, the system file picker opens for a PDF (the launcher's
                // CreateDocument contract builds the openable PDF intent), named after the proof
                // file or a fixed default.
                if (value as Boolean) {
                    fragment.resultLauncher.launch(fragment.viewModel.purchaseProof?.fileName ?: "StibProof")
                } else fragment.showError()
            }
            3 -> {
                val list = value as List<PurchaseHistory?>?
                if (fragment.binding.purchaseHistoryRecyclerView.adapter == null && list != null && list.isNotEmpty()) {
                    fragment.binding.purchaseHistoryRecyclerView.adapter = PurchaseHistoryAdapter(ArrayList(list), list.size >= 4, fragment)
                } else (fragment.binding.purchaseHistoryRecyclerView.adapter as? PurchaseHistoryAdapter)?.apply {
                    // A batch of 4 or more items keeps load-more shown. For example, 4 items keeps
                    // it and 3 hides it.
                    val hasMore = list!!.size >= 4
                    items.addAll(list)
                    showLoadMore = hasMore
                    refresh()
                }
            }
            else -> fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_paymentHistoryFragment_to_emptyPaymentHistoryFragment))
        }
    }
}
