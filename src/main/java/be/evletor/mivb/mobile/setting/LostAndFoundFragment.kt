/*
 * Runs the lost-and-found form: it inflates the layout, binds SyncViewModel, and links the toolbar
 * to navigation. It then forwards the view model's LiveData to the view. The three choice events
 * go to LostAndFoundChoiceAction with indexes 0 to 2, loading drives the submit button, and an
 * error shows a snackbar. Success shows a message, pops this screen and posts a fragment result.
 * The shared click listener either navigates to the learn-more screen or opens an email app.
 */
package be.evletor.mivb.mobile.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.core.common.TrackedFragment
import app.ui2.LostObjectsBinding
import be.evletor.mivb.mobile.R
import com.google.android.material.snackbar.Snackbar
import preference.LostAndFoundChoiceAction
import preference.SyncViewModel

class LostAndFoundFragment : TrackedFragment() {

    // the binding the mapper gives fragment_lost_and_found (it holds the views read below)
    lateinit var binding: LostObjectsBinding
    private val viewModel: SyncViewModel by viewModels()
    /**
     * Handles only the two ids below, so clicks from any other view do nothing.
     */
    val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.tv_learn_lost_and_found -> {
                findNavController().navigate(
                    LostAndFoundFragmentDirections.navigateToLearnMoreLostAndFound()
                )
            }
            R.id.tv_delay_modal_description -> {
                val recipientEmail = "office@transport.example"
                val emailSubject = getString(R.string.email_subject)
                val emailMessage = getString(R.string.email_message)

                // ACTION_SENDTO with a mailto URI limits the choice to email apps, and the
                // resolveActivity check shows a snackbar instead of failing when no such app is
                // installed.
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$recipientEmail"))
                    .putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                    .putExtra(Intent.EXTRA_TEXT, emailMessage)
                    .takeIf {
                        it.resolveActivity(requireActivity().packageManager) != null
                    }?.run {
                        startActivity(this)
                    } ?: kotlin.run {
                    showSnackBar(getString(R.string.email_no_activity_found))
                }
            }
        }
    }

    override fun getScreenName(): String = "Set_LostFound"
    override fun getScreenParams(): HashMap<String, Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_lost_and_found, container, false)

        binding.setViewModel(viewModel)
        binding.toolbar.run {
            setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
            setupWithNavController(findNavController())
        }

        // each choice button shows its detail text in the container (kind 0, 1, 2)
        viewModel.firstButtonClicked.observe(viewLifecycleOwner, LostAndFoundChoiceAction(this, 0))
        viewModel.secondButtonClicked.observe(viewLifecycleOwner, LostAndFoundChoiceAction(this, 1))
        viewModel.thirdButtonClicked.observe(viewLifecycleOwner, LostAndFoundChoiceAction(this, 2))

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            onLoadingStateChanged(isLoading)
        }

        // Only the delay description gets the listener here, so its mailto branch is the one this
        // line enables.
        binding.tvDelayModalDescription.setOnClickListener(clickListener)

        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (TextUtils.isEmpty(error)) {
                showSnackBar(getString(R.string.settings_save_error))
            } else {
                showSnackBar(
                    String.format(
                        getString(R.string.settings_save_error_details),
                        error
                    )
                )
            }
            // Re-attaches the same listener after every error.
            binding.tvDelayModalDescription.setOnClickListener(clickListener)
        }

        viewModel.success.observe(viewLifecycleOwner) {
            // Loading is cleared before leaving the screen so the button does not stay in its busy
            // state.
            onLoadingStateChanged(false)
            showSnackBar(getString(R.string.delay_modal_success))
            findNavController().popBackStack()
            // Result is sent under key "submit_lost_and_found_form" with dismiss_ar true, for
            // whichever fragment listens on that key.
            setFragmentResult("submit_lost_and_found_form", bundleOf("dismiss_ar" to true))
        }

        return binding.root
    }

    /**
     * Passes the loading flag straight to the submit button's own setIsLoading.
     */
    private fun onLoadingStateChanged(isLoading: Boolean) {
        binding.submitButton.run {
            setIsLoading(isLoading)
        }
    }

    private fun showSnackBar(snackBarText: String) {
        Snackbar.make(requireView(), snackBarText, Snackbar.LENGTH_LONG).run {
            // A custom 6000 ms duration replaces the LENGTH_LONG given to make.
            duration = 6000
            show()
        }
    }

}
