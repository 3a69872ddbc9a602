/*
 * Shows the user's purchase history in a list bound to PurchaseHistoryViewModel and lets the user
 * save a purchase proof as a PDF. onCreateView inflates the layout, binds the view model and
 * registers a PurchaseHistoryObserver on each of five LiveData streams. The result launcher
 * decodes the view model's Base64 proof into the chosen file. onToggleChanged forwards online
 * status to the view model and enables or disables the visible rows.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import banner.Toggleable
import app.galvinor.callbacks.HiltInjectedPurchaseHistoryFragment
import app.galvinor.callbacks.PurchaseHistoryObserver
import app.payment.events.TicketListEvent
import app.ui2.PurchaseHistoryBinding
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseHistoryViewModel
import java.util.Base64
import kotlinx.coroutines.launch

class PurchaseHistoryFragment : HiltInjectedPurchaseHistoryFragment(), Toggleable {
    val viewModel: PurchaseHistoryViewModel by viewModels()
    lateinit var binding: PurchaseHistoryBinding

    // Writes the decoded purchase proof into the document chosen by the user
    val resultLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/pdf")) { uri ->
        val stream = uri?.let { context?.contentResolver?.openOutputStream(it) }
        lifecycleScope.launch {
            runCatching {
                // Any exception from decoding or writing, such as null or malformed proof content,
                // is caught by runCatching and reported through showError.
                stream?.write(Base64.getDecoder().decode(viewModel.purchaseProof?.fileContent))
                stream?.flush()
                stream?.close()
            }.onFailure { showError() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_galvinor_payment_history,
            container,
            false
        )
        binding.setViewModel(viewModel)

        binding.purchaseHistoryRecyclerView.layoutManager = LinearLayoutManager(context)

        // Each stream gets its own PurchaseHistoryObserver with a distinct index from 0 to 4.
        // Using viewLifecycleOwner stops delivery once the view is destroyed, so rebuilding the
        // view does not stack observers.
        viewModel.errorMessages.observe(viewLifecycleOwner, PurchaseHistoryObserver(this, 0))
        viewModel.hasMorePages.observe(viewLifecycleOwner, PurchaseHistoryObserver(this, 1))
        viewModel.purchaseProofAvailable.observe(viewLifecycleOwner, PurchaseHistoryObserver(this, 2))
        viewModel.purchaseHistory.observe(viewLifecycleOwner, PurchaseHistoryObserver(this, 3))
        viewModel.noHistoryEvent.observe(viewLifecycleOwner, PurchaseHistoryObserver(this, 4))

        NavigationUI.setupWithNavController(binding.toolbar, findNavController())
        binding.toolbar.title = getString(R.string.wal_history_title_label)
        return binding.root
    }

    override fun onToggleChanged(enabled: Boolean) {
        viewModel.handleEvent(TicketListEvent.OnlineStatusChanged(enabled))
        val recyclerView = binding.purchaseHistoryRecyclerView
        // Only child views currently attached to the RecyclerView are toggled; rows bound later
        // are not changed here.
        recyclerView.children.forEach { child -> child.isEnabled = enabled }
    }

    override fun getScreenParams(): HashMap<String, Any> {
        return HashMap()
    }

    override fun getScreenName(): String {
        return "Wal_PaymentHistory"
    }

    /**
     * The cast requires the fragment to be attached to a MainActivity.
     */
    fun showError() {
        (activity as MainActivity).showMessage(getString(R.string.general_label_error))
    }
}
