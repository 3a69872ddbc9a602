/*
 * Form page of the operator picker for editing the user's first and last name. Two text watchers
 * tie the Confirm button to both fields holding text. Confirm and Cancel both pop back one step in
 * the navigation graph.
 */
package be.evletor.mivb.mobile.galvinor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import databinding.BrupassOperatorPickerEditUserNameBinding
import operatorpicker.BaseFormFragment
import viewmodel.OperatorPickerViewModel

class GalvinorOperatorPickerEditUserNameFragment : BaseFormFragment() {

    val viewModel: OperatorPickerViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    lateinit var binding: BrupassOperatorPickerEditUserNameBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Until a field is first edited, Confirm keeps the enabled state set in the layout,
        // because the listeners only run on text changes.
        binding = BrupassOperatorPickerEditUserNameBinding.inflate(inflater, container, false)

        // Each listener checks both fields, so Confirm is enabled only while both hold
        // text.
        binding.nameEditText.addTextChangedListener { s ->
            binding.confirmButton.isEnabled = !s.isNullOrEmpty() && !binding.lastNameEditText.text.isNullOrEmpty()
        }
        binding.lastNameEditText.addTextChangedListener { s ->
            binding.confirmButton.isEnabled = !s.isNullOrEmpty() && !binding.nameEditText.text.isNullOrEmpty()
        }

        // Confirm only leads to onEditUserName once a watcher has enabled the button, or if the
        // layout enables it from the start.
        binding.confirmButton.setOnClickListener { onEditUserName() }
        binding.cancelButton.setOnClickListener {
            findNavController().navigateUp()
        }


        return binding.root
    }

    /**
     * Reads no field values and returns to the previous destination, the same step that Cancel
     * takes.
     */
    private fun onEditUserName() {
        findNavController().navigateUp()
    }

    override fun getScreenName(): String = "Wal_CheckPersonalInfo"

    /**
     * Returns a new empty map on every call, so this page adds no extra parameters.
     */
    override fun getAnalyticsParams(): HashMap<String, Any> {
        return HashMap()
    }
}
