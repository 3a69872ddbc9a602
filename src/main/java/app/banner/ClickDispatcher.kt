/*
 * Sends clicks from many screens through one View.OnClickListener. The constructor stores a target
 * object and an integer kind. On each click, onClick casts target to the type that kind expects
 * and runs that screen's action. Kinds 0 to 20 each pick their own cast, and any other kind treats
 * target as an ItineraryAdapter. The actions include forwarding events to view models, navigating,
 * logging analytics and dismissing views, and kind 17 builds a camera animation that turns the map
 * back to bearing 0. If target and kind do not match, the unchecked cast throws ClassCastException
 * at click time, not at construction.
 */
package app.banner

import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.animation.AnimationUtils
import androidx.navigation.l_2
import dashboard.actions.ActionDashboardToItinerarySearchFragment
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.ui.GalvinorEmptyPaymentHistoryFragment
import be.evletor.mivb.mobile.galvinor.ui.PurchaseFragment
import be.evletor.mivb.mobile.galvinor.ui.PurchaseHistoryFragment
import be.evletor.mivb.mobile.common.FakeSearchBarView
import be.evletor.mivb.mobile.common.SSLCertificateExpiredDialogFragment
import be.evletor.mivb.mobile.common.SnackBarView
import be.evletor.mivb.mobile.common.WebViewFragment
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.dashboard.presentation.DashboardFragment
import be.evletor.mivb.mobile.itinerary.StepOverviewFragment
import be.evletor.mivb.mobile.itinerary.WalkStepFragment
import be.evletor.mivb.mobile.onboarding.OnBoardingDefaultFragment
import be.evletor.mivb.mobile.onboarding.OnBoardingFragment
import be.evletor.mivb.mobile.onboarding.OnBoardingPagerAdapter
import be.evletor.mivb.mobile.setting.PreferencesFragmentViewModel
import be.evletor.mivb.mobile.whatsnew.WhatsNewDialogFragment
import com.facebook.login.DeviceAuthDialog
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.plugin.animation.CameraAnimationsPluginImpl
import com.mapbox.maps.plugin.animation.CameraAnimatorType
import com.mapbox.maps.plugin.animation.CameraAnimatorsFactory
import com.mapbox.maps.util.isEmpty
import app.core.common.AnalyticsEvents
import common.CertificateDialogActions
import app.core.common.ListItemViewModel
import app.dashboard.AddressAdapter
import app.payment.events.InfoClicked
import app.payment.events.LoadMoreClicked
import app.payment.events.NavigateToSummary
import app.util3.ItineraryAdapter
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.pow
import navigation.ActionNavDirections
import ui.ComposeHolder

/**
 * Shared click listener; [kind] selects the action performed on [target].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Casts to function types (kinds 0 and 18) cannot be checked at runtime because generic types
     * are erased, so the compiler warning is suppressed here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // Branches share no work or state. Each reads only target, and a few also use the clicked
        // view v or the target's own context.
        when (kind) {
            // The target is a one-argument callback, and this branch always passes it the
            // InfoClicked event object.
            0 -> (target as (Any?) -> Unit).invoke(InfoClicked)
            // This forwards the LoadMoreClicked event to the payment-history view model, which
            // decides what loading means.
            1 -> (target as PurchaseHistoryFragment).vmPaymentHistory.onEvent(LoadMoreClicked)
            2 -> {
                val f = target as OnBoardingDefaultFragment
                (f.parentFragment as OnBoardingFragment).finishOnBoarding(0)
                // The map holds one analytics parameter naming the screen, and it is sent with the
                // Login_Button event.
                val map = HashMap<String, String>()
                map["Screenname"] = "Onb_Account"
                // v must not be null because its context is needed for logging; a null view makes
                // the !! throw NullPointerException.
                AnalyticsEvents.logEvent(v!!.context, "Login_Button", map)
            }
            3 -> {
                val f = target as OnBoardingFragment
                // Example: with pageCount 4, clicks on pages 0 to 2 move the pager forward one
                // page, and only a click on page 3 reaches the finishing branches.
                val current = f.binding.viewPager.currentItem
                // The pager's adapter must be an OnBoardingPagerAdapter, since pageCount is read
                // from it.
                val adapter = f.binding.viewPager.adapter as OnBoardingPagerAdapter
                if (current < adapter.pageCount - 1) {
                    val pager = f.binding.viewPager
                    pager.currentItem = pager.currentItem + 1
                } else if (f.featureFlags.isAccountEnabled()) {
                    val event = "Signup_Button"
                    f.analyticsTracker.track(AnalyticsEvent(event))
                    f.finishOnBoarding(2)
                } else {
                    f.finishOnBoarding(1)
                }
            }
            4 -> (target as WhatsNewDialogFragment).dismiss()
            5 -> {
                val f = target as GalvinorEmptyPaymentHistoryFragment
                // Tracking runs only while the fragment has a context, but the navigation below
                // runs in either case.
                f.context?.let {
                    f.analyticsTracker.track(
                        AnalyticsEvent(
                            "Buy_Tickets",
                            Type.EVENT,
                            listOf(EventParam("Screenname", "Wal_PaymentHistory"))
                        )
                    )
                }
                f.navigate(ActionNavDirections(R.id.action_paymentHistoryFragment_to_galvinorPurchaseFragmentv))
            }
            6 -> (target as PurchaseFragment).viewModel.onEvent(NavigateToSummary)
            // The URL comes from a string resource read through the view model's application
            // context, so no fragment context is needed.
            7 -> { val vm=target as PreferencesFragmentViewModel
                // The resolved string is emitted on openUrlEvent, and its collectors decide how
                // the URL is opened.
                vm.openUrlEvent.emit(vm.appContext.getString(R.string.stop_names_languages_setting_section_url))
            }
            8 -> (target as kh.m0_2).cancel()
            9 -> { val f = target as StepOverviewFragment
                // The event is logged only when the fragment is attached to an activity, but the
                // flag below is set to true either way.
                f.activity?.application?.let { AnalyticsEvents.logEvent(it,"CenterMap",null) }
                f.mapBoxUtil.isUserTouchingMap = true
            }
            10 -> { val f = target as WalkStepFragment
                // Unlike kind 9, mapBoxUtil can be null here, and then both the log and the flag
                // are skipped.
                f.mapBoxUtil?.let { util ->
                    f.activity?.let { s -> AnalyticsEvents.logEvent(s.application,"CenterMap",null) }
                    util.isUserTouchingMap = true } }
            11 -> { val b=target as FakeSearchBarView
                // The value read through l_2 from the view is cast to MainActivity, so this branch
                // needs the search bar to be hosted in that activity.
                l_2.b(l_2.a(b).a as MainActivity)
                    .q(ActionDashboardToItinerarySearchFragment()) }
            // This is the only branch that emits null, so collectors of selection must accept a
            // null value.
            12 -> (target as ListItemViewModel).selection.emit(null)
            // Fragment.context is null when the dialog is detached, and it is passed on unchanged
            // in that case.
            13 -> CertificateDialogActions.confirm((target as SSLCertificateExpiredDialogFragment).context)
            14 -> { val b =target as SnackBarView
                // The animation is loaded from the view's own context and started after visibility
                // is already set to GONE.
                val animation = AnimationUtils.loadAnimation(b.context, R.anim.slide_down)
                b.visibility=View.GONE; b.startAnimation(animation) }
            15 -> (target as WebViewFragment).close()
            16 -> (target as AddressAdapter).onItemClick.invoke()
            17 -> {
                // Compass click: turns the camera back to bearing 0, animated when an animations plugin is present
                val compassView = target as rr.c_2
                val compass = compassView.d
                // The whole reset is skipped when compassView.d is null, and it runs only while
                // compass.h.k is true.
                if (compass != null) {
                    val defaultBearing = 0.0
                    if (compass.h.k) {
                        val animationsPlugin = compass.f
                        if (animationsPlugin != null) {
                            // Only bearing is set, so every other end value below falls back to
                            // the current camera state.
                            val options = CameraOptions.Builder().bearing(defaultBearing).build()
                            val animationOptionsBuilder = com.mapbox.maps.plugin.animation.j_2.a_2()
                            animationOptionsBuilder.a = "Maps-Compass"
                            animationOptionsBuilder.b = 300L
                            val animationOptions = com.mapbox.maps.plugin.animation.j_2(
                                animationOptionsBuilder.a,
                                animationOptionsBuilder.b,
                                null,
                                animationOptionsBuilder.c
                            )
                            val impl = animationsPlugin as CameraAnimationsPluginImpl
                            // Bearing is always set in these options, so isEmpty is false and the
                            // warning path is not taken for this click.
                            if (options.isEmpty) {
                                MapboxLogger.logW(
                                    "Mbgl-CameraManager",
                                    "No-op flyTo camera high-level animation as CameraOptions.isEmpty == true."
                                )
                            } else {
                                val factory = impl.cameraAnimationsFactory
                                val transform = factory.a
                                val projection = factory.b
                                val cameraManager = factory.c
                                val cameraState = cameraManager.cameraState
                                val startPadding = cameraState.padding
                                // Each end value is the option when it is set and the current
                                // camera value otherwise. With only bearing given, center, zoom,
                                // pitch and padding end where they start.
                                val endPadding = options.padding ?: startPadding
                                val endCenter = com.mapbox.maps.plugin.animation.a_2.g(options.center ?: cameraState.center)
                                val endZoom: Double = options.zoom ?: cameraState.zoom
                                val endBearing: Double = options.bearing ?: cameraState.bearing
                                val startPitch = cameraState.pitch
                                val endPitch: Double = options.pitch ?: startPitch
                                val startBearing = cameraState.bearing
                                // startZoom is log2 of 2 to the power of zoom, which returns the
                                // current zoom up to rounding. For example, zoom 14 gives scale
                                // 16384, and log2 of that is 14 again.
                                val startScale = 2.0.pow(cameraState.zoom)
                                val startZoom = log2(startScale)
                                // The target zoom is limited to the camera bounds, so a current
                                // zoom that lies outside the bounds still produces a zoom change.
                                val clampedZoom = endZoom.coerceIn(cameraManager.bounds.minZoom, cameraManager.bounds.maxZoom)
                                val startCenter = com.mapbox.maps.plugin.animation.a_2.e(
                                    com.mapbox.maps.plugin.animation.a_2.g(cameraState.center),
                                    endCenter
                                )
                                // Both centers are projected at the same start scale, so the
                                // distance between the two points measures the pan in pixels at
                                // the current zoom.
                                val startPoint = projection.project(startCenter, startScale)
                                val endPoint = projection.project(endCenter, startScale)
                                val size = transform.size
                                val pixelRatio = transform.mapOptions.pixelRatio
                                // If padding leaves some room in both width and height, the padded
                                // viewport is used; otherwise the full viewport is used. In both
                                // cases each side is divided by pixelRatio and the larger result
                                // is kept. Example: 1080 by 1920 with zero padding and ratio 2
                                // gives max(540, 960), which is 960.
                                val startWorldSize =
                                    if (size.width.toDouble() != endPadding.right + endPadding.left &&
                                        size.height.toDouble() != endPadding.top + endPadding.bottom
                                    ) {
                                        max(
                                            (size.width - endPadding.left - endPadding.right) / pixelRatio.toDouble(),
                                            (size.height - endPadding.top - endPadding.bottom) / pixelRatio.toDouble()
                                        )
                                    } else {
                                        max(
                                            size.width.toDouble() / pixelRatio.toDouble(),
                                            size.height.toDouble() / pixelRatio.toDouble()
                                        )
                                    }
                                // Each zoom level halves the visible world size, so zooming in by
                                // 1 from 960 gives 480. An unchanged zoom leaves endWorldSize
                                // equal to startWorldSize.
                                val endWorldSize = startWorldSize / 2.0.pow(clampedZoom - startZoom)
                                val distance = hypot(
                                    com.mapbox.maps.plugin.animation.a_2.c(endPoint, startPoint).x,
                                    com.mapbox.maps.plugin.animation.a_2.c(endPoint, startPoint).y
                                )
                                // Both radii stay infinite when the two centers coincide, which is
                                // the normal compass case. Otherwise the factory computes them,
                                // with 0 selecting the start radius and 1 the end radius.
                                var endRadius = Double.POSITIVE_INFINITY
                                val startRadius = if (distance == 0.0) {
                                    Double.POSITIVE_INFINITY
                                } else {
                                    CameraAnimatorsFactory.a(endWorldSize, startWorldSize, distance, 0)
                                }
                                if (distance != 0.0) {
                                    endRadius = CameraAnimatorsFactory.a(endWorldSize, startWorldSize, distance, 1)
                                }
                                // The zoom-only path is chosen when the centers are within 1e-6
                                // pixels of each other or when either radius is infinite.
                                val isZoomOnly = abs(distance) < 1e-06 || startRadius.isInfinite() || endRadius.isInfinite()
                                // In the zoom-only case, duration is the absolute log of the size
                                // ratio; otherwise it is the radius difference. Either value is
                                // then divided by 1.42. With no pan and no zoom change, ln(1) is
                                // 0, so the duration is 0.
                                val duration =
                                    (if (isZoomOnly) abs(ln(endWorldSize / startWorldSize)) else endRadius - startRadius) / 1.42
                                val centerEvaluator = com.mapbox.maps.plugin.animation.g_2(
                                    factory, duration, startPoint, endPoint, startScale,
                                    isZoomOnly, startWorldSize, startRadius, distance
                                )
                                val centerOptionsBuilder = com.mapbox.maps.plugin.animation.f_2.a_2(endCenter)
                                centerOptionsBuilder.b = startCenter
                                val centerOptions = centerOptionsBuilder.a()
                                val animatorOptions = CameraAnimatorsFactory.e
                                val centerAnimator = mr.b_2(
                                    centerEvaluator, centerOptions, true,
                                    animatorOptions[CameraAnimatorType.CENTER]
                                )
                                val zoomEvaluator = com.mapbox.maps.plugin.animation.h_2(
                                    duration, factory, startZoom, isZoomOnly,
                                    endWorldSize, startWorldSize, startRadius
                                )
                                val zoomOptionsBuilder = com.mapbox.maps.plugin.animation.f_2.a_2(clampedZoom)
                                zoomOptionsBuilder.b = startZoom
                                val zoomOptions = zoomOptionsBuilder.a()
                                // The center and zoom animators are always included. Bearing,
                                // pitch and padding animators are added only when their end value
                                // differs from their start value.
                                val animators = arrayListOf<com.mapbox.maps.plugin.animation.animator.b_2>(
                                    centerAnimator,
                                    mr.f_2(zoomEvaluator, zoomOptions, animatorOptions[CameraAnimatorType.ZOOM])
                                )
                                // For the compass the end bearing is 0, so a bearing animator is
                                // added unless the map already faces bearing 0.
                                if (endBearing != startBearing) {
                                    val bearingOptionsBuilder = com.mapbox.maps.plugin.animation.f_2.a_2(endBearing)
                                    bearingOptionsBuilder.b = startBearing
                                    animators.add(
                                        mr.a_2(bearingOptionsBuilder.a(), true, animatorOptions[CameraAnimatorType.BEARING])
                                    )
                                }
                                if (endPitch != startPitch) {
                                    val pitchOptionsBuilder = com.mapbox.maps.plugin.animation.f_2.a_2(endPitch)
                                    pitchOptionsBuilder.b = startPitch
                                    animators.add(mr.d_2(pitchOptionsBuilder.a(), animatorOptions[CameraAnimatorType.PITCH]))
                                }
                                if (endPadding != startPadding) {
                                    val paddingOptionsBuilder = com.mapbox.maps.plugin.animation.f_2.a_2(endPadding)
                                    paddingOptionsBuilder.b = startPadding
                                    animators.add(mr.c_2(paddingOptionsBuilder.a(), animatorOptions[CameraAnimatorType.PADDING]))
                                }
                                // All collected animators are passed to the plugin together with
                                // the animation options built above.
                                impl.m(animators.toTypedArray(), animationOptions, null)
                            }
                        } else {
                            // Without an animations plugin, the bearing jumps straight to 0 with
                            // no animation.
                            compass.mapCameraManager.setCamera(CameraOptions.Builder().bearing(defaultBearing).build())
                        }
                        val listeners = compass.i.iterator()
                        if (listeners.hasNext()) {
                            throw jj.f_2.h(listeners)
                        }
                    }
                }
            }
            18 -> (target as () -> Unit).invoke()
            19 -> (target as DeviceAuthDialog).r0()
            20 -> {
                val f = target as DashboardFragment
                val fft = f.context
                if (fft != null) {
                    val per = arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    when {
                        // Either the coarse or the fine location permission being granted is
                        // enough to take this branch.
                        j5.b_2.a(fft, per[0])
                                == PackageManager.PERMISSION_GRANTED ||
                                j5.b_2.a(fft, per[1]) ==
                                PackageManager.PERMISSION_GRANTED -> {
                                    // When mapBoxUtil is null, nothing changes even though the
                                    // permission is granted.
                                    f.mapBoxUtil ?. run {
                                            this.isUserTouchingMap = true
                                        }
                                }
                        // When the system advises showing a rationale for either permission, this
                        // branch sets compose content built from ComposeHolder with kind 10
                        // instead of requesting the permission.
                        f.shouldShowRequestPermissionRationale(per[0])|| f.shouldShowRequestPermissionRationale(per[1]) ->
                            f.binding.composeView.setContent(
                                androidx.compose.runtime.internal.ComposableLambdaKt
                                    .composableLambdaInstance(
                                        -2008042789,
                                        true,
                                        ComposeHolder(f, 10)
                                    )
                            )
                        else ->
                            if (f.locationPermissionBlocked.current()==true)
                                    // This path runs only when locationPermissionBlocked holds
                                    // true. The context must be a jt.m_2, or the cast throws.
                                    f.showPermissionDialog(fft as jt.m_2)
                            else {
                                f.locationPermissionLauncher.launch(per)
                                // The flag is set right after the request is launched, before any
                                // result arrives.
                                f.locationPermissionRequested=true
                            }
                    }
                    // CenterMap is logged on every path while a context exists, whatever the
                    // permission outcome.
                    AnalyticsEvents.logEvent(fft, "CenterMap", null)
                }
            }
            else -> (target as ItineraryAdapter).apply {
                // This branch covers every kind outside 0 to 20, including negative values.
                AnalyticsEvents.logEvent(activity.application,"StartItinerary",null)
                (stepListener as StepOverviewFragment).apply { showStep(0, true,
                    viewModel.itinerary?.instructions?.getOrNull(0)) } }
        }
    }
}
