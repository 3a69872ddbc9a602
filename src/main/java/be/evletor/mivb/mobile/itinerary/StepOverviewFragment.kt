/*
 * Shows the step-by-step overview of one public transport itinerary: the header with times and
 * stop names, a map, a list of steps and an optional reminder bell. onCreateView first loads the
 * route from navigation arguments into the shared StepOverviewViewModel, letting a saved itinerary
 * override a freshly selected one. It then wires the toolbar, map controller, step adapter and a
 * sliding-panel layout listener. Step taps from the adapter, map controller or floating button all
 * end in openStep, which navigates to the step detail screen. A reminder is tracked through
 * reminderId, and the notification permission state is refreshed in onResume.
 */
package be.evletor.mivb.mobile.itinerary

import adapter.InstructionListener
import app.util3.ItineraryAdapter
import adapter.ItineraryCallback
import android.Manifest
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.disruption.ItineraryDisruption
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import app.ui2.ItineraryBindingBase
import app.disruption.DisruptionDialog
import app.di2.StepNavAction
import androidx.appcompat.app.AppCompatActivity
import app.itinerary2.StepOverviewFragmentHiltBase
import app.itinerary2.StepOverviewFragmentArgs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.core.common.AnalyticsEvents
import app.core.common.DateUtils
import app.core.common.MapController2 as MapController
import utils.NavigationHelperListener

/**
 * Passes itself to ItineraryAdapter as both ItineraryCallback and InstructionListener, and to
 * MapController, so their step taps and disruption taps come back here.
 */
class StepOverviewFragment : StepOverviewFragmentHiltBase(), ItineraryCallback, InstructionListener {
    private lateinit var binding: ItineraryBindingBase
    private lateinit var mapController: MapController
    /**
     * Null means no reminder is set; this picks the bell icon in onCreateView and which branch
     * onReminderClicked takes.
     */
    var reminderId: String? = null
    /**
     * Only updated in onResume on Android 13 and later, and counts as allowed unless the check
     * returns PERMISSION_DENIED.
     */
    var notificationsAllowed = false
    private val viewModel by viewModels<StepOverviewViewModel>()
    private val navArgs: StepOverviewFragmentArgs by navArgs()
    /**
     * Starts with the disruptions from the navigation arguments, which a saved itinerary's
     * messages replace when one is given.
     */
    private var disruptions: List<ItineraryDisruption> = emptyList()
    private val isLoading = MutableLiveData(false)
    private var layoutObserver: NavigationHelperListener? = null
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment reaches STARTED; the grant result is ignored.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    @Suppress("LongMethod")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step_overview, container, false)

        // These values from the selected itinerary are written first, so the saved-itinerary block
        // below can overwrite every one of them.
        viewModel.savedSearch = navArgs.itinerarySearch
        viewModel.itinerary = navArgs.selectedItinerary
        viewModel.origin = navArgs.origin
        viewModel.destination = navArgs.destination
        viewModel.timestamp = navArgs.itineraryDate
        navArgs.disruptions?.toList()?.let { disruptions = it }
        navArgs.savedItinerary?.let {
            // Rebuilds a search from the stored itinerary, converting its request date and summary
            // date to ISO strings.
            val search = SavedItinerarySearch(
                DateUtils.toIsoString(it.itineraryDate),
                it.timeType,
                it.transportTypes,
                it.operators,
                it.origin,
                it.destination,
                DateUtils.toIsoString(it.itinerary.itinerarySummary.date),
                0,
            )

            viewModel.savedSearch = search
            viewModel.itinerary = it.itinerary
            viewModel.origin = it.origin
            viewModel.destination = it.destination
            viewModel.timestamp = it.itineraryDateTime.toLong()
            disruptions = it.perturbationMessage
        }

        // Header with departure/arrival times and the origin/destination names
        val optionView = binding.itineraryOptionView
        // The header prefers the saved itinerary and falls back to the selected one; the names
        // fall back to the view model's origin and destination.
        val headerItinerary = navArgs.savedItinerary?.itinerary ?: navArgs.selectedItinerary
        val originName = navArgs.savedItinerary?.origin?.name ?: viewModel.origin?.name
        val destinationName = navArgs.savedItinerary?.destination?.name ?: viewModel.destination?.name
        if (headerItinerary != null) {
            val departureDate = headerItinerary.itinerarySummary.date
            val arrivalDate = headerItinerary.itinerarySummary.arrivalDate
            if (arrivalDate != null) {
                // The pattern prints, for example, 14:05 as "14h05". Arrival goes in the second
                // text and departure in the fourth, and each text keeps its old value when its
                // date is null.
                optionView.binding.mSecondText.text =
                    SimpleDateFormat("HH'h'mm", Locale.getDefault()).format(arrivalDate)
            }
            if (departureDate != null) {
                optionView.binding.mFourthText.text =
                    SimpleDateFormat("HH'h'mm", Locale.getDefault()).format(departureDate)
            }
        }
        optionView.binding.mThirdText.text = originName
        optionView.binding.mFirstText.text = destinationName

        // The top-level destinations come from the graph's start destination, so other screens get
        // a back arrow; the fallback lambda returns false, so up is not handled when no further up
        // destination exists.
        binding.toolbar.setupWithNavController(findNavController(), AppBarConfiguration(findNavController().graph) { false })
        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))

        // The bell appears only for departures more than 30 minutes ahead with the preference on.
        // For example, 45 minutes ahead shows it and 20 minutes hides it.
        if (viewModel.timestamp - Date().time > TimeUnit.MINUTES.toMillis(30) && viewModel.repository.preferences.isEnabled()) {
            binding.toolbar.inflateMenu(R.menu.reminder)
            val item = binding.toolbar.menu.findItem(R.id.reminder)
            // The icon reflects reminderId as it stands when the view is created.
            if (reminderId == null) {
                item?.setIcon(R.drawable.ico_bell)
            } else {
                item?.setIcon(R.drawable.ico_bell_check)
            }
            item?.isVisible = true
            item?.setOnMenuItemClickListener {
                onReminderClicked()
                true
            }
        }
        binding.floatingButton.setOnClickListener {
            // Opens the first step without tracking; with no instruction, no line analytics event
            // is logged.
            openStep(0, false, null)
        }

        // Must be created before NavigationHelperListener below, which takes this controller.
        mapController = MapController(
            binding.mapView,
            requireActivity(),
            false,
            this,
        )

        mapController.locationTracker.location.observe(viewLifecycleOwner) {
        }

        isLoading.observe(viewLifecycleOwner) {
        }

        // Without an itinerary, no adapter is set and the list stays empty.
        if (viewModel.itinerary != null) {
            val adapter = ItineraryAdapter(requireActivity() as AppCompatActivity, viewModel.itinerary, disruptions.toList(), this, this)
            adapter.start = viewModel.origin
            adapter.end = viewModel.destination
            val isArchived = Date().time - viewModel.timestamp > TimeUnit.MINUTES.toMillis(30)
            binding.recyclerView.setHasFixedSize(false)
            binding.recyclerView.adapter = adapter
        }

        context?.run {
            val itinerary = viewModel.itinerary
            // Built only while a context is attached; it is kept in layoutObserver so
            // onDestroyView can unregister it.
            val observer = NavigationHelperListener(
                binding.slidingPanel,
                binding.floatingButton,
                binding.container,
                binding.mapView,
                binding.root,
                mapController,
                itinerary,
            )
            layoutObserver = observer
            binding.slidingPanel.viewTreeObserver.addOnGlobalLayoutListener(
                observer,
            )
            // The panel's slides re-run the same layout work as its layout passes.
            binding.slidingPanel.addPanelSlideListener(observer)
        }
        return binding.root
    }

    @Suppress("MissingPermission")
    override fun onResume() {
        super.onResume()
        // POST_NOTIFICATIONS is a runtime permission only from API 33, and rechecking on every
        // resume picks up changes made in system settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.let {
                notificationsAllowed = ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_DENIED
            }
        }
    }

    override fun onDestroyView() {
        layoutObserver?.let {
            // The view has left the window by now, so its own observer is no longer the window's.
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        layoutObserver = null
        super.onDestroyView()
    }

    /**
     * Screen name and parameters reported to the analytics base class; this screen sends no
     * parameters.
     */
    public override fun getScreenName(): String {
        return "Iti_ItineraryDetails"
    }

    public override fun getScreenParams(): HashMap<String, Any>? {
        return null
    }

    /**
     * Does nothing without an itinerary. Otherwise it passes the step index, tracking flag and
     * itinerary time as arguments to the step screen.
     */
    override fun openStep(stepIndex: Int, track: Boolean, instruction: ItineraryInstruction?) {
        viewModel.itinerary?.also {
            val navAction = StepNavAction(it)
            navAction.arguments["selectedStep"] = stepIndex
            navAction.arguments["track"] = track
            navAction.arguments["selectedDate"] = viewModel.timestamp
            // The line button is logged only when the instruction's step has a line.
            instruction?.step?.line?.also { line ->
                context?.run {
                    AnalyticsEvents.logLineButton(this as ContextWrapper, line.id, false)
                }
            }
            findNavController().navigate(navAction)
        }
    }

    /**
     * Toggles the reminder: with none set, it asks for a time; with one set, it removes it.
     */
    fun onReminderClicked() {
        val item = binding.toolbar.menu.findItem(R.id.reminder)
        if (reminderId == null) {
            // The picker uses a 12-hour clock with keyboard entry.
            val picker = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setTitleText(getString(R.string.notify_me_alert))
                .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
                .build()
            picker.addOnPositiveButtonClickListener {
                // Keeps the itinerary's day and replaces the time. For example, a timestamp at
                // 08:10 with 7:45 picked gives 07:45 on that same day.
                val calendar = Calendar.getInstance().also {
                    it.timeInMillis = viewModel.timestamp
                    it.set(Calendar.MINUTE, picker.minute)
                    it.set(Calendar.HOUR_OF_DAY, picker.hour)
                }
            }
            picker.show(childFragmentManager, null)
        } else {
            // The icon and id are reset only once the removal's LiveData emits, and only while the
            // view lifecycle is active.
            viewModel.alarmRepository.removeAlarm(reminderId).asLiveData.observe(viewLifecycleOwner) {
                item?.setIcon(R.drawable.ico_bell)
                reminderId = null
            }
        }
    }

    /**
     * Logs the disruption modal with the itinerary and message, then shows the dialog over the
     * fragment's root; nothing happens when the fragment is detached from its activity.
     */
    override fun showShareDialog(message: String, itinerary: String) {
        activity?.also {
            AnalyticsEvents.logViewDisruptionModal(it.application, itinerary, message)
            DisruptionDialog.show(it, layoutInflater, message, binding.root as ViewGroup)
        }
    }

    fun setComposeContent(context: ContextWrapper) {
        // Hosts a transparent Surface inside the app theme in the layout's ComposeView.
        binding.composeView.setContent {
            AItineraryTheme {
                Surface(color = Color.Transparent) {
                }
            }
        }
    }
}
