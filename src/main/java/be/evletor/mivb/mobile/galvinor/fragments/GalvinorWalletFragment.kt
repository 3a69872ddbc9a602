/*
 * Shows the wallet screen: each resume checks the connection and stored flags and redirects when
 * one fires, otherwise it registers observers on the view model's live data once per view, each
 * handled by a WalletObserver with its own index. Tariff data is rebuilt into TariffItemView rows
 * that call back into this fragment. Activation stores a GalvinorActivationTariff on the view
 * model, and startPayment later reads it to call repository.pay. State shared between steps lives
 * in the view model and in shared-preference keys for the order id, the transaction id and the
 * flags.
 */
package be.evletor.mivb.mobile.galvinor.fragments

import androidx.lifecycle.LifecycleOwner
import repository.BasketCallback
import repository.BrupassListener
import repository.OrderSummaryRequest
import ui.BaseFragment
import ui.GalvinorWalletFragmentArgs
import ui.ActivityRedirect
import ui.ClickAction
import ui.ProviderAction
import ui.WalletObserver
import viewmodels.PaymentViewModel
import views.TariffItemView
import views.TariffListener
import data.ResultLiveData
import data.Resource
import listeners.MenuItemClick
import databinding.FragmentBrupassWalletBinding
import helpers.BrupassHelper
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.w_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.models.GalvinorActivationTariff
import be.evletor.mivb.mobile.galvinor.models.GalvinorAvailableTariff
import be.evletor.mivb.mobile.galvinor.models.GalvinorProvider
import be.evletor.mivb.mobile.core.AppViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.A0_2
import com.google.android.gms.internal.mlkit_vision_barcode.a0_2
import com.google.android.gms.internal.mlkit_vision_barcode.c0_2
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRReaderStatus

class GalvinorWalletFragment : BaseFragment(), BrupassListener, TariffListener {
    companion object {
        /**
         * Starting value of stateCode.
         */
        const val DEFAULT_STATE = 0
    }

    private lateinit var binding: FragmentBrupassWalletBinding
    private lateinit var helper: BrupassHelper

    private val walletViewModel: PaymentViewModel by viewModels()
    private val activityViewModel: AppViewModel by activityViewModels()
    private val navArgs: GalvinorWalletFragmentArgs by navArgs()
    private var stateCode = DEFAULT_STATE
    /**
     * Makes onResume register observers only once per view; onDestroyView resets it so a recreated
     * view registers again against its new viewLifecycleOwner.
     */
    private var observersAdded = false

    override fun getScreenName(): String {
        return "Wal_MobileTickets"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be copied before the deep-link check below, which reads fromOrderLink.
        walletViewModel.fromOrderLink = navArgs.fromGalvinorOrder
        val intent = activity?.intent
        if (intent != null) {
            val uri: Uri? = intent.data
            if (uri != null) {
                val uriData = uri.toString()
                if (uriData.startsWith("stibapp://galvinor/order") && !walletViewModel.fromOrderLink) {
                    showRedirect(ActionOnlyNavDirections(R.id.action_several_access_try))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, so every method below that touches binding requires
        // onCreateView to have run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_galvinor_wallet, container, false)

        binding.toolbar.apply {
            a0_2.z(this, w0_2.t(this@GalvinorWalletFragment))
            title = getString(R.string.galvinor_wallet_title)
            inflateMenu(R.menu.toolbar_menu_channel)
            setOnMenuItemClickListener(
               MenuItemClick(
                   this@GalvinorWalletFragment, 23
               )
            )
        }
        // Both buttons share ClickAction, and the index 0 or 1 tells them apart.
        binding.buttonLeft.setOnClickListener(ClickAction(this, 0))
        binding.buttonRight.setOnClickListener(ClickAction(this, 1))
        // Starting state only; setContentEnabled updates the button and the tariff rows
        // afterwards.
        binding.buttonLeft.isEnabled = isContentEnabled()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        arguments?.clear()
        observersAdded = false
        // Passing null removes every pending callback and message on the repository's handler, so
        // queued work does not reach a view that no longer exists.
        walletViewModel.repository.handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        // The checks run in order and the first match redirects, so observers are not added on
        // that resume. A null connected value does not count as lost, because only an explicit
        // false matches.
        if (activityViewModel.connected.value == false) {
            showRedirect(ActionOnlyNavDirections(R.id.action_connection_lost))
        }
        else if (walletViewModel.repository.prefs.sharedPreferences.getBoolean("KEY_GALVINOR_WALLLET_INVALIDATED", false)) {
            showRedirect(ActionOnlyNavDirections(R.id.action_wallet_invalidated))
        }
        else if (!walletViewModel.repository.prefs.sharedPreferences.getBoolean("KEY_GALVINOR_UNAVAILABLE", false)) {
           showRedirect(ActionOnlyNavDirections(R.id.action_galvinor_unavailable))
        }
        else if (!observersAdded) {
            // The flag is set before registering, so a second resume on the same view adds no
            // duplicate observers.
            observersAdded = true
            walletViewModel.walletLiveData().observe(
                viewLifecycleOwner,
                Observer(WalletObserver(this, 0))
            )
            walletViewModel.repository.loaded.observe(
                viewLifecycleOwner,
                Observer(WalletObserver(this, 1))
            )
            walletViewModel.tariffs.observe(
                viewLifecycleOwner,
                Observer(WalletObserver(this, 2))
            )
            // Runs between the tariff and state observers, but only attaches anything when an
            // order id is stored.
            observeOrder()
            walletViewModel.state.observe(
                viewLifecycleOwner,
                Observer(WalletObserver(this, 3))
            )
        }
    }

    override fun getExtraParams(): HashMap<String, String> {
        return HashMap()
    }

    /**
     * Non-TariffItemView children of the layout are skipped; each tariff row's activate button
     * follows the same flag as the left button.
     */
    override fun setContentEnabled(enabled: Boolean) {
        binding.buttonLeft.isEnabled = enabled
        for (tariffView in binding.availableTitleLayout.children) {
            if (tariffView is TariffItemView) {
                tariffView.binding?.buttonActivate?.isEnabled = enabled
            }
        }
    }

    fun loadTariffs() {
        // When SHOULD_GET_TARIF_LIST is true the full list is observed; otherwise the
        // loaded-tariff list is requested from the SDK service and delivered through
        // BasketCallback into a fresh ResultLiveData.
        if (walletViewModel.repository.prefs.sharedPreferences.getBoolean("SHOULD_GET_TARIF_LIST", false)) {
            observeTariffs()
        } else {
            val repository = walletViewModel.repository
            repository.logger.log("getLoadedTariff launched")
            val loadedTariffLiveData = ResultLiveData<Any?>()
            // The value is set to loading before the request, so the observer sees loading first;
            // if sdkService is null no request is made and the value stays loading.
            loadedTariffLiveData.value = Resource.loading(null)
            repository.sdkService?.getLoadedTariffList(repository.context, BasketCallback(repository, loadedTariffLiveData, 3))
            loadedTariffLiveData.observe(viewLifecycleOwner, Observer(WalletObserver(this, 7)))
        }
    }

    fun observeTariffs() {
        walletViewModel.repository.loadTariffList().observe(viewLifecycleOwner, Observer(WalletObserver(this, 5)))
    }

    fun requestAuthNumber() {
        // A missing KEY_GALVINOR_TRANSACTION_ID is sent as an empty string with the "authNumber"
        // label.
        walletViewModel.repository
            .requestAuth(
                walletViewModel.repository.prefs.sharedPreferences.getString(
                    "KEY_GALVINOR_TRANSACTION_ID",
                    ""
                ) ?: "", "authNumber"
            ).observe(
                viewLifecycleOwner,
                Observer(WalletObserver(this, 8))
            )
    }

    fun observeOrder() {
        val orderId = walletViewModel.repository.prefs.sharedPreferences.getString("KEY_GALVINOR_ORDER_ID",
            ""
        ) ?: ""
        // The left button is disabled while an order summary is being fetched; without a stored
        // order id nothing is observed and the button keeps its state.
        if (orderId.isNotEmpty()) {
            binding.buttonLeft.isEnabled = false
            val repository = walletViewModel.repository
            OrderSummaryRequest(
                repository,
                repository.prefs.sharedPreferences.getString(
                    "KEY_GALVINOR_ORDER_ID",
                    ""
                ) ?: ""
            ).asLiveData.observe(
                viewLifecycleOwner,
                Observer(WalletObserver(this, 6))
            )
        }
    }

    fun activateTariff(tariff: GalvinorAvailableTariff?) {
        // A null argument makes the method pick a tariff itself; a non-null one logs the
        // activation event and uses that tariff directly.
        if (tariff == null) {
            val inUseTariffs = walletViewModel.inUseTariffs
            // Example: with inUseTariffs null, or a first in-use tariff whose remainingTime is 30,
            // nothing is chosen. With an empty in-use list, or a remainingTime of 0, the first
            // loaded tariff is converted when the loaded list is not empty. This local tariff
            // shadows the parameter.
            val tariff = when {
                inUseTariffs == null -> null
                //First in-use tariff still running
                inUseTariffs.isNotEmpty() &&
                        inUseTariffs.firstOrNull().let { it == null || it.remainingTime > 0 } -> null
                //Try to activate from loaded Tariffs
                walletViewModel.loadedTariffs().isNotEmpty() -> {
                    c0_2.a(walletViewModel.loadedTariffs().first())
                }
                //Nothing available
                else -> {
                    null
                }
            }
            // Redirects to Wal_PaymentDone only when a tariff was chosen, or when the conversion
            // of the loaded tariff gave a non-null result.
            tariff?.apply {
                walletViewModel.activationTariff = GalvinorActivationTariff(tariffID, contractSerialNumber)
                showRedirect(ActivityRedirect("Wal_PaymentDone"))
            }
        }
        else {
            context?.apply {
                A0_2.q(
                    this, "Activate_Ticket",
                    hashMapOf("Screenname" to "Wal_MobileTickets"))
            }
            // Same stored activation as the automatic path, but it redirects to Wal_MobileTickets
            // instead.
            walletViewModel.activationTariff = GalvinorActivationTariff(tariff.tariffID, tariff.contractSerialNumber)
            showRedirect(ActivityRedirect("Wal_MobileTickets"))
        }
    }

    fun startPayment(cameraView: FrameLayout, lifecycleOwner: LifecycleOwner, provider: GalvinorProvider, cardHolderNumber: String, cvcNumber: String, expiryDate: String) {
        // This extra call is made only while the QR reader reports CAMERA_STARTED.
        if (walletViewModel.qrStatus.value == QRReaderStatus.CAMERA_STARTED) {
            context?.let {
                w_2.z(it, "Wal_CameraScreen", null)
            }
        }
        val activationTariff = walletViewModel.activationTariff
        // Without an activationTariff an empty ResultLiveData is observed instead of paying;
        // nothing in this method ever posts to it.
        val paymentLiveData = if (activationTariff != null) {
            walletViewModel.repository.pay(activationTariff.tariffID, activationTariff.contractSerialNumber, provider.value,
                cameraView, cardHolderNumber, cvcNumber, expiryDate, lifecycleOwner)
        } else {
            ResultLiveData<Any?>()
        }
        // The provider is passed to ProviderAction, so handling the result can depend on which
        // provider paid.
        paymentLiveData.observe(viewLifecycleOwner, Observer(ProviderAction(this, provider, 0)))
    }

    fun populateTariffs() {
        // Old rows are removed first, so repeated calls rebuild the list instead of appending
        // duplicates.
        binding.availableTitleLayout.removeAllViews()
        var availableTariffs: MutableList<GalvinorAvailableTariff> = mutableListOf()
        walletViewModel.loadedTariffs().forEach {
            // Loaded tariffs that convert to null are dropped and get no row.
            val available = c0_2.a(it)
            if (available != null) {
                availableTariffs.add(available)
            }
        }
        availableTariffs.forEach {
            // A NumberFormatException while building a row shows a generic error and returns, so
            // rows already added stay and later tariffs are not shown. The cast assumes the host
            // activity is MainActivity.
            try {
                binding.availableTitleLayout.addView(TariffItemView(binding.availableTitleLayout.context,
                    it,
                    walletViewModel.tariffState(it),
                    this@GalvinorWalletFragment,
                    isContentEnabled()))
            }
            catch (e: NumberFormatException) {
                (activity as MainActivity).showMessage(
                    getString(R.string.error_generic))
                return
            }
        }
    }
}
