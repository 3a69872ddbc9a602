/*
 * Identity confirmation page that shows the user's name, which it gets through the shared view
 * model's user repository. It offers three exits. Yes finishes the whole activity. Change name, or
 * tapping the name, navigates to the edit-name page. Cancel pops back one step.
 */
package be.evletor.mivb.mobile.galvinor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import databinding.BrupassOperatorPickerUserNameBinding
import operatorpicker.BaseIdentityFragment
import repository.UserNameRequest
import viewmodel.OperatorPickerViewModel

class GalvinorOperatorPickerUserNameFragment : BaseIdentityFragment() {

    val viewModel: OperatorPickerViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    lateinit var binding: BrupassOperatorPickerUserNameBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = BrupassOperatorPickerUserNameBinding.inflate(inflater, container, false)

        binding.yesButton.setOnClickListener { onYesClick() }
        binding.changeNameButton.setOnClickListener { onChangeNameClick() }
        binding.cancelButton.setOnClickListener { onCancelClick() }
        // Tapping the shown name works as a shortcut for the Change name button.
        binding.userNameText.setOnClickListener { onChangeNameClick() }

        // The name is only requested while the session is active; otherwise nothing is emitted
        val userRepository = viewModel.userRepository
        val userName: LiveData<String> = if (userRepository.session.isActive()) {
            UserNameRequest(userRepository, 1).liveData!!
        } else {
            // This LiveData never emits, so userNameText keeps whatever text the layout gives it.
            MutableLiveData()
        }
        // Observing with viewLifecycleOwner ties the subscription to this view instance. When the
        // view is destroyed the observer is removed, so a recreated view does not collect
        // duplicate observers.
        userName.observe(viewLifecycleOwner, Observer(::onNameReceived))

        return binding.root
    }

    /**
     * Each emitted value replaces the shown text outright, and no formatting is applied.
     */
    private fun onNameReceived(mainId: String) {
        binding.userNameText.text = mainId
    }

    /**
     * Finishing the activity closes the host dialog and every page in it, not just this page.
     */
    private fun onYesClick() {
        requireActivity().finish()
    }

    private fun onChangeNameClick() {
        // Uses the host's directions class, so this action must be defined in the host's
        // navigation graph.
        findNavController().navigate(GalvinorOperatorPickerNavigationHostFragmentDirections.galvinorOperatorPickerToEditNameAction())
    }

    private fun onCancelClick() {
        findNavController().navigateUp()
    }

    override fun getScreenName(): String {
        return "Wal_IdentityConfirmation"
    }

    override fun getAnalyticsParams(): HashMap<String, Any> {
        return HashMap()
    }

}
