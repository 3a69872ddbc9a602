/*
 * One class adapts a single stored target object to many unrelated callback, listener and provider
 * interfaces, and each overridden method casts that target to the one type it expects and
 * delegates to it. The pairing of target and method is fixed only by how an instance is built, so
 * calling a method on a wrapper built around a different type fails with ClassCastException at the
 * cast. The kind number is read only by the two network callbacks, where 14 selects the
 * list-loading path and any other value the nested view-model path. The companion factories and
 * secondary constructors create instances with fixed kind values.
 */
package `in`

import android.app.Activity
import android.content.res.Resources
import android.os.BaseBundle
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import analytics.AnalyticsLink

import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.text.selection.o_2
import androidx.compose.ui.layout.z_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2
import androidx.viewpager2.widget.ViewPager2

import animation.FloatAnimations
import animation.FloatSpec
import animation.FloatSpring

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.MainViewModelOld

import binding.RootProvider

import bridges.SwitchListener

import checks.Conditions

import coil.compose.AsyncImagePainter

import com.google.android.gms.internal.mlkit_vision_barcode.e1_2
import com.google.android.gms.internal.mlkit_vision_barcode.hf_2
import com.google.android.gms.internal.oss_licenses.zze
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.v1.TraceMetric

import display.DisplayHook
import display.DisplayLog
import display.TimerCallback

import drawing.DrawState

import fab.SizeSpec

import functions.Mapper

import futures.AsyncTransform
import futures.CombinedFuture
import futures.FutureUtils

import graphics.DrawCanvas
import graphics.GraphicsErrors

import io.grpc.internal.h4_2
import io.grpc.internal.w3_2

import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

import lambdas.ValueProvider

import listeners.ValueListener

import me.MappedSizeFlow

import menu.MenuCallback
import menu.MenuHolder
import menu.PresenterCallback
import menu.SubMenuHolder

import messaging.DisplayCallbacks

import messagingcore.AnalyticsEventsSource
import messagingcore.CoreLog
import messagingcore.DisplayCallbacksHandler

import ok.ErrorHandler

import pager.ViewCommand

import pages.PageAccessibility

import prefs.PrefStore

import requests.DataRequest
import app.stop.MultiTypeHolder

import results.ResultRegistryOwner

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import runtime.Releasable

import scroll.PageScrollListener

import selection.Adjustment

import settings.LanguageSettings
import settings.SettingsListener

import streams.Emitter
import streams.EmitterSource

import support.HostCallback
import support.IndexedRunnable
import support.MenuEntry

import tasks.CompletionListener
import tasks.TaskResult

import tracing.MetricBuilder

import util.ValueConsumer

import app.core.common.ErrorMessages
import viewstate.MessageState
import app.core.common.StatusResult
import viewstate.ViewModelHolder

import app.image.size.SizeSource

import app.search.address.SwitchRunnable

/**
 * Holds the wrapped object and a selector; target is never reassigned, so every method sees the
 * type chosen at construction.
 */
class ViewBindingWrapper(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : TimerCallback, h4_2, Releasable, FloatAnimations, o_2, SettingsListener, DisplayHook, AsyncTransform,
    ViewCommand, ValueListener, SizeSource, Callback<Any?>, ErrorHandler, PresenterCallback, PageScrollListener,
    MenuCallback, RootProvider, Mapper, EmitterSource, CompletionListener, SizeSpec {

    /**
     * The position argument is ignored; only the provider is kept, with kind 7.
     */
    constructor(source: ValueProvider, position: Long) : this(source, 7)

    /**
     * Builds the spring up front so that get() can hand back the same instance each time, whatever
     * index it is asked for.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(FloatSpring(dampingRatio, stiffness), 6)

    companion object {
        @JvmStatic
        fun bind(view: View): ViewBindingWrapper {
            // Only the subtrees of direct children are searched, and the loop stops at the first
            // hit; a view that is not a ViewGroup is never searched and therefore always fails the
            // check.
            var messageView: View? = null
            if (view is ViewGroup) {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    messageView = view.getChildAt(i).findViewById<View>(R.id.message_offline)
                    if (messageView != null) {
                        break
                    }
                }
            }
            // The found view is only checked, never stored, and a match that is not a TextView
            // makes this cast throw ClassCastException.
            if ((messageView as TextView?) == null) {
                val resourceName = view.resources.getResourceName(R.id.message_offline)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The root must be a ConstraintLayout, or this cast throws; getRoot later returns it.
            return ViewBindingWrapper(view as ConstraintLayout, 29)
        }

        @JvmStatic
        fun forScreen(screenName: String?, params: Map<*, *>?): ViewBindingWrapper {
            val bundle: BaseBundle = Bundle()
            if (!TextUtils.isEmpty(screenName)) {
                bundle.putString("screen_name", screenName)
            }
            if (params != null) {
                for (entry in params.entries) {
                    // A key or value that is not a String makes this cast throw, while null keys
                    // and values pass through and are then skipped by the emptiness check.
                    val key = entry.key as String?
                    val value = entry.value as String?
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        bundle.putString(key, value)
                    }
                }
            }
            return ViewBindingWrapper(bundle, 16)
        }
    }

    // The pivot is packed into one long: x in the high 32 bits, y in the low 32 bits.
    fun transformPath(scaleX: Float, scaleY: Float, pivot: Long) {
        // Translating to the pivot, scaling, and translating back makes the scale happen about the
        // pivot; for pivot (10,20) at scale 2, the point (10,20) stays put and (15,20) moves to
        // (20,20). Swapping the steps would scale about the origin instead.
        val canvas: DrawCanvas = (target as DrawState).canvas()
        val pivotX = Float.fromBits((pivot shr 32).toInt())
        // The mask keeps just the low 32 bits before they are reinterpreted as a float, so the
        // high x bits cannot leak into y.
        val pivotY = Float.fromBits((pivot and 0xffffffffL).toInt())
        canvas.translate(pivotX, pivotY)
        canvas.scale(scaleX, scaleY)
        canvas.translate(-pivotX, -pivotY)
    }

    fun lineTo(f: Float, f2: Float) {
        // Moves the canvas origin by the given offsets and draws nothing.
        val path: DrawCanvas = (target as DrawState).canvas()
        path.translate(f, f2)
    }

    fun setEnabledState(enabled: Boolean) {
        // The bare cast fails fast on a wrong type and smart-casts the val target, so the next
        // line can reach its members.
        target as w3_2
        target.Z.c(target.E, enabled)
    }

    override fun dismissMessage() {
        // Reports an automatic dismissal only when a message is showing and callbacks exist, then
        // always removes the view and clears both fields.
        val context: MessageDisplayTask = target as MessageDisplayTask
        val messageDisplay: MessageDisplay = context.display
        if (messageDisplay.inAppMessage != null) {
            val callbacks: DisplayCallbacks? = messageDisplay.callbacks
            if (callbacks != null) {
                val dismissType = InAppMessagingDismissType.AUTO
                (callbacks as DisplayCallbacksHandler).onDismissed(dismissType)
            }
        }
        val activity: Activity = context.activity
        DisplayLog.debug("Dismissing fiam")
        messageDisplay.removeMessage(activity)
        // Clearing the message and callbacks makes a repeated dismissal skip the callback step.
        messageDisplay.inAppMessage = null
        messageDisplay.callbacks = null
    }

    override fun apply(obj: Any?): com.google.common.util.concurrent.p_2 {
        // The conversion runs synchronously before the future is built, so an exception from
        // convert escapes this call instead of failing the returned future.
        return FutureUtils.immediate((target as Mapper).convert(obj))
    }

    override fun getCollapsedWidth(): Int {
        // Width and height both use the collapsed size, which keeps the collapsed button square.
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override fun getCollapsedHeight(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override suspend fun collectImageState(): Any? {
        // Builds a MappedSizeFlow from the painter's value and suspends on the helper to get the
        // result, which is returned untyped.
        val drawSize = (target as AsyncImagePainter).g
        return kotlinx.coroutines.flow.d_2.l(MappedSizeFlow(drawSize))
    }

    override fun onMenuDismissed(menu: MenuHolder, allMenusClosing: Boolean) {
        // Dismissing a submenu closes the whole tree from its root menu, passing false, before the
        // presenter's own callback is told.
        if (menu is SubMenuHolder) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback: PresenterCallback? = (target as ActionMenuPresenter).e
        callback?.onMenuDismissed(menu, allMenusClosing)
    }

    override fun advancePage(view: View): Boolean {
        val pager = view as ViewPager2
        val accessibility = target as PageAccessibility
        // The next index comes from the view passed in, but the scroll is applied to the pager
        // held by the target; with current item 2 it asks for item 3 with smooth scrolling.
        val nextItem = pager.currentItem + 1
        val viewPager: ViewPager2 = accessibility.viewPager
        if (viewPager.r) {
            viewPager.e(nextItem, true)
        }
        // The action is reported as handled even when the r check skipped the scroll.
        return true
    }

    override fun g(position: Long, adjustment: Adjustment): Boolean {
        // Returns true only when the provider yields null; any non-null result returns false,
        // whatever i() reports.
        val coordinates = (target as ValueProvider).invoke() as z_2?
        if (coordinates != null) {
            if (!coordinates.i()) {
                return false
            }
            return false
        }
        return true
    }

    override fun get(i: Int): FloatSpec {
        // Ignores the index and always returns the single spring built by the (dampingRatio,
        // stiffness) constructor.
        return target as FloatSpring
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getRoot(): View {
        return target as ConstraintLayout
    }

    override fun onSyncFinished() {
        // Resets the LANGUAGE_CHANGED preference to false through the settings host's context once
        // the sync is finished.
        PrefStore.putFlag((target as LanguageSettings).host.context, "LANGUAGE_CHANGED", false)
    }

    override fun acceptValue(obj: Any?) {
        (target as ValueConsumer).accept(obj)
    }

    override fun setFutureResult(future: androidx.concurrent.futures.b_2<Any?>): Any? {
        val combined: CombinedFuture = target as CombinedFuture
        // Lets the completer be assigned only once; the condition is false whenever one is already
        // set.
        Conditions.ensure("The result can only set once!", combined.completer == null)
        combined.completer = future
        // The returned text embeds this wrapper's toString, not the future's.
        return "ListFuture[$this]"
    }

    override fun onMenuItemSelected(menu: MenuHolder, menuItem: MenuItem): Boolean {
        // Only checks that the target is a Toolbar; returning false leaves the item selection
        // unconsumed.
        target as Toolbar
        return false
    }

    override fun onLicensesLoaded(task: TaskResult) {
        val context: OssLicensesActivity = target as OssLicensesActivity

        // Stops before touching any views once the activity is finishing or destroyed.
        if (context.isDestroyed || context.isFinishing) {
            return
        }
        val packageName = context.packageName
        // Resources are loaded for the package named by M0's result when that task succeeded, and
        // for the app's own package otherwise.
        context.O0 = io.reactivex.internal.operators.single.b_2.A(
            context,
            if (context.M0.isSuccessful) context.M0.result as String else packageName
        )
        val layoutInflater = context.layoutInflater
        val layoutLoader = context.O0
        val layoutResources = layoutLoader.b as Resources
        // The layout is found by name in the loaded package's resources rather than through R, so
        // it comes from whichever package was chosen above.
        context.setContentView(
            layoutInflater.inflate(
                layoutResources.getXml(
                    layoutResources.getIdentifier(
                        "libraries_social_licenses_license_activity",
                        "layout",
                        layoutLoader.c as String
                    )
                ), null, false
            )
        )
        val scrollLoader = context.O0
        // The scroll view and text view are looked up the same way, by name within the loaded
        // package.
        context.I0 = context.findViewById<ScrollView>(
            (scrollLoader.b as Resources).getIdentifier(
                "license_activity_scrollview",
                "id",
                scrollLoader.c as String
            )
        )
        val textLoader = context.O0
        context.J0 = context.findViewById<TextView>(
            (textLoader.b as Resources).getIdentifier(
                "license_activity_textview",
                "id",
                textLoader.c as String
            )
        )
        // A successful L0 result overrides any text already held in H0.
        if (context.L0.isSuccessful) {
            context.H0 = (context.L0.result as String)
        }
        val current = context.H0
        // The file is read only when no text is available yet, where an empty string counts the
        // same as null.
        if (current == null || current.isEmpty()) {
            val licenseSource: zze = context.Z
            val offset: Long = licenseSource.b
            val length: Int = licenseSource.c
            val licensePath: String = licenseSource.d
            // An empty path means the license text is read from the app's raw third_party_licenses
            // resource, with its length counted in bytes from the offset, and that resource is
            // resolved in the same package as keep_third_party_licenses.
            if (licensePath.isEmpty()) {
                val resources: Resources = context.applicationContext.resources
                context.H0 = hf_2.a(
                    resources.openRawResource(
                        resources.getIdentifier(
                            "third_party_licenses",
                            "raw",
                            resources.getResourcePackageName(R.raw.keep_third_party_licenses)
                        )), offset, length)
            } else {
                try {
                    val licenses = hf_2.a(
                        BufferedInputStream(FileInputStream(licensePath)), offset, length
                    )
                    // An empty or null read from the file is treated as a missing resource and
                    // raised as the same error as a missing file.
                    if (licenses == null || licenses.isEmpty()) {
                        throw RuntimeException("$licensePath does not contain res/raw/third_party_licenses")
                    }
                    context.H0 = licenses
                } catch (fileNotFoundException: FileNotFoundException) {
                    throw RuntimeException("$licensePath does not contain res/raw/third_party_licenses")
                }
            }
        }
        // Falls back to a localized error string so that setText never receives null.
        if (context.H0 == null) {
            context.H0 = context.getString(R.string.license_content_error)
        }
        context.J0.setText(context.H0)
        if (context.K0 != 0) {
            // When K0 is non-zero, the posted task runs after the current layout pass, once the
            // text is in place.
            context.I0.post(IndexedRunnable(this, 3))
        }
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val extendedFloatingActionButton: ExtendedFloatingActionButton =
            target as ExtendedFloatingActionButton
        // Uses the collapsed size for both dimensions, matching the collapsed width and height
        // reported above.
        return ViewGroup.LayoutParams(
            extendedFloatingActionButton.getCollapsedSize(),
            extendedFloatingActionButton.getCollapsedSize()
        )
    }

    override fun o(
        position: Long,
        adjustment: Adjustment,
        count: Int
    ): Boolean {
        // A null coordinate result returns false; a non-null one throws when i() is true and
        // otherwise also returns false.
        val coordinates = (target as ValueProvider).invoke() as z_2?
        if (coordinates != null) {
            if (coordinates.i()) {
                throw NullPointerException()
            }
        }
        return false
    }

    override fun onError(error: Throwable) {
        // Logs the error and swallows it, so the stream does not rethrow it.
        e1_2.d("ObserverToConsumerAdapter", "Unexpected error in Observable", error)
    }

    override fun onFailure(call: Call<Any?>, th: Throwable) {
        when (kind) {
            // Kind 14 publishes an error result that carries a message derived from the throwable.
            14 -> {
                ((target as MultiTypeHolder).primary as i0_2).m(
                    StatusResult.error(null, ErrorMessages.errorMessage(th))
                )
            }
            else -> {
                // For other kinds the target is itself a wrapper whose target holds the view
                // model. Unlike onResponse, this path does not check for cancellation.
                val viewModel: MainViewModelOld = ((target as ViewBindingWrapper).target as ViewModelHolder).viewModel
                val state: MessageState = viewModel.verificationReminder
                val string = viewModel.appContext().getString(R.string.dashboard_favorites_error)
                state.message = SpannableString(string)
            }
        }
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        when (kind) {
            14 -> {
                val listHolder: MultiTypeHolder = target as MultiTypeHolder
                val liveData: g0_2 = listHolder.primary as i0_2
                // A response without a body gives null here, which is passed on to mapResponse as
                // is.
                val list = response.body() as List<*>?
                liveData.m(
                    StatusResult.success(
                        (listHolder.secondary as DataRequest).networkHelper.mapResponse(list)
                    )
                )
                // Runs further work on the response on a new thread, so the callback thread is not
                // blocked.
                Thread(SwitchRunnable(28, this, response)).start()
            }
            else -> {
                val holder: ViewModelHolder = (target as ViewBindingWrapper).target as ViewModelHolder
                // A cancelled call leaves the reminder message untouched.
                if (call.isCanceled) {
                    return
                }
                // Any non-2xx status falls to the generic error text instead of the resent
                // confirmation.
                if (response.isSuccessful) {
                    val viewModel = holder.viewModel
                    val state: MessageState = viewModel.verificationReminder
                    val string = viewModel.appContext().getString(R.string.nonconfirmed_account_email_resent_message)
                    state.message = SpannableString(string)
                } else {
                    val viewModel = holder.viewModel
                    val state: MessageState = viewModel.verificationReminder
                    val string = viewModel.appContext().getString(R.string.dashboard_favorites_error)
                    state.message = SpannableString(string)
                }
            }
        }
    }

    override fun subscribeToAnalytics(emitter: Emitter) {
        CoreLog.debug("Subscribing to analytics events.")
        val source: AnalyticsEventsSource = target as AnalyticsEventsSource
        val connector: AnalyticsLink = source.connector
        val listener = SwitchListener(21)
        listener.payload = emitter
        // Registers under the "fiam" origin, with the emitter carried in the listener's payload; a
        // second call replaces the stored handle.
        source.listenerHandle = connector.registerListener("fiam", listener)
    }

    override fun release() {
        // Every call throws, whatever the target.
        throw NullPointerException()
    }

    /**
     * Scroll state changes, along with the page selection and scroll callbacks below, are
     * deliberately ignored.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onSubMenuSelected(menu: MenuHolder): Boolean {
        target as ActionMenuPresenter
        // The presenter's own menu is not treated as a submenu, so nothing is recorded for it.
        if (menu === target.c) {
            return false
        }
        // Records the opened submenu's item id before delegating, so the presenter knows which
        // item opened it.
        target.y = (menu as SubMenuHolder).item.itemId
        val callback: PresenterCallback? = target.e
        if (callback != null) {
            return callback.onSubMenuSelected(menu)
        }
        return false
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrolled(position: Int, offset: Float) {
    }

    override fun onMenuUpdated(menu: MenuHolder) {
        target as Toolbar
        val presenter: ActionMenuPresenter? = target.a.t
        // Skips the refresh when a presenter exists and p() reports true.
        if (presenter != null && presenter.p()) {
            return
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so entries added or removed by
        // prepareMenu do not break the loop.
        for (entry in target.N0.b as CopyOnWriteArrayList<MenuEntry>) {
            entry.owner.prepareMenu()
        }
    }

    fun buildTraceMetric(): TraceMetric {
        val builder: MetricBuilder = TraceMetric.newBuilder()
        val trace = target as Trace
        builder.withName(trace.d)
        builder.withStartTime(trace.k.a)
        // The duration is measured from the start timer k to the end timer l.
        builder.withDuration(trace.k.d(trace.l))
        for (counter in trace.e.values as Collection<Counter>) {
            val name = counter.a
            builder.addCounter(counter.b.get(), name)
        }
        val subtraces = trace.h
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                // Each subtrace is converted through a fresh wrapper with kind 5, so the recursion
                // depth follows the nesting of the traces.
                builder.addSubtrace(ViewBindingWrapper(subtrace, 5).buildTraceMetric())
            }
        }
        builder.addAttributes(trace.attributes)
        // Copy the non-null sessions while holding the session list's lock.
        val sessions: List<PerfSession> = synchronized(trace.g) {
            val arrayList = ArrayList<PerfSession>()
            for (perfSession in trace.g as List<PerfSession?>) {
                if (perfSession != null) {
                    arrayList.add(perfSession)
                }
            }
            Collections.unmodifiableList(arrayList)
        }
        val protoSessions: Array<com.google.firebase.perf.v1.PerfSession>? = PerfSession.d(sessions)
        // Sessions are added only when the conversion returns an array.
        if (protoSessions != null) {
            builder.addSessions(Arrays.asList(*protoSessions))
        }
        return builder.build() as TraceMetric
    }

    // Shrinks the drawing size by the insets and moves the origin to the top-left inset.
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawState = target as DrawState
        val canvas: DrawCanvas = drawState.canvas()
        // For a 100x50 size with insets left 10, top 5, right 20 and bottom 5, this gives width 70
        // and height 40.
        val width = Float.fromBits((drawState.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawState.size() and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        // Width goes into the high 32 bits and height into the masked low bits, the same layout
        // that size() uses.
        val packedSize = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // A negative result such as 30 - (20 + 20) = -10 is rejected, and so is NaN, because NaN
        // >= 0 is false.
        if (!(Float.fromBits((packedSize shr 32).toInt()) >= 0.0f)
            || !(Float.fromBits((packedSize and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            GraphicsErrors.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        // The size is stored before the origin moves to (left, top), so drawing at (0,0) then
        // lands on the inset corner.
        drawState.setSize(packedSize)
        canvas.translate(left, top)
    }

    override fun convert(obj: Any?): Any? {
        val fm: Fragment = target as Fragment

        val host: HostCallback? = fm.t
        // A host that owns a result registry supplies it directly; otherwise the value is taken
        // from b0().
        if (host is ResultRegistryOwner) {
            return host.registry()
        }
        return fm.b0().j_3
    }
}
