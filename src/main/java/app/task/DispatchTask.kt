/*
 * Runs one of many unrelated deferred actions as a Runnable: the integer kind chosen at
 * construction picks a branch in run(), and the one target object is cast to the type that branch
 * expects. DispatchTask holds no state beyond these two fields, so the branches only touch what
 * their target reaches. They cover camera surface processors, request delivery, emoji font
 * loading, saving and reading favorites, small UI changes such as hiding a snackbar or showing the
 * keyboard, and flushing a cached map. A target of the wrong type for its kind fails with a
 * ClassCastException when run.
 */
package app.task

import android.graphics.Typeface
import android.os.Trace
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.fragment.app.Fragment

import actions.ActionHandler
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.PMR
import be.evletor.mivb.mobile.common.WebViewFragment
import be.evletor.mivb.mobile.favorite.data.repository.FavoritesRepositoryImpl
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesViewModel
import be.evletor.mivb.mobile.stop.Stop
import binding.ActionBinder
import cache.ResultCache
import delivery.DeliveryTask
import delivery.RequestQueue
import delivery.ResponseMapper
import dialogs.DialogPresenter
import dualprocessing.StateSession
import emoji.FontLoadTask
import favoriteentities.FavoriteLineEntity
import favoriteentities.FavoriteStopEntity
import app.favorite.FavoriteLineData
import app.favorite2.FavoritesRepository
import flow.FlowHolder
import flow.ToggleState
import futures.CancellableFuture
import holders.ResultPair
import holders.ValueBundle
import line.entity.LineEntity
import listeners.ListenerHolder
import processing.ProcessorSession
import processing.ResourceCloser
import refresh.RefreshableView
import scrolling.ScrollHolder
import stops.StopDaoImpl
import stops.StopEntity
import typefaces.TypefaceProvider
import ui.ResultState
import ui.SnackBarHandle

import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.internal.mlkit_vision_barcode.hg_2
import com.google.android.gms.internal.mlkit_vision_barcode.of_2
import com.google.android.gms.internal.mlkit_vision_barcode.ub_2

import java.util.Collections

class DispatchTask(@JvmField val target: Any?, @JvmField val kind: Int): Runnable {
    /**
     * Both secondary constructors keep only the step and the kind, and drop the binder and the
     * extra argument, so run() sees the step as its target.
     */
    constructor(d: FlowHolder.FlowStepD, o: ActionBinder, kind: Int) : this(d, kind)
    constructor(d: FlowHolder.FlowStepD, n: ActionBinder, r: Any?, kind: Int) : this(d, kind)

    /**
     * Clears the queued write and, if the entries are marked as changed, writes a snapshot
     * of them through the owner's store and clears the mark.
     */
    private fun flushPendingMap() {
        val target = target as ResultCache.PendingLoad

        // The queued write is cleared before the snapshot is taken, so a change made during the
        // flush can queue a new write rather than being lost.
        target.pendingWrite.set(null)

        var copy: Map<*, *>? = null
        synchronized(target) {
            // The mark means the entries changed since the last flush, so an unchanged map is
            // never written again.
            if (target.entries.isMarked) {
                val ref = target.entries.reference
                synchronized(ref) {
                    // The values are copied into a new HashMap while the map's own lock is held,
                    // so the store gets a fixed snapshot that later edits cannot change.
                    copy = Collections.unmodifiableMap(HashMap(ref.values))
                }
                // The mark is cleared under the same lock that guarded the check, keeping the
                // current reference, so a change that comes after this point sets the mark again.
                target.entries.set(target.entries.reference, false)
            }
        }

        if (copy != null) {
            val owner = target.`this$0`
            // The write runs outside both locks, and only when a snapshot was taken.
            owner.store.write(owner.key, copy, target.flag)
        }
    }

    override fun run() {
        when (kind) {
            0 -> (target as androidx.camera.camera2.internal.e0_2).a()
            1 -> (target as androidx.camera.camera2.internal.f0_2).a()
            2 -> (target as CancellableFuture).cancel(true)
            3 -> RequestQueue.runQueued(target as RequestQueue)
            4 -> {
                val deliveryTask = target as DeliveryTask
                deliveryTask.callback.deliver(ResponseMapper.map(deliveryTask.response))
            }
            5 -> {
                val fontLoadTask = target as FontLoadTask
                synchronized(fontLoadTask.lock) {
                    // A null callback means nobody is waiting for the font, so the branch returns
                    // before any loading work.
                    if (fontLoadTask.callback == null) return
                }

                var caught: Throwable? = null
                try {
                    val familyResult = fontLoadTask.fetchFont()
                    val status = familyResult.resultCode
                    if (status == 2) {
                        synchronized(fontLoadTask.lock) {
                        }
                    }
                    // Any result code other than 0 fails the load, and the thrown exception is
                    // routed to onFailed below.
                    if (status != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + status + ")")
                    }
                    val result: ResultPair
                    try {
                        // Each beginSection is paired with an endSection in a finally block, so
                        // the trace sections stay balanced even when building the typeface or the
                        // metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fonts = arrayOf(familyResult)
                        Trace.beginSection(ub_2.d("TypefaceCompat.createFromFontInfo"))
                        val typeface: Typeface?
                        try {
                            typeface = TypefaceProvider.impl.b(fontLoadTask.context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val byteBuffer = hg_2.e(fontLoadTask.context, familyResult.source)
                        // Both the typeface and the font's byte buffer are needed to build the
                        // result, and a missing one is reported as a failure.
                        if (byteBuffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                        result = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            ResultPair(typeface, of_2.a(byteBuffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font was loading.
                    synchronized(fontLoadTask.lock) {
                        fontLoadTask.callback?.onLoaded(result)
                    }
                    // cleanUp runs on the success path here and on the failure path below, so
                    // every load that passes the first check ends with it.
                    fontLoadTask.cleanUp()
                    return
                } catch (e: Throwable) {
                    // Any Throwable from fetching, checking or building ends up here and is passed
                    // to onFailed.
                    caught = e
                }
                synchronized(fontLoadTask.lock) {
                    fontLoadTask.callback?.onFailed(caught)
                }
                fontLoadTask.cleanUp()
            }
            6 -> (target as ListenerHolder?)?.release(null)
            7 -> ActionHandler.handle(target as ActionHandler)
            8 -> {
                val request = target as ResultPair
                // The ResultPair carries its inputs by position: first is the lookup key, fourth
                // is the type, third is the repository and second receives the result.
                val livedata = request.second as androidx.lifecycle.i0_2<Any?>
                val repository = (request.third as FavoritesRepository)
                val data = request.first as String
                val type = request.fourth as String
                // Every row found by the two keys is wrapped in FavoriteLineData and copied into
                // an ArrayList before being wrapped as a success result, so an empty query still
                // sends an empty success list.
                repository.store
                    .dao.findByKeys(data, type)
                    .map { FavoriteLineData(it) }
                    .let { val l = ArrayList<Any?>(); l.addAll(it); l }
                    .let { ResultState.success(it) }
                    .also { livedata.j(it) }
            }
            9 -> {
                (target as RefreshableView).refresh()
            }
            10 -> {
                (target as SnackBarHandle).view.apply {
                    AnimationUtils.loadAnimation(context, R.anim.slide_down)
                        .also { visibility = View.GONE }
                        .also { startAnimation(it) }
                }
            }
            11 -> {
                val data = (target as ValueBundle)

                // Either list may be null, and each one is saved only when present, except for the
                // final replaceAll of favorite lines.
                val lines = data.third as List<Line>?
                val stops = data.fifth as List<Stop>?

                val db = (data.fourth as FavoritesRepositoryImpl)
                lines?.let {
                    db.linesDaoOld.insertAll(
                        lines.map { line ->
                            LineEntity(
                                line.id,
                                line.mode,
                                line.terminalA?.name,
                                line.terminalB?.name,
                                line.frontColor,
                                line.backColor,
                                line.direction,
                                (line.pmr ?: PMR.NONE).value,
                                line.operator
                            )
                        }
                    )
                }
                stops?.let {
                    (db.stopsDao as StopDaoImpl).insertAll(
                        stops.map { stop ->
                            StopEntity(
                                stop.stopId ?: "",
                                stop.name,
                                stop.alternateName,
                                stop.location,
                                stop.pmr?.value,
                                stop.code
                            )
                        }
                    )
                    // Each stop's own line is also inserted, so lines reached only through a stop
                    // favorite are stored too.
                    stops.forEach { stop ->
                        stop.line?.let { line ->
                            db.linesDaoOld.insert(
                                LineEntity(
                                    line.id,
                                    line.mode,
                                    line.terminalA?.name,
                                    line.terminalB?.name,
                                    line.frontColor,
                                    line.backColor,
                                    line.direction,
                                    (line.pmr ?: PMR.NONE).value,
                                    line.operator
                                )
                            )
                        }
                    }
                    // Stops missing a line, a stop id or a direction are dropped before numbering,
                    // so indexes stay contiguous. For example, with stops A, B and C where B has
                    // no direction, A gets 0 and C gets 1.
                    db.favoriteStopsDao.replaceAll(
                        stops.filter { it.line != null && it.stopId != null && it.direction != null }
                            .mapIndexed { index, stop ->
                                FavoriteStopEntity(stop.line!!.id, stop.stopId!!, stop.direction!!, index)
                            }
                    )
                }
                // Lines without a direction are stored towards terminal B
                db.favoriteLinesDao.replaceAll(
                    lines?.mapIndexed { index, line ->
                        FavoriteLineEntity(line.id, line.direction ?: "TERMINAL_B", index)
                    }
                )
            }
            12 -> {
                val t = target as WebViewFragment
                // Nothing is shown when t() returns null. Otherwise the three string resources are
                // passed to the builder and the built result is shown.
                val context = t.t()?.let {
                    val builder = androidx.appcompat.app.c_2(it)
                    builder.f(R.string.mobibspace_popuptitle_paymentapp_notinstalled)
                    builder.c(R.string.mobibspace_popupbody_paymentapp_notinstalled)
                    builder.e(R.string.dialog_ok, null)
                    builder.a()
                }
                context?.show()
            }
            13 -> {
                flushPendingMap()
            }
            14 -> {
                val target = target as Fragment
                // The saved value is passed to restore and then set to null, so a second run does
                // not restore it again.
                target.U0.stateRegistry.restore(target.d)
                target.d = null
            }
            15 -> {
                val d = target as FlowHolder.FlowStepC
                throw NullPointerException()
            }
            16 -> {
                val d = target as FlowHolder.FlowStepA
                throw NullPointerException()
            }
            17 -> {
                val d = target as FlowHolder.FlowStepB
                throw NullPointerException()
            }
            18 -> {
                val d = target as FlowHolder.FlowStepE
                throw NullPointerException()
            }
            19 -> {
                val msb = (target as ToggleState)
                msb.active =
                    if (msb.active && msb.suppressed || !msb.active)
                        false
                    else true
            }
            20 -> (target as ResourceCloser).close()
            21 -> {
                val target = target as ProcessorSession
                // released is set before update() is called, so update() already sees the session
                // as released.
                target.released = true
                target.update()
            }
            22 -> {
                val target = target as SurfaceProcessorNode
                // A null map means there is nothing to invalidate, so the branch returns.
                if (target.c == null) return
                target.c.values.forEach { it.invalidate() }
            }
            23 -> {
                val target = target as StateSession
                target.released = true
                target.update()
            }
            24 -> {
                val target = target as DualSurfaceProcessorNode
                if (target.d == null) return
                target.d.values.forEach { it.invalidate() }
            }
            25 -> {
                val target = target as DeviceAuthDialog
                target.u0()
            }
            26 -> {
                val target = target as ScrollHolder
                // pending is cleared before dispatch(), so work scheduled during dispatch can set
                // it again.
                target.controller.pending = false
                target.controller.dispatch()
            }
            27 -> {
                val target = target as View
                // The string "input_method" is the platform's input method service name, and a
                // flags value of 0 asks for no special showing behaviour.
                val inputMethodManager = target.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(target, 0)
            }
            28 -> {
                val target = target as OtherOperatorsDeparturesViewModel
                target.departures.m(null)
            }
            else -> {
                // Any kind outside 0 to 28 falls through to this branch.
                val target = target as DialogPresenter
                target.present()
            }
        }
    }
}
