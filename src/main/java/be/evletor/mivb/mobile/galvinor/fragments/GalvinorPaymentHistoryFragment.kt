/*
 * Shows the user's payment history as a scrolling list and handles proofs of payment that the view
 * model generates. The view model's LiveData streams drive everything: the history list, opened
 * proofs, downloaded proofs, generation errors and ping failures. A download opens the system
 * create-document picker through resultLauncher. The picker's result comes back in
 * onCreateDocumentResult, which writes the decoded base64 proof to the chosen document on the IO
 * dispatcher. The row views are re-enabled through setViewsEnabled(true) when a history emission
 * or a generation error arrives.
 */
package be.evletor.mivb.mobile.galvinor.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import core.PaymentHistoryLiveData
import core.ScreenTracked
import databinding.FragmentBrupassPaymentHistoryBinding
import java.util.Base64
import java.util.HashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.BaseFragment
import viewmodels.BrupassPaymentHistoryViewModel

class GalvinorPaymentHistoryFragment : BaseFragment(), ScreenTracked {

    /**
     * Assigned only in onCreateView, so any method touching binding before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBrupassPaymentHistoryBinding
    val viewModel by viewModels<BrupassPaymentHistoryViewModel>()
    /**
     * Registered when the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is created; every result is routed to
     * onCreateDocumentResult.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCreateDocumentResult(it) }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The fragment's viewModel is handed to the binding so the layout's binding expressions
        // can read it.
        binding = FragmentBrupassPaymentHistoryBinding.inflate(inflater, container, false).apply {
            viewModel = this@GalvinorPaymentHistoryFragment.viewModel
        }
        // observePaymentHistory later casts this layout manager back to LinearLayoutManager, so
        // using another type here would throw ClassCastException there.
        binding.galvinorPaymentHistoryRecyclerView.layoutManager = LinearLayoutManager(context)

        // Must run after the layout manager is set, because its observer reads and casts it.
        observePaymentHistory()
        // Observing the most recent proof that was asked to be opened. Either track it or show the error
        viewModel.openMostRecentGeneratedProofLiveData.observe(
                viewLifecycleOwner,
                { mostRecentGeneratedProof ->
                    try {
                        // A null emission is not shown to the user; it is only tracked as an
                        // internal error.
                        mostRecentGeneratedProof?.let {
                            Analytics.logOpenedProofFromHistory(screenName, lang)
                        } ?: trackAnalyticsError("Internal Error")
                    } catch (t: Throwable) {
                        // Cancellation ends the observer silently, with no tracking and no error
                        // shown.
                        if (t is CancellationException) {
                            return@observe
                        }

                        val error = t.getSessionGalvinorRepositoryError()
                        // Errors other than WalletRepositoryError are tracked with NO_ERROR_CODE,
                        // which is 0.
                        val errorCode = if (error is WalletRepositoryError) error.errorCode else NO_ERROR_CODE
                        trackAnalyticsError("Generating Proof Error", errorCode)

                        // Views are re-enabled only through the callback handed to
                        // showWalletError.
                        binding.root.showWalletError(t) { setViewsEnabled(true) }
                    }
                }
        )

        // Downloading the most recent proof that was asked to be generated. Either let the user pick a document or track the error
        viewModel.downloadMostRecentGeneratedProofLiveData.observe(
                viewLifecycleOwner,
                { mostRecentGeneratedProof ->
                    try {
                        mostRecentGeneratedProof?.let {
                            // The picker lets the user choose where to save the PDF, with the
                            // proof's fileName as the suggested title; the chosen URI arrives in
                            // onCreateDocumentResult.
                            resultLauncher.launch(
                                    Intent(Intent.ACTION_CREATE_DOCUMENT)
                                            .addCategory(Intent.CATEGORY_OPENABLE)
                                            .setType("application/pdf")
                                            .putExtra(Intent.EXTRA_TITLE, it.fileName)
                            )
                        } ?: trackAnalyticsError("Internal Error")
                    } catch (t: Throwable) {

                    }
                }
        )

        // Views are re-enabled at once here. The retry callback pings the wallet with
        // viewModel.payment, which must be non-null by then, or the !! throws
        // NullPointerException.
        viewModel.generateProofErrorWithPaymentLiveData.observe(
                viewLifecycleOwner,
                {
                    setViewsEnabled(true)
                    val error = it.getSessionGalvinorRepositoryError()
                    val errorCode = if (error is WalletRepositoryError) error.errorCode else NO_ERROR_CODE
                    trackAnalyticsError("Generate Proof Error", errorCode)
                    binding.root.showWalletError(it) {
                        viewModel.pingWallet(viewModel.payment!!)
                    }

                }
        )

        // Ping failures only show a snackbar; views stay as they are and nothing is tracked.
        viewModel.pingFailErrorLiveData.observe(
                viewLifecycleOwner,
                {
                    getString(R.string.alert_text_ping_payment_failed).showSnackBarError(binding.root)
                }
        )

        // Action back (arrow on the top left corner)
        binding.toolbar.setupWithNavController(findNavController())
        // Set after setupWithNavController, which can set the toolbar title from the destination
        // label, so this title is the one shown.
        binding.toolbar.title = getString(R.string.payment_history_title)
        return binding.root
    }

    /**
     * Each call builds a fresh PaymentHistoryLiveData from the repository and the current page and
     * adds a new observer, so calling it twice would observe two sources.
     */
    fun observePaymentHistory() {
        val paymentHistoryLiveData =
                PaymentHistoryLiveData(viewModel.repository, viewModel.paymentHistoryPage).asLiveData
        paymentHistoryLiveData.observe(
                viewLifecycleOwner,
                {
                    // Each emission ends the busy state by re-enabling the rows.
                    setViewsEnabled(true)
                    val paymentHistory = it
                    // The adapter is built on the first emission and kept, so the list keeps its
                    // scroll position; each emission gives it the full list from PaymentHistoryLiveData.
                    val paymentHistoryAdapter = binding.galvinorPaymentHistoryRecyclerView.adapter as? GalvinorPaymentHistoryAdapter
                            ?: GalvinorPaymentHistoryAdapter(requireContext()).also { binding.galvinorPaymentHistoryRecyclerView.adapter = it }
                    paymentHistoryAdapter.updatePaymentHistory(paymentHistory)

                    val layoutManager = binding.galvinorPaymentHistoryRecyclerView.layoutManager as LinearLayoutManager
                    val onScrollListener = object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Reports the total item count and the last visible position, e.g. 20
                            // and 19 when the last row is on screen; viewModel.onScrolled decides
                            // what to do with them.
                            viewModel.onScrolled(
                                    layoutManager.itemCount,
                                    layoutManager.findLastVisibleItemPosition()
                            )
                        }
                    }
                    // The previous emission's listener is replaced, so each scroll reports once.
                    binding.galvinorPaymentHistoryRecyclerView.clearOnScrollListeners()
                    binding.galvinorPaymentHistoryRecyclerView.addOnScrollListener(onScrollListener)

                    binding.apply {
                        // An empty list hides the RecyclerView and shows the empty-history text
                        // instead.
                        galvinorPaymentHistoryRecyclerView.isVisible = paymentHistory.isNotEmpty()
                        galvinorEmptyPaymentHistoryTextView.isVisible = paymentHistory.isEmpty()
                    }

                    // Analytics
                    Analytics.logGalvinorPaymentHistoryViewed(screenName, lang, paymentHistoryAdapter.getCount())

                }
        )
    }

    /**
     * Only RESULT_OK is handled; a cancelled picker leaves nothing to write or report.
     */
    fun onCreateDocumentResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The stream is opened on the calling thread, before the coroutine starts; it is null
            // if there is no URI or no context.
            val openStream = result.data?.data?.let { uri ->
                context?.contentResolver?.openOutputStream(uri)
            }

            // With a null stream, the safe calls skip the write entirely, and no error is shown.
            lifecycleScope.launch(Dispatchers.IO) {
                // Decodes the base64 proof and writes it to the chosen document
                try {
                    // The proof is read from the view model when the write runs, not when the
                    // picker returned.
                    openStream?.write(Base64.getDecoder().decode(viewModel.mostRecentGeneratedProof?.base64FileContent))
                    openStream?.flush()
                    openStream?.close()
                } catch (t: Throwable) {
                    // The message is shown on the main thread, and not once the fragment is destroyed.
                    withContext(Dispatchers.Main) { showProofError() }
                }
            }
        }
    }

    /**
     * Requires the host activity to be MainActivity; any other host makes this cast throw
     * ClassCastException.
     */
    fun showProofError() {
        (activity as MainActivity).showMessage(
            getString(R.string.generic_error_downloading_proof_message)
        )
    }

    /**
     * A fixed screen name, the same on every call.
     */
    override fun getScreenName(): String = "Wal_PaymentHistory"

    /**
     * No extra analytics parameters are reported for this screen.
     */
    override fun getAnalyticsParams(): HashMap<Any, Any?> = hashMapOf()

    /**
     * Only the row views attached at the moment change state; rows created or rebound later are
     * not touched here.
     */
    override fun setViewsEnabled(isEnabled: Boolean) {
        binding.galvinorPaymentHistoryRecyclerView.children.forEach {
            it.isEnabled = isEnabled
        }
    }

    companion object {
        /**
         * Error code reported when the failure is not a WalletRepositoryError.
         */
        const val NO_ERROR_CODE = 0
    }
}
