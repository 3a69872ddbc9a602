/*
 * Shows the codes for the user's in-use tariffs as two images each, a smaller one in qrStib and a
 * larger one in barCodeStib, and lets the user start an activation flow from a camera frame. The
 * list comes from the repository's SDK service through a fresh SingleLiveEvent on each call. Each
 * tariff is sent to one of three render methods according to which inspection element it carries,
 * and each render method draws on lifecycleScope. Brightness is forced to full in onResume and set
 * back in onPause to the value saved in onCreateView. Most close, back and toolbar actions just
 * navigate up.
 */
package be.evletor.mivb.mobile.galvinor.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.w_2
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import barcode.BarcodeGenerator
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.models.GalvinorProvider
import com.google.android.gms.internal.mlkit_vision_barcode.a0_2
import com.google.android.gms.internal.mlkit_vision_barcode.g4_2
import com.google.android.gms.internal.mlkit_vision_barcode.v0_2
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2
import com.noveogroup.android.log.LoggerManager
import common.Resource
import common.SingleLiveEvent
import databinding.BrupassTicketOverviewBinding
import eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities.DelijnBarCode
import eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.entities.SncbBarCode
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRReaderStatus
import eu.zensarel.ticketingandroidlibrary.library.entities.InspectionTariff
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import java.util.HashMap
import kotlinx.coroutines.launch
import repository.ImageUtils
import repository.TariffListCallback
import ui.BaseFragment
import ui.GalvinorTicketOverviewFragmentArgs
import viewmodel.BrupassTicketOverviewViewModel

class GalvinorTicketOverviewFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so onConnectivityChanged, showError and the render methods must
     * run only after the view exists, or they throw UninitializedPropertyAccessException.
     */
    lateinit var binding: BrupassTicketOverviewBinding
    val viewModel: BrupassTicketOverviewViewModel by viewModels()
    private var ticketType: String = ""
    /**
     * Disposed in onPause when it is non-null.
     */
    private var observer: LambdaObserver<*>? = null
    /**
     * Resolved lazily from the fragment arguments, so it is first read in onCreate, once the
     * arguments are attached.
     */
    private val navArgs by navArgs<GalvinorTicketOverviewFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ticketType = navArgs.ticketType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_galvinor_ticket_overview, container, false)
        // Remember the current brightness so it can be restored in onPause
        viewModel.screenBrightness = activity?.window?.attributes?.screenBrightness
            ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL

        binding.bLoadInUse.setOnClickListener {
            loadInUseTariffs()
        }

        // Activate only reveals the camera frame, and the frame is hidden again when codeLiveData
        // emits or showError runs.
        binding.bActivate.setOnClickListener {
            binding.cameraFramelayout.visibility = View.VISIBLE
        }

        binding.qrStib.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.bCloseP.setOnClickListener {
            findNavController().navigateUp()
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view. Because it is
        // created enabled, it replaces the default back handling with navigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        )

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        a0_2.z(binding.toolbar, w0_2.t(this))

        return binding.root
    }

    override fun getAnalyticsScreenName(): String {
        // A null ticket or an eventNetworkId with no matching provider falls through to the else
        // branch.
        val provider = navArgs.ticket?.let { GalvinorProvider.findByValue(it.eventNetworkId) }
        val analyticsScreenName = when (provider) {
            GalvinorProvider.DELIJN -> "Wal_TicketDetails_DeLijn"
            GalvinorProvider.TEC -> "Wal_TicketDetails_TEC"
            GalvinorProvider.SNCB -> "Wal_TicketDetails_SNCB"
            else -> "Wal_TicketDetails_STIB"
        }
        return analyticsScreenName
    }

    override fun getAnalyticsParams(): HashMap<String, Any> {
        return hashMapOf()
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        // Activation is blocked while offline.
        binding.bActivate.isEnabled = isConnected
    }

    override fun onPause() {
        super.onPause()
        // Disposal and timer cancellation happen before the brightness reset, so no pending work
        // outlives the paused screen.
        observer?.let { DisposableHelper.dispose(it) }
        viewModel.timer?.cancel()
        viewModel.timer = null

        // Restore the brightness saved in onCreateView
        val attributes = activity?.window?.attributes
        // If the activity or window was missing in onCreateView, the saved value is
        // BRIGHTNESS_OVERRIDE_FULL, so the screen stays at full brightness here. Reassigning
        // window.attributes below is what applies the change, because editing the attributes
        // object alone has no effect.
        attributes?.screenBrightness = viewModel.screenBrightness
        activity?.window?.attributes = attributes
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        // Assigning the attributes back to the window pushes the full-brightness override to the
        // screen.
        activity?.window?.attributes = activity?.window?.attributes

        // Any new ticket list triggers a fresh fetch of the in-use tariffs.
        viewModel.ticketsLiveData.observe(viewLifecycleOwner) {
            loadInUseTariffs()
        }

        viewModel.codeLiveData.observe(viewLifecycleOwner) {
            binding.cameraFramelayout.visibility = View.GONE
        }
        // This is the initial load on each resume, independent of whether ticketsLiveData has a
        // value yet.
        loadInUseTariffs()
    }

    fun showError(message: String) {
        (activity as MainActivity).showMessage(message)
        v0_2.l(binding.progressBar, false)
        binding.cameraFramelayout.visibility = View.GONE
    }

    fun loadInUseTariffs() {
        val repository = viewModel.repository
        repository.logger.d("getInUseTariff launched")
        // Each call gets its own event. Its first value is a loading state with null data, which
        // the observer below skips because forEach runs only on non-null data.
        val inUseTariffs = SingleLiveEvent<Resource<List<InspectionTariff>>>()
        inUseTariffs.value = Resource.loading(null)
        // If sdkService is null, no request is made and only the loading state is ever seen.
        repository.sdkService?.getInUseTariffList(
            repository.context,
            TariffListCallback(repository, inUseTariffs, 1)
        )
        // Each tariff goes to the first branch that matches, so the order sets the priority, and
        // tariffs with none of the three element types are ignored. All render methods write the
        // same two views, so with two matching tariffs the second one's images replace the
        // first's.
        inUseTariffs.observe(viewLifecycleOwner) { resource ->
            resource.data?.forEach { inspectionTariff ->
                when {
                    inspectionTariff.delijnInspectionElements.isNotEmpty() ->
                        fillDescriptionLinearLayoutForDELIJN(inspectionTariff)
                    inspectionTariff.sncbInspectionElements.isNotEmpty() ->
                        fillDescriptionLinearLayoutForSNCB(inspectionTariff)
                    inspectionTariff.tecQrCodeInspectionElement != null ->
                        fillDescriptionLinearLayoutForTec(inspectionTariff)
                }
            }
        }
    }

    fun activateTariff(
        container: FrameLayout,
        owner: LifecycleOwner,
        provider: GalvinorProvider,
        userId: String,
        userSigem: String,
        userEmail: String
    ) {
        // The screen event is logged only when the camera has already started.
        if (viewModel.qrReaderStatus.value ==
            QRReaderStatus.CAMERA_STARTED
        ) {
            context?.let {
                w_2.z(it, "Wal_CameraScreen", null)
            }
        }
        val activationTariff = viewModel.activationTariff
        val result = if (activationTariff != null) {
            viewModel.repository.activate(
                activationTariff.tariffID,
                activationTariff.contractSerialNumber,
                provider.value,
                container,
                userId,
                userSigem,
                userEmail,
                owner
            )
        } else {
            // Without an activation tariff, this event never receives a value, so the reload below
            // never runs.
            SingleLiveEvent()
        }
        // A result from activation refreshes the displayed tariffs.
        result.observe(viewLifecycleOwner) {
            loadInUseTariffs()
        }
    }

    fun fillStibBarcode(barcode: String) {
        lifecycleScope.launch {
            // Both sides come from width, so the images are square. For example, a 600 px
            // container gives a 300×300 image, and a 1080 px root gives 540×540 for barCodeStib.
            // If the view is not laid out yet, the widths are 0.
            val scaledBitmapWidth = binding.containerBarcode.width / 2
            val scaledBitmapHeight = binding.containerBarcode.width / 2
            val bitmap = BarcodeGenerator.createBarcodeBitmap(scaledBitmapWidth, scaledBitmapHeight, barcode)
            if (bitmap != null) {
                binding.qrStib.setImageBitmap(bitmap)
            }
            val barCodeBitmapStib = BarcodeGenerator.createBarcodeBitmap(
                binding.root.width / 2,
                binding.root.width / 2,
                barcode
            )
            if (barCodeBitmapStib != null) {
                binding.barCodeStib.setImageBitmap(barCodeBitmapStib)
            }

            g4_2.c(this, null)
        }
    }

    fun fillDescriptionLinearLayoutForDELIJN(commonModel: InspectionTariff) {
        lifecycleScope.launch {
            // This guard also covers direct calls that skip the check in loadInUseTariffs.
            if (commonModel.delijnInspectionElements.isNotEmpty()) {
                // The first element must be a DelijnBarCode, or the cast throws
                // ClassCastException.
                val delijnBarCode = commonModel.delijnInspectionElements.first() as DelijnBarCode
                val qrCodeBitmap = BarcodeGenerator.createQrBitmap(
                    binding.containerBarcode.width / 2,
                    binding.containerBarcode.width / 2,
                    delijnBarCode.barCode
                )
                if (qrCodeBitmap != null) {
                    binding.qrStib.setImageBitmap(qrCodeBitmap)
                }
                val barcode = commonModel.delijnInspectionElements.first() as DelijnBarCode
                val scaledBitmapWidth = binding.root.width / 2
                val scaledBitmapHeight = binding.root.width / 2
                val qrCodeBitmapPng = BarcodeGenerator.createQrBitmap(
                    scaledBitmapWidth,
                    scaledBitmapHeight,
                    barcode.barCode
                )
                if (qrCodeBitmapPng != null) {
                    binding.barCodeStib.setImageBitmap(qrCodeBitmapPng)
                }
            }
            g4_2.c(this, null)
        }
    }

    fun fillDescriptionLinearLayoutForSNCB(commonModel: InspectionTariff) {
        lifecycleScope.launch {
            // first() throws on an empty list, and loadInUseTariffs only calls this method after
            // checking that the list is non-empty.
            val sncbBarCode = commonModel.sncbInspectionElements.first() as SncbBarCode

            // The SNCB code is delivered as a Base64 encoded image
            val qrCodeStringFromSncb = sncbBarCode.barCode

            var qrCodeBitmap: Bitmap? = null
            try {
                // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which
                // is caught and logged. decodeByteArray returns null for bytes that are not an
                // image, and in both cases the views keep their previous images.
                val imageBytes: ByteArray = Base64.decode(qrCodeStringFromSncb, 0)
                qrCodeBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            } catch (e: Exception) {
                LoggerManager.getLogger(ImageUtils::class.java.name).e(e.message)
            }

            if (qrCodeBitmap != null) {
                val desiredWidth = binding.containerBarcode.width / 2
                val desiredHeight = binding.containerBarcode.width / 2
                // The image is scaled to a square half the container's width. Filtering is off, so
                // edges stay hard instead of being blurred by interpolation.
                val qrCodeBitmapScaled = Bitmap.createScaledBitmap(
                    qrCodeBitmap,
                    desiredWidth,
                    desiredHeight,
                    false /* useFiltering */
                )

                binding.qrStib.setImageBitmap(qrCodeBitmapScaled)

                // The larger view gets the decoded image at its original size, not a resized one.
                binding.barCodeStib.setImageBitmap(qrCodeBitmap)
            }

            g4_2.c(this, null)
        }
    }

    fun fillDescriptionLinearLayoutForTec(commonModel: InspectionTariff) {
        lifecycleScope.launch {
            // loadInUseTariffs reaches this method only when this element is non-null.
            val qrCodeStringFromTec = commonModel.tecQrCodeInspectionElement
            val qrCodeBitmap = BarcodeGenerator.createQrBitmap(
                binding.containerBarcode.width / 2,
                binding.containerBarcode.width / 2,
                qrCodeStringFromTec
            )
            if (qrCodeBitmap != null) {
                binding.qrStib.setImageBitmap(qrCodeBitmap)
            }
            val qrCodeStringFromTecPng = commonModel.tecQrCodeInspectionElement
            // The same string is rendered again at half the root width, to fill the larger view.
            val qrCodeBitmapPng = BarcodeGenerator.createQrBitmap(
                binding.root.width / 2,
                binding.root.width / 2,
                qrCodeStringFromTecPng
            )
            if (qrCodeBitmapPng != null) {
                binding.barCodeStib.setImageBitmap(qrCodeBitmapPng)
            }

            g4_2.c(this, null)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
