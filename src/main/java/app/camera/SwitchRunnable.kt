/*
 * Runs one of many unrelated tasks, picked by the integer kind given at construction, with target
 * cast to the type that kind expects. Kinds 0 to 28 each have their own branch, and any other
 * value, negative ones included, falls to the last branch, which treats target as h6_2. A kind
 * paired with a target of the wrong type fails with ClassCastException only when run() executes.
 * The instance keeps no state beyond its two fields, so it can be posted more than once; any
 * shared state lives in the targets, and several branches lock on a target's own monitor or lock
 * object before touching it.
 */
package app.camera

import android.app.Activity
import android.content.SharedPreferences
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.camera.camera2.internal.m2_2
import androidx.camera.core.f1_2
import androidx.camera.core.u0_2
import androidx.camera.core.v1_2
import androidx.camera.core.y0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.c0_2
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.LineItem
import be.evletor.mivb.mobile.line.LineItemViewModel
import be.evletor.mivb.mobile.onboarding.OnBoardingFragment
import be.evletor.mivb.mobile.search.FilteredSearchViewModel
import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment
import capture.ImageCaptureRequest
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import com.bumptech.glide.load.engine.n_2
import com.google.android.gms.internal.mlkit_vision_barcode.ze_2
import com.mapbox.maps.NativeMapImpl
import com.mapbox.maps.plugin.scalebar.ScaleBarImpl
import com.mapbox.maps.renderer.FpsManager
import compat.ActivityRelauncher
import compat.RecreationLifecycleCallbacks
import completion.CompletionHolder
import crashshield.CrashGuard
import dispatch.DeferredAction
import io.grpc.internal.h6_2
import io.grpc.internal.x4_2
import io.grpc.y1_2
import java.io.ByteArrayInputStream
import java.util.ArrayDeque
import listing.PostAction
import location.LastLocationCallback
import location.LocationRequester
import locationclient.LocationClient
import messaging.FavoriteSync
import messaging.MessagingIntentService
import onboarding.PageChangeListener
import privacy.SensitiveViewFilter
import tasks.LifecycleAction
import util.StreamUtils
import util.WarningLog
import viewscan.ClickTracker
import viewscan.ViewScanTask
import viewscan.ViewScanner
import viewutil.RootViews
import work.ScheduledTask

/**
 * Both fields are fixed at construction, and target must be of the type that the branch for kind
 * casts it to.
 */
class SwitchRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    /**
     * Runs on whichever thread executes it; exceptions not caught inside a branch propagate to
     * that thread.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // prepare() runs before registry.lock is taken, so it is not covered by that lock.
                val request = target as UpdateRequest
                request.prepare()
                val registry = request.registry
                val keys = request.keys
                // Holding registry.lock for the whole loop keeps entries from changing between the
                // containsKey check and the get; a key that is no longer registered is skipped
                // without error.
                synchronized(registry.lock) {
                    // Refresh only the requested keys, or every registered entry when none are given
                    for (element in (keys ?: registry.entries.keys)) {
                        val key = element as EntryKey
                        if (registry.entries.containsKey(key)) {
                            registry.refresh(registry.entries.get(key) as Entry?)
                        }
                    }
                }
            }
            1 -> {
                val runnable = target as Runnable
                // A negative priority is higher than the default of 0, and the change stays on the
                // calling thread after runnable returns.
                Process.setThreadPriority(-3)
                runnable.run()
            }
            2 -> {
                val analyzer = target as y0_2
                // Under analyzer.w, y is cleared, and any pending x is taken and nulled before f
                // is called, so one pending item reaches f at most once even if this branch runs
                // again.
                synchronized(analyzer.w) {
                    analyzer.y = null
                    val pending = analyzer.x
                    if (pending != null) {
                        analyzer.x = null
                        analyzer.f(pending)
                    }
                }
            }
            3 -> {
                val useCase = target as v1_2
                useCase.p()
            }
            4 -> {
                val imageReader = target as ImageReader
                imageReader.close()
            }
            5 -> {
                val mapState = target as ProcessLifecycleOwner
                // ON_STOP is only dispatched once c is set, so stop never comes before pause. For
                // example, b=0 and a=0 dispatch both events, while b=1 with c already set and a=0
                // dispatches only ON_STOP.
                val registry = mapState.f
                if (mapState.b == 0) {
                    mapState.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (mapState.a == 0 && mapState.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    mapState.d = true
                }
            }
            6 -> {
                val cameraTask = target as f1_2
                cameraTask.a()
            }
            7 -> {
                val task = target as ScheduledTask
                task.execute()
            }
            8 -> {
                val stopInfoFragment = target as StopInfoFragment
                // A value of 1 is IMPORTANT_FOR_ACCESSIBILITY_YES; tabs for which h(i) returns
                // null are skipped by the safe calls.
                stopInfoFragment.binding.scrollableHost.setImportantForAccessibility(1)
                for (i in 0 until stopInfoFragment.binding.tabLayout.tabCount) {
                    val tabAt = stopInfoFragment.binding.tabLayout.h(i)
                    // Only tab 0 gets the morning label; with three tabs, tabs 1 and 2 both get
                    // the afternoon/evening label.
                    tabAt?.g?.contentDescription =
                        if (i == 0) stopInfoFragment.y(R.string.attendance_period_morning) else stopInfoFragment.y(
                            R.string.attendance_period_afternoon_evening
                        )
                }
            }
            9 -> {
                val favoriteSync: FavoriteSync = target as FavoriteSync
                // Locking on the queue keeps other holders of that lock from changing it while it
                // is serialized. For example, entries "a" and "b" with separator "," are stored as
                // "a,b,".
                synchronized(favoriteSync.queue as ArrayDeque<*>) {
                    val editor = (favoriteSync.prefs as SharedPreferences).edit()
                    val key = favoriteSync.key as String
                    val builder = StringBuilder()
                    // Every entry is followed by the separator, the last one included
                    @Suppress("UNCHECKED_CAST")
                    for (entry in favoriteSync.queue as ArrayDeque<String>) {
                        builder.append(entry)
                        builder.append(favoriteSync.separator as String)
                    }
                    // commit() writes synchronously on the running thread, and its success flag is
                    // ignored.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            10 -> {
                val messagingIntentService = target as MessagingIntentService
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + messagingIntentService.intent.action + " finishing."
                )
                // taskSource is completed with null right after the warning, so the intent is
                // given up on rather than left pending.
                messagingIntentService.taskSource.complete(null)
            }
            11 -> {
                val holder = target as CompletionHolder
                val completer = holder.completer
                // The completer is called once with null and then cleared, so a repeated run does
                // nothing.
                if (completer != null) {
                    completer.b(null)
                    holder.completer = null
                }
            }
            12 -> StreamUtils.closeQuietly(target as ByteArrayInputStream)
            13 -> {
                val lottieDrawable = target as LottieDrawable
                val semaphore = lottieDrawable.R0
                val layer = lottieDrawable.r
                if (layer != null) {
                    try {
                        // If acquire is interrupted, the exception is swallowed and the layer
                        // update is skipped, while the finally block still runs.
                        semaphore.acquire()
                        layer.s(lottieDrawable.b.c())
                    } catch (e: InterruptedException) {
                    } finally {
                        semaphore.release()
                    }
                }
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val task = target as LottieTask<Any>
                // A null result means nothing is dispatched; a non-null value goes to the
                // listeners in a, otherwise the throwable goes to the listeners in b.
                val result = task.d
                if (result != null) {
                    val value = result.a
                    if (value != null) {
                        synchronized(task) {
                            // Listeners are copied under the task's lock, so a listener that
                            // changes the list during its callback does not break the iteration.
                            for (listener in ArrayList(task.a)) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val failureThrowable = result.b
                        synchronized(task) {
                            val arrayList = ArrayList(task.b)
                            // With no failure listeners, the error is only logged, not thrown.
                            if (arrayList.isEmpty()) {
                                WarningLog.warn(
                                    "Lottie encountered an error but no failure listener was added:",
                                    failureThrowable
                                )
                            } else {
                                val iterator = arrayList.iterator()
                                while (iterator.hasNext()) {
                                    val listener = iterator.next()
                                    listener.onResult(failureThrowable)
                                }
                            }
                        }
                    }
                }
            }
            15 -> {
                val source = target as u0_2
                com.journeyapps.barcodescanner.g_2.a(source.b as com.journeyapps.barcodescanner.g_2)
            }
            16 -> NativeMapImpl.a(target as NativeMapImpl)
            17 -> FpsManager.a(target as FpsManager)
            18 -> {
                val executor = target as ComponentActivity.c_2
                // The pending runnable is cleared only after it returns; if it throws, b stays
                // set.
                val pendingRunnable = executor.b
                if (pendingRunnable != null) {
                    pendingRunnable.run()
                    executor.b = null
                }
            }
            19 -> DeferredAction.runPending(target as DeferredAction)
            20 -> {
                val onBoardingFragment = target as OnBoardingFragment
                // Only a ViewGroup first child of the dots indicator is used; otherwise viewGroup
                // stays null and no dot is updated.
                val childAt = onBoardingFragment.binding.dotsIndicator.getChildAt(0)
                var viewGroup = if (childAt is ViewGroup) {
                    childAt as ViewGroup
                } else {
                    null
                }
                if (viewGroup != null) {
                    for (index in 0 until viewGroup.childCount) {
                        val child = viewGroup.getChildAt(index)
                        // Each dot gets its index and whether it matches the pager's current item;
                        // with current item 2, only dot 2 is flagged as current.
                        onBoardingFragment.updatePageAccessibility(
                            child,
                            index,
                            onBoardingFragment.binding.pager.currentItem == index
                        )
                    }
                }
                // The listener is registered even when viewGroup is null.
                onBoardingFragment.binding.pager.b(
                    PageChangeListener(
                        viewGroup,
                        onBoardingFragment
                    )
                )
            }
            21 -> (target as ScaleBarImpl).requestLayout()
            22 -> {
                val filteredSearchViewModel = target as FilteredSearchViewModel
                // A null lines list produces no items.
                val list = filteredSearchViewModel.lines
                if (list != null) {
                    for (line in list) {
                        // The favourite lookup and the item construction run on the current
                        // thread; only the post happens on the main looper.
                        val favourite = filteredSearchViewModel.lineFavouriteHandler.getFavourite(line)
                        val mainThreadHandler = Handler(Looper.getMainLooper())
                        val lineItem =
                            LineItem(LineItemViewModel(filteredSearchViewModel.direction, line, favourite != null, filteredSearchViewModel))
                        // Each item is posted separately through a new main-thread Handler, and
                        // the main looper handles posts in the order they were made, so items
                        // arrive in list order.
                        mainThreadHandler.post(PostAction(0, filteredSearchViewModel, lineItem))
                    }
                }
            }
            23 -> {
                val requester = target as LocationRequester
                (requester.client as LocationClient).request(LastLocationCallback(requester, 0))
            }
            24 -> {
                // A null request skips the branch entirely; ze_2.a() is called before the session
                // flags are checked.
                val cameraRequest = (((target as m2_2).b as n_2).a) as ImageCaptureRequest?
                if (cameraRequest != null) {
                    val captureSession = cameraRequest.session
                    val captureSessionController = captureSession.controller
                    ze_2.a()
                    if (!captureSession.completed && !captureSession.started) {
                        // started is set before start() and capture(), so a second run skips them,
                        // and a completed session is never started again.
                        captureSession.started = true
                        captureSessionController.start()
                        captureSessionController.capture()
                    }
                }
            }
            25 -> {
                val activity = target as Activity
                // A finishing activity is left alone; from API 28 on, recreate() is used directly.
                if (!activity.isFinishing) {
                    val handler = ActivityRelauncher.mainHandler
                    val method = ActivityRelauncher.relaunchMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // Relaunch through the activity thread on older releases; any failure falls back to recreate()
                        run relaunch@{
                            // On API 26 and 27 the relaunch method must exist, while other
                            // releases do not need it; either stop method must exist in every
                            // case, otherwise the code goes straight to the recreate() below.
                            if ((sdkInt != 26 && sdkInt != 27 || method != null) &&
                                (ActivityRelauncher.primaryStopMethod != null || ActivityRelauncher.fallbackStopMethod != null)
                            ) {
                                try {
                                    // A null token or activity thread leaves the block and falls
                                    // back to the plain recreate().
                                    val token = ActivityRelauncher.tokenField.get(activity) ?: return@relaunch
                                    val activityThread = ActivityRelauncher.threadField.get(activity) ?: return@relaunch
                                    val application = activity.application
                                    val callbacks = RecreationLifecycleCallbacks(activity)
                                    // The callbacks are registered before the relaunch, and the
                                    // action with kind 21 carrying the token is posted first.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    handler.post(LifecycleAction(21, callbacks, token))
                                    try {
                                        if (sdkInt == 26 || sdkInt == 27) {
                                            // Arguments are passed by position and must match the
                                            // signature of the reflected relaunch method.
                                            method!!.invoke(
                                                activityThread,
                                                token,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false
                                            )
                                        } else {
                                            // Releases other than 26 and 27 reach this line after
                                            // registering callbacks, still using recreate().
                                            activity.recreate()
                                        }
                                    } catch (e: Throwable) {
                                        // The unregistering action is posted before the rethrow,
                                        // so the callbacks are cleaned up even when the relaunch
                                        // fails.
                                        handler.post(LifecycleAction(22, application, callbacks))
                                        throw e
                                    }
                                    handler.post(LifecycleAction(22, application, callbacks))
                                    // Returning here skips the fallback recreate() below, so the
                                    // activity is relaunched only once.
                                    return
                                } catch (t: Throwable) {
                                }
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            26 -> {
                val scanTask = target as ViewScanTask
                // The whole scan is skipped while CrashGuard reports ViewScanTask as crashing.
                if (!CrashGuard.isCrashing(ViewScanTask::class.java)) {
                    try {
                        val activityReference = scanTask.activityReference
                        val view =
                            RootViews.getRootView(activityReference.get() as Activity?)
                        // The activity reference is read a second time, and both the root view and
                        // the activity must be non-null before scanning.
                        val activity = activityReference.get() as Activity?
                        if (view != null) {
                            if (activity != null) {
                                val views = ViewScanner.collectClickableViews(view)
                                for (child in views) {
                                    if (SensitiveViewFilter.isSensitive(child)) {
                                        continue
                                    }
                                    val text = ViewScanner.extractText(child)
                                    // Only views whose text is 1 to 300 characters long get
                                    // tracked; empty or longer text is ignored.
                                    if (text.length > 0 && text.length <= 300) {
                                        val localClassName = activity.localClassName
                                        ClickTracker.attach(child, view, localClassName)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    } catch (throwable: Throwable) {
                        // Exceptions are swallowed above, so only other Throwables reach
                        // CrashGuard.
                        CrashGuard.handleThrowable(throwable, ViewScanTask::class.java)
                    }
                }
            }
            27 -> {
                val callbackHolder = target as io.grpc.internal.n_2
                val closedListener = callbackHolder.d
                if (closedListener != null) {
                    val state = closedListener.call as y1_2
                    // The listener is cancelled only when state flags b and c are both false; c on
                    // the holder is cleared in every case.
                    if (!state.c) {
                        if (!state.b) {
                            closedListener.cancel()
                        }
                    }
                }
                callbackHolder.c = null
            }
            28 -> (target as x4_2).e()
            else -> {
                // Every kind not matched above, including values above 28, ends here.
                val holder = target as h6_2
                val channel = holder.b
                val executor = channel.b
                executor.a(c0_2(channel, 19))
            }
        }
    }
}
