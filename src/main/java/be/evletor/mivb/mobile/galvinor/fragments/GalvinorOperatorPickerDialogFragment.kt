/*
 * Shows a dialog page inside the operator picker's host. It inflates its layout and, when the
 * host's arguments have isEnabled set, swaps in another set of string resources for the title,
 * body, info text and confirm button. Confirm and close both dismiss the whole host dialog rather
 * than just this page. Its OperatorPickerViewModel is scoped to the parent fragment, so it is
 * shared with the sibling pages under that parent.
 */
package be.evletor.mivb.mobile.galvinor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import databinding.BrupassOperatorPickerDialogBinding
import operatorpicker.BaseDialogFragment
import viewmodel.OperatorPickerViewModel

class GalvinorOperatorPickerDialogFragment : BaseDialogFragment() {

    val viewModel: OperatorPickerViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    lateinit var binding: BrupassOperatorPickerDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BrupassOperatorPickerDialogBinding.inflate(inflater, container, false)
        getNavigationHost()?.navArgs?.let {
            if (it.isEnabled) {
                binding.titleText.text = getString(2131886970)
                binding.bodyText.text = getString(2131886969)
                binding.infoText.text = getString(2131886968)
                binding.confirmButton.text = getString(2131886971)
            }
        }
        binding.confirmButton.setOnClickListener {
            getNavigationHost()?.dismiss()
        }
        binding.closeButton.setOnClickListener {
            getNavigationHost()?.dismiss()
        }
        return binding.root
    }

    /**
     * Looks two fragment levels up for the dialog host. It returns null when either level is
     * missing or is of another type, and callers then silently skip the text swap and the dismiss.
     */
    fun getNavigationHost(): GalvinorOperatorPickerNavigationHostFragment? {
        return parentFragment?.parentFragment as? GalvinorOperatorPickerNavigationHostFragment
    }

    override fun getScreenName(): String {
        return "Wal_ActivateTicket"
    }

    override fun getAnalyticsParams(): HashMap<String, Any> {
        return HashMap()
    }
}
