/*
 * Hosts the app's navigation host and bottom bar, applies the stored language before the context
 * attaches, and routes deep links and launch extras to a start tab or a specific screen. In
 * onCreate, handleDeepLink runs first because navigateToTab is what stores navController; the
 * later navController?.navigate calls do nothing while it is null. View-model and connectivity
 * LiveData are observed through MainActivityCallback instances whose integer index selects the
 * handler. onCreate also compares the stored app version with the current one and may reset terms
 * acceptance. Location updates are requested in onResume and removed in onPause with the same
 * callback, and a pending language change is uploaded in onStart.
 */
package be.evletor.mivb.mobile

import android.Manifest
import android.app.ComponentCaller
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import be.evletor.mivb.mobile.beltefen.presentation.MyBeltefenCardsViewModel
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import be.evletor.mivb.mobile.common.MainViewModelOld
import be.evletor.mivb.mobile.common.NavigationTab
import be.evletor.mivb.mobile.common.SSLCertificateExpiredDialogFragment
import be.evletor.mivb.mobile.core.MainViewModel
import be.evletor.mivb.mobile.core.data.repository.UserRepositoryImpl
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.itinerary.Itinerary
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.StepFragment
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchFragment
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineDetailFragment
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.line.domain.Line as DomainLine
import be.evletor.mivb.mobile.login.ui.LoginFragment
import be.evletor.mivb.mobile.search.FilteredSearchFragment
import be.evletor.mivb.mobile.setting.Preference
import be.evletor.mivb.mobile.signup.ui.SignupFragment
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.StopDetailFragment
import be.evletor.mivb.mobile.stop.domain.model.Departure
import be.evletor.mivb.mobile.stop.domain.model.Stop as DomainStop
import be.evletor.mivb.mobile.wallet.WalletDashboardFragment
import callbacks.ViewModelCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.favorite2.AllFavoritesFetcher
import androidx.activity.result.contract.ActivityResultContracts
import app.util2.ActionFactory
import helpers.WindowHelper
import java.util.Locale
import javax.inject.Inject
import listeners.FunctionCallback
import app.di2.FilteredSearchArgs
import app.di2.InjectingActivity
import app.di2.ItinerarySearchArgs
import app.di2.LineDetailNavAction
import app.di2.MainActivityEventHandler
import main.MainActivityCallback
import app.di2.MainLocationCallback
import app.di2.OnBoardingNavAction
import app.di2.ProviderUtils
import app.di2.SignUpNavAction
import app.di2.StepNavAction
import app.di2.StopDetailNavAction
import preference.PreferenceSyncer
import retrofit2.Call
import version.VersionCheckCallback
import version.UserPreferences
import results.LauncherCallback
import routing.DestinationListener
import app.core.common.AnalyticsEvents
import app.core.common.InjectableFragment
import app.core.common.OfflineBanner
import app.core.common.ScreenController
import app.core.common.ScreenViewTracker
import shared.SnackBarContent
import preference.SyncCallback
import app.ui2.MainActivityBindingBase
import widget.update.WidgetUpdater

class MainActivity : InjectingActivity() {

    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the activity reaches STARTED; registering later throws.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), LauncherCallback())
    /**
     * The four view models are lazily created, scoped to this activity, and kept across
     * configuration changes.
     */
    private val oldViewModel by viewModels<MainViewModelOld>()
    private val viewModel by viewModels<MainViewModel>()
    private val cardsViewModel by viewModels<MyBeltefenCardsViewModel>()
    /**
     * Renames the JVM getter of this delegated property so it does not clash with the explicit
     * getUserViewModel() method below.
     */
    @get:JvmName("userViewModelLazy") private val userViewModel by viewModels<UserViewModel>()
    /** The newest device location (MainLocationCallback). */
    val navigationLiveData = MutableLiveData<Location?>()
    /**
     * Refers to the same MutableLiveData object, not a copy.
     */
    private val navigationLiveDataAlias = navigationLiveData
    lateinit var binding: MainActivityBindingBase
    var navController: NavController? = null
    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var preferencesRepositoryOld: PreferenceSyncer
    @Inject
    lateinit var connectionStateMonitor: ScreenController
    /**
     * Set from the launch intent in onCreate and forwarded to the itinerary search screen as its
     * "fromWidget" argument.
     */
    private var fromWidget = false
    /**
     * Only a true value makes onCreate force a user refresh; null and false both skip it.
     */
    var pendingLanguageChange: Boolean? = null
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
    /**
     * Initialized in onCreate, which the lifecycle always runs before onResume and onPause use it.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * One instance is kept so that removeLocationUpdates in onPause matches the callback
     * registered in onResume.
     */
    private val locationCallback = MainLocationCallback(this)

    fun getMainViewModel(): MainViewModel {
        return viewModel
    }

    fun getMainViewModelOld(): MainViewModelOld {
        return oldViewModel
    }

    /**
     * Reads the stored launch-screen label, keeps ITINERARY when the label is missing or not found
     * in tabsByLabel, and maps the tab to a graph destination. For example, an unknown label keeps
     * ITINERARY, which falls to the else branch and gives R.id.dashboardFragment.
     */
    fun getStartTabFragmentId(): Int {
        val sharedPreferences = preferencesRepositoryOld.store.preferences
        var startTab = NavigationTab.ITINERARY
        val tabName = sharedPreferences.getString("CXM_Launch_Screen", "ITINERARY")
        if (tabName != null) {
            NavigationTab.tabsByLabel[tabName]?.let { startTab = it }
        }
        return when (startTab) {
            NavigationTab.LINES -> R.id.linesFragment
            NavigationTab.STOPS -> R.id.stopsFragment
            NavigationTab.WALLET -> R.id.wallet_nav_graph
            NavigationTab.SETTINGS -> R.id.settingsFragment
            else -> R.id.dashboardFragment
        }
    }

    fun getUserViewModel(): UserViewModel {
        return userViewModel
    }

    /** Fetches the user's profile again (after a login or when the account asks for it). */
    fun refreshUserData() = userViewModel.refreshUser({}, false)

    /**
     * Takes the first child fragment of the navigation host and forwards the network flag only
     * when it is an InjectableFragment; other fragments are left untouched.
     */
    fun setChildFragmentFlag(isNetWorkAvailable: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.main_navigation_container)
        if(fragment !=null && fragment.childFragmentManager.fragments[0]!=null) {
                val currentFragment = fragment.childFragmentManager.fragments[0]
                if (currentFragment is InjectableFragment) {
                    currentFragment.onToggleChanged(isNetWorkAvailable)
                }
        }
    }

    /**
     * Picks where navigation starts from the intent's URI. Almost every path rebuilds the graph
     * through navigateToTab, which resets the back stack to the chosen tab. The exceptions are an
     * order link arriving while a destination is already shown, which keeps the current screen,
     * and "Set_Settings" with an existing controller, which selects the bottom-bar item inside the
     * current graph. An intent without data, or a link without a "destination" parameter, opens
     * the configured start tab.
     */
    fun handleDeepLink(intent: Intent) {
        val deepLink = intent.data
        if (deepLink != null) {
            val deepLinkString = deepLink.toString()
            if (deepLinkString.startsWith("exampleapp://pass.example/order")) {
                // If there is no current destination or navController is not set yet, this falls through to the
                // start-tab navigation at the end.
                if (navController?.currentDestination != null) {
                    return
                }
            } else {
                val destinationParam = deepLink.getQueryParameter("destination")
                if (destinationParam != null) {
                    when (destinationParam) {
                        "Sto_Stops" -> navigateToTab(this, R.id.stopsFragment)
                        "Lin_Lines" -> navigateToTab(this, R.id.linesFragment)
                        "Iti_Itinerary" -> navigateToTab(this, R.id.dashboardFragment)
                        "Wal_Wallet" -> navigateToTab(this, R.id.wallet_nav_graph)
                        "Set_Settings" -> {
                            // Check we already have a navController set before navigating
                            if (navController == null) {
                                navigateToTab(this, R.id.settingsFragment)
                            } else {
                                binding.bottomNavigationView.selectedItemId = R.id.settingsFragment
                            }
                        }
                        else -> navigateToTab(this, getStartTabFragmentId())
                    }
                } else {
                    navigateToTab(this, getStartTabFragmentId())
                }
                return
            }
        }
        navigateToTab(this, getStartTabFragmentId())
    }

    /**
     * Registers handlers 8, 9 and 10 for favorites, the what's-new trigger and the terms-update
     * trigger; onCreate calls it between the handler 15 and 16 registrations.
     */
    fun observeViewModels() {
        val allFavoritesLiveData = AllFavoritesFetcher(oldViewModel.favoritesRepository).asLiveData
        allFavoritesLiveData.observe(this, MainActivityCallback(this, 8))
        viewModel.whatsNewDue.observe(this, MainActivityCallback(this, 9))
        viewModel.termsUpdateRequired.observe(this, MainActivityCallback(this, 10))

    }

    /**
     * Shows the text in the activity's own snackbar view from the binding.
     */
    fun showMessage(message: String) {
        binding.snackBar.show(SnackBarContent(message))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Runs before onCreate, so the chosen locale is in place before any layout or string resource
     * is resolved. For example, a stored "FR" is lowercased to "fr"; on a device whose locale is
     * "en", Locale("fr") becomes the JVM default and is written into both the activity's and the
     * application's resource configuration. A null or empty stored value leaves everything
     * unchanged.
     */
    override fun attachBaseContext(context: Context) {
        // Retrieve the language code directly from SharedPreferences
        val sharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val defaultLanguage = Locale.getDefault().language // System's default language code
        var languageCode = sharedPreferences.getString("CXM_Application_language", defaultLanguage)
            ?.lowercase(Locale.getDefault()) // Get from prefs or default

        // Apply the retrieved language code if it's different from the current language
        val configuration = context.resources.configuration
        var currentLocale = configuration.locales[0]

        if (!languageCode.isNullOrEmpty() && currentLocale.language != languageCode) {
            val newLocale = Locale(languageCode)
            Locale.setDefault(newLocale)
            configuration.setLocale(newLocale)
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            if (context.applicationContext != null) {
                context.applicationContext.resources.updateConfiguration(configuration, context.applicationContext.resources.displayMetrics)
            }
        }
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate but before setContentView, so the layout is inflated with this
        // theme.
        setTheme(R.style.AppTheme_NoActionBar)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        WindowHelper.setup(window, true)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Handle an incoming deep link
        handleDeepLink(intent)

        // Each MainActivityCallback index selects the handler for the observed value
        viewModel.showNotificationRationale.observe(this, MainActivityCallback(this, 7))
        // These observers are bound to the activity's lifecycle and are dropped when it is
        // destroyed.
        userViewModel.state.displayModal.observe(this, MainActivityCallback(this, 17))
        userViewModel.snackBarContentType.observe(this, MainActivityCallback(this, 18))

        (application as? ApplicationController)?.serviceUnavailableEvent?.observe(this, MainActivityCallback(this, 19))
        connectionStateMonitor.observe(this, MainActivityCallback(this, 20))


        // Handler 0 takes the signed-in flag; UserViewModel has no second user live data for handler 1.
        userViewModel.isLoggedIn.observe(this, MainActivityCallback(this, 0))
        userViewModel.isConfirmed.observe(this, MainActivityCallback(this, 2))

        // Handlers 3 and 4 react to shutdown and restart events from the old view model; 13 to 15
        // cover app updates, the profile screen and the expiring-card count.
        oldViewModel.eventShutdownFragment.observe(this, MainActivityCallback(this, 3))
        oldViewModel.eventRestartFragment.observe(this, MainActivityCallback(this, 4))
        oldViewModel.appUpdateLiveData.observe(this, MainActivityCallback(this, 13))
        oldViewModel.openMyProfile.observe(this, MainActivityCallback(this, 14))
        oldViewModel.expiringCardsCount.observe(this, MainActivityCallback(this, 15))
        observeViewModels()
        oldViewModel.reviewDue.observe(this, MainActivityCallback(this, 16))

        if (pendingLanguageChange == true) {
            // Handler 5 receives the result of the forced refresh requested with true.
            userViewModel.refreshUser(MainActivityEventHandler(this, 5), true)
        }

        // Onboarding and the normal startup path exclude each other: the dashboard binding, card
        // sync and version check run only when no onboarding is needed.
        if (viewModel.needsOnboarding()) {
            val action = OnBoardingNavAction().apply {
                // The onboarding destination is asked to open on the account page.
                arguments.put("requestAccountPage", true)
            }
            // A recreated activity's restored back stack already holds the onboarding.
            if (savedInstanceState == null) navController?.navigate(action)
        } else {
            binding.viewModel = oldViewModel
            oldViewModel.isFirstDashboardAccess.value = true
            // The account's cards, synced at start: the cards expiring soon, or holding a contract
            // that does, are counted for the expiry snackbar (handler 15).
            if (userPreferences.sharedPreferencesUtil.hasAccount()) lifecycleScope.launch {
                // The collection runs in lifecycleScope and is cancelled when the activity is
                // destroyed, and each Success event replaces the count. For example, three cards
                // where one expires soon and another holds an expiring contract give a count of 2.
                cardsViewModel.beltefenUseCase.getMobibs().collect { event ->
                    if (event is user.model.Success) oldViewModel.expiringCardsCount.value =
                        event.data.count { it.isExpiringSoon || it.contracts.any { contract -> contract.isExpiringSoon() } }
                }
            }
            val versionChecker = oldViewModel.versionChecker
            val callback = ViewModelCallback(oldViewModel, 11)
            // The SYSTEM parameters are fetched asynchronously, and the update check's result
            // reaches the old view model's appUpdateLiveData through callback 11.
            @Suppress("UNCHECKED_CAST")
            (versionChecker.systemService.getAppInformation() as Call<Any>).enqueue(VersionCheckCallback(versionChecker, callback))
        }

        // Intent extras are ignored while onboarding is pending, so onboarding cannot be bypassed
        // from a widget or notification, and on a recreated activity, whose restored back stack
        // already holds what they opened.
        if (savedInstanceState == null && !viewModel.needsOnboarding()) {
            // Read before the "type" check so that fromWidget is set even when a tab type decides
            // the navigation.
            val fragmentName = intent.getStringExtra("FRAGMENT_TO_DISPLAY")
            fromWidget = intent.getBooleanExtra("FromWidget", false)
            // The presence of this extra, whatever its value, is treated as an opened push
            // notification.
            if (intent.hasExtra("google.sent_time")) {
                AnalyticsEvents.sendEvent(this, "Sta_PushNotification_CLick", null)
            }
            // A "type" extra takes precedence over FRAGMENT_TO_DISPLAY. An unrecognized type
            // matches no branch and navigates nowhere, leaving the tab chosen by handleDeepLink.
            if (intent.hasExtra("type")) {
                when (intent.getStringExtra("type")) {
                    "Sto_Stops" -> {
                        navigateToTab(this, R.id.stopsFragment)
                    }
                    "Lin_Lines" -> {
                        navigateToTab(this, R.id.linesFragment)
                    }
                    "Iti_Itinerary" -> {
                        navigateToTab(this, R.id.dashboardFragment)
                    }
                    "Wal_Wallet" -> {
                        navigateToTab(this, R.id.wallet_nav_graph)
                    }
                }
            } else if (fragmentName != null) {
                // A missing mode falls back to "SEARCH_STOP", and favorites are offered only for
                // "ADD_STOP"; createSearchIntent below builds these extras.
                if (fragmentName == FilteredSearchFragment::class.java.name) {
                    val searchMode = intent.getStringExtra("SEARCH_MODE")
                    val searchArgs = FilteredSearchArgs(searchMode ?: "SEARCH_STOP")
                    searchArgs.arguments.put("showSeeFavorites", searchMode == "ADD_STOP")
                    navController?.navigate(searchArgs)

                } else if (fragmentName == StopDetailFragment::class.java.name) {
                    // The parcelable stop is converted to the domain model. A missing line passes
                    // null fields into fromString, absent connections become an empty list, and a
                    // missing STOP extra navigates nowhere.
                    val stopParam = intent.getParcelableExtra<Stop>("STOP")
                    stopParam?.let {
                        val stopLine = stopParam.line
                        val line = DomainLine(
                            stopLine?.id,
                            TransportMode.fromString(stopLine?.mode),
                            stopLine?.frontColor,
                            stopLine?.backColor,
                            stopLine?.terminalA?.name,
                            stopLine?.terminalB?.name,
                            Direction.fromString(stopLine?.direction)
                        )
                        val lines = stopParam.lines?.map {
                            DomainLine(
                                it.id,
                                TransportMode.fromString(it.mode),
                                it.frontColor,
                                it.backColor,
                                it.terminalA?.name,
                                it.terminalB?.name,
                                Direction.fromString(it.direction)
                            )
                        } ?: emptyList()
                        // The domain stop keeps no position or stop code, and its departures
                        // hold the time and the destination.
                        val departures = stopParam.nextDepartures.map {
                            Departure(
                                arrivalTime = it.time, message = null, direction = it.destination
                            )
                        }
                        val stop = DomainStop(
                            id = stopParam.stopId,
                            name = stopParam.name,
                            line = line,
                            connections = lines,
                            direction = stopParam.direction,
                            departures = departures
                        )
                        navController?.navigate(StopDetailNavAction(stop))
                    }
                } else if (fragmentName == LineDetailFragment::class.java.name) {
                    // The line is converted the same way as a stop's line; the data origin
                    // defaults to "OTHER" when the extra is absent.
                    val parcelableLine = intent.getParcelableExtra<Line>("line")
                    parcelableLine?.let {
                        val dataOrigin = intent.getStringExtra("ARG_DATA_ORIGIN")
                        val line = DomainLine(
                            parcelableLine.id,
                            TransportMode.fromString(parcelableLine.mode),
                            parcelableLine.frontColor,
                            parcelableLine.backColor,
                            parcelableLine.terminalA?.name,
                            parcelableLine.terminalB?.name,
                            Direction.fromString(parcelableLine.direction)
                        )
                        val action = LineDetailNavAction(line).apply {
                            arguments.put("dataOrigin", dataOrigin ?: "OTHER")
                        }
                        navController?.navigate(action)
                    }
                } else if (fragmentName == LoginFragment::class.java.name) {
                    navController?.navigate(ActionFactory.loginAction())
                } else if (fragmentName == ItinerarySearchFragment::class.java.name) {
                    // The place is passed on even when the extra is missing, so the search screen
                    // can receive a null destination.
                    val place = intent.getParcelableExtra<Place>("PLACE")
                    val itinerarySearchArgs = ItinerarySearchArgs()
                    itinerarySearchArgs.arguments.put("destination", place)
                    itinerarySearchArgs.arguments.put("fromWidget", fromWidget)
                    navController?.navigate(itinerarySearchArgs)
                } else if (fragmentName == SignupFragment::class.java.name) {
                    navController?.navigate(SignUpNavAction())
                } else if (fragmentName == SSLCertificateExpiredDialogFragment::class.java.name) {
                    navController?.navigate(ActionOnlyNavDirections(R.id.action_global_sslCertificateExpiredFragment))
                } else if (fragmentName == StepFragment::class.java.name) {
                    // The step index defaults to 0 and tracking to false; without an itinerary no
                    // navigation happens.
                    val itinerary = intent.getParcelableExtra<Itinerary>("EXTRA_ITINERARY")
                    val stepNb = intent.getIntExtra("EXTRA_POSITION", 0)
                    val isTrackedItinerary = intent.getBooleanExtra("EXTRA_TRACK", false)
                    itinerary?.let {
                        navController?.navigate(StepNavAction(itinerary).apply {
                            arguments.put("selectedStep", stepNb)
                            arguments.put("track", isTrackedItinerary)
                        })
                    }
                } else if (fragmentName == WalletDashboardFragment::class.java.name) {
                    // Unlike the other targets, the wallet is opened by rebuilding the graph with
                    // the wallet graph as its start destination.
                    navigateToTab(this, R.id.wallet_nav_graph)
                }
            }

        }

        // Falls back to the activity when no application context is available.
        val applicationContext = this.applicationContext ?: this

        reviewManager = ReviewManagerFactory.create(applicationContext)
        // A review flow is requested on every onCreate; the completed task goes to
        // FunctionCallback index 9.
        val request = reviewManager!!.requestReviewFlow()
        request.addOnCompleteListener(FunctionCallback(this, 9))

        WidgetUpdater.updateStopsWidget(this)


        // Assumes the repository is a UserRepositoryImpl; any other implementation makes this cast
        // throw.
        val userRepositoryImpl = viewModel.userRepository as UserRepositoryImpl

        // When the stored version differs from the current one, reset the terms acceptance
        // for versions older than 2.7.0 and store the current version
        val currentVersion = userRepositoryImpl.sharedPreferencesUtil.getAppVersion()
        // Any stored version other than "2.12.2" counts as an upgrade, including an empty value on
        // a first run.
        val isUpgrade = userRepositoryImpl.sharedPreferencesUtil.getAppVersion().isEmpty() || (currentVersion != "2.12.2")
        if (isUpgrade) {
            if (!viewModel.needsOnboarding()) {
                // Compares the stored version with 2.7.0 part by part, splitting on dots and
                // dashes and comparing numerically when both parts are integers, otherwise as
                // strings. For example, "2.6.5" against "2.7.0" is equal at 2, then 6 is below 7,
                // giving -1. "2.7" against "2.7.0" compares only two parts and gives 0. An empty
                // stored version splits to one empty part, and "" compared with "2" as strings
                // gives -1.
                val storedParts = Regex("[.-]").split(userRepositoryImpl.sharedPreferencesUtil.getAppVersion())
                val tosParts = Regex("[.-]").split("2.7.0")
                var comparison = 0
                for (index in 0 until minOf(storedParts.size, tosParts.size)) {
                    val storedPart = storedParts.getOrNull(index)
                    val tosPart = tosParts.getOrNull(index)
                    if (storedPart == null && tosPart != null) {
                        comparison = -1
                        break
                    }
                    if (storedPart != null && tosPart == null) {
                        comparison = 1
                        break
                    }
                    val left = storedPart ?: "0"
                    val right = tosPart ?: "0"
                    val leftNumber = left.toIntOrNull()
                    val rightNumber = right.toIntOrNull()
                    val result = if (leftNumber != null && rightNumber != null) {
                        leftNumber.compareTo(rightNumber)
                    } else {
                        left.compareTo(right)
                    }
                    if (result != 0) {
                        comparison = result
                        break
                    }
                }
                // Only a stored version below 2.7.0 clears the terms acceptance and raises the
                // terms-update trigger (handler 10).
                if (comparison == -1) {
                    ProviderUtils.putBoolean(userRepositoryImpl.sharedPreferencesUtil.preferences, "TOS_ACCEPTED", false)
                    viewModel.termsUpdateRequired.value = true
                }
                // An upgraded app shows what's new (handler 9 opens the sheet).
                viewModel.whatsNewDue.value = true
            }
            // Written even while onboarding is pending, so the launch after onboarding is no
            // longer treated as an upgrade and shows no what's-new sheet.
            userRepositoryImpl.sharedPreferencesUtil.preferences.edit().putString("APP_VERSION", "2.12.2").apply()
        }

        // The screen-view name follows the stored application language; any value other than "FR"
        // or "NL" is reported as English.
        ScreenViewTracker.trackScreenView(
            this,
            when (preferencesRepositoryOld.store.getApplicationLanguage()) {
                "FR" -> "MarketingScreenViewFR"
                "NL" -> "MarketingScreenViewNL"
                else -> "MarketingScreenViewEN"
            }, null
        )

    }

    /**
     * Handles the new intent as a deep link.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        // Only the deep-link routing runs for a new intent; the FRAGMENT_TO_DISPLAY and "type"
        // extras are read in onCreate alone.
        super.onNewIntent(intent, caller)
        handleDeepLink(intent)
    }

    override fun onPause() {
        super.onPause()
        //stop location updates when Activity is no longer active
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Work that depends on preferences, connectivity and permissions is repeated on every resume,
     * since each may change while the activity is in the background.
     */
    override fun onResume() {
        super.onResume()

        // A favorites language change for a user with an account triggers a reload of all stop
        // lists, handled by handler 6.
        if (oldViewModel.settingsRepository.store.preferences.getBoolean(
                "FAVORITES_LANGUAGE_CHANGED",
                false
            ) && userPreferences.sharedPreferencesUtil.hasAccount()
        ) {
            val stopsListsLiveData = oldViewModel.favoritesRepository.getAllStopsLists()
            stopsListsLiveData.observe(this, MainActivityCallback(this, 6))
        }

        // The offline banner and the child fragment's flag are updated only when offline here;
        // ScreenController.isNetworkAvailable is a shared static flag.
        if (!ScreenController.isNetworkAvailable) {
            OfflineBanner.updateOfflineBanner(this)
            setChildFragmentFlag(false)
        }

        // Build a location request, this will allow the app to receive location updates
        val locationRequest = LocationRequest().apply {
            // Updates are asked for every 10,000 ms and only after a move of at least 5 metres.
            interval = 10000L
            setSmallestDisplacement(5f)
        }

        // Check if we have permission to access location
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            // Results are delivered on the main thread to MainLocationCallback until onPause
            // removes it.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Check for language change
        if (preferencesRepositoryOld.store.hasAccount()) {
            val listOfPref = mutableListOf<Preference>()
            if (preferencesRepositoryOld.store.preferences.getBoolean("LANGUAGE_CHANGED", false)
            ) {
                listOfPref.add(
                    Preference(
                        "CXM_Application_language",
                        preferencesRepositoryOld.store.getApplicationLanguage(),
                        1
                    )
                )
                // The interface language and the names language are sent together in one sync
                // call, each with the value 1 as the third argument.
                listOfPref.add(
                    Preference(
                        "CXM_IV_names_language",
                        preferencesRepositoryOld.store.getNamesLanguage(),
                        1
                    )
                )
                // Once uploaded, the language change is no longer pending.
                preferencesRepositoryOld.syncPreferences(ArrayList(listOfPref), SyncCallback {
                    // Until this callback runs the flag stays set, so each onStart with an account
                    // sends both preferences again.
                    ProviderUtils.putBoolean(preferencesRepositoryOld.store.preferences, "LANGUAGE_CHANGED", false)
                })
            }
        }
    }

    companion object SearchIntents {
        /**
         * Looks up the navigation host, stores its controller on the activity, inflates nav_graph
         * fresh with the given start destination and sets it, which resets the back stack, then
         * wires the bottom bar to it. The destination listener is added only when the controller
         * differs from the stored one, so repeated calls on the same controller do not stack
         * listeners. If the host fragment is missing, activity.navController becomes null and no
         * graph is set.
         */
        @JvmStatic
        fun navigateToTab(activity: MainActivity, destinationId: Int) {
            val navHostFragment = activity.supportFragmentManager
                .findFragmentById(R.id.main_navigation_container) as NavHostFragment?
            val navController = navHostFragment?.navController
            val isNewController = activity.navController !== navController
            activity.navController = navController
            if (navController != null) {
                val graph = navController.navInflater.inflate(R.navigation.nav_graph)
                graph.setStartDestination(destinationId)
                navController.setGraph(graph, null)
                NavigationUI.setupWithNavController(activity.binding.bottomNavigationView, navController)
                if (isNewController) {
                    navController.addOnDestinationChangedListener(DestinationListener(activity, 1))
                }
            }
        }

        /**
         * Builds the extras that onCreate reads to open FilteredSearchFragment. A null mode
         * becomes "SEARCH_STOP" there, and the extras take effect only when the activity is newly
         * created.
         */
        fun createSearchIntent(context: Context, searchMode: String?): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra("FRAGMENT_TO_DISPLAY", FilteredSearchFragment::class.java.name)
                putExtra("SEARCH_MODE", searchMode)
            }
        }
    }
}
