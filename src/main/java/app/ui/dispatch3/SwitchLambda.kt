/*
 * Runs one of many unrelated callback bodies, chosen once by caseIndex, with the two values
 * captured at construction plus the argument passed to invoke, each cast to the types that body
 * expects. The bodies cover Compose semantics, drawing, scrolling, placement and window insets,
 * map line styling for itinerary steps, Room-backed inserts and statement binding, recomposer
 * shutdown and grid span layout. A caseIndex paired with the wrong captures fails with
 * ClassCastException at that body's first cast, and any index above 28 runs the else body. Several
 * bodies return Unit, while others return whatever their delegated call produces.
 */
package app.ui.dispatch3

import android.content.ContentValues
import android.content.Context
import android.view.View
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.r2_2
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.graphics.painter.Painter
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Step
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.signup.presentation.SignupDirection
import be.evletor.mivb.mobile.signup.presentation.SignupEvent
import eu.zensarel.ticketingandroidlibrary.database.PurchasedHistoryDaoImpl
import eu.zensarel.ticketingandroidlibrary.history.PurchasedHistory
import eu.zensarel.ticketingandroidlibrary.model2.StartupInfo
import eu.zensarel.ticketingandroidlibrary.smartcard.SmartCardInfo
import eu.zensarel.ticketingandroidlibrary.startup.StartupInfoDaoImpl
import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff
import eu.zensarel.ticketingandroidlibrary.tariffstore.RoomTariffDao
import eu.zensarel.ticketingandroidlibrary.transaction2.TransactionStatusDaoImpl
import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity
import eu.zensarel.ticketingandroidlibrary.transport.TransportDaoImpl
import app.core.common.MapStepRenderer
import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.internal.cache.DiskLruCache
import signup.SignupState

/** Several lambda bodies merged into one class; [caseIndex] selects the body to run. */
class SwitchLambda(val caseIndex: Int, val capture: Any?, val capture2: Any?) : (Any?) -> Any? {
    /**
     * Generic arguments are not checked at runtime, so the casts to function types and to
     * Array<Any?> succeed for any lambda or array. A mismatched lambda fails only when it is
     * called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        // The second capture is added to the first capture's collection i before both are passed
        // on, so that call sees the collection already holding it.
        0 -> {
            val transition = capture as androidx.compose.animation.core.g_2
            val animationState = capture2 as androidx.compose.animation.core.g_2.c_2
            transition.i.add(animationState)
            k1.a1_2(transition, animationState)
        }
        1 -> {
            val label = capture as String
            val state = capture2 as p2.j1_2
            val semantics = value as e4.p_2
            // The action is built from the captured state and is stored together with the captured
            // label under key e4.o_2.b.
            val action = r2_2(state, 22)
            semantics.g(e4.o_2.b, e4.a_2(label, action))
            androidx.compose.ui.semantics.e_2.g(semantics, 0)
            Unit
        }
        2 -> {
            // Case 3 differs from this case only in taking the path from field a of its capture.
            // Both cases call drawScope.a() before drawing and pass the same trailing arguments.
            val path = capture as h3.i_2
            val brush = capture2 as h3.q_2
            val drawScope = value as androidx.compose.ui.node.e0_2
            drawScope.a()
            j3.f_2.B(drawScope, path, brush, 0.0f, null, 60)
            Unit
        }
        3 -> {
            val outline = capture as h3.s0_2.a_2
            val brush = capture2 as h3.q_2
            val drawScope = value as androidx.compose.ui.node.e0_2
            drawScope.a()
            j3.f_2.B(drawScope, outline.a, brush, 0.0f, null, 60)
            Unit
        }
        4 -> {
            val interactionSource = capture as q1.j_2
            val interaction = capture2 as q1.h_2
            interactionSource.b(interaction)
            Unit
        }
        // Walk steps get a dashed line of width 5 in Primary500. Route steps run by the matched
        // operator get a solid width-5 line in their line colour, and other route steps get a
        // dashed width-4 line. Any other step type leaves the layer untouched and never casts it.
        5 -> {
            val step = capture as Step
            val renderer = capture2 as MapStepRenderer
            val layer = value as er.j_2
            // With these values the dash array is [2.0, 1.0], meaning dash length then gap length.
            val dash = 2.0
            val gap = 1.0
            if ("WALK" == step.type) {
                val dashArray = arrayListOf(dash, gap)
                val lineLayer = layer as er.i_2
                lineLayer.g(fr.a_2("line-dasharray", dashArray))
                lineLayer.i(gr.c_2.a)
                lineLayer.k(gr.e_2.a)
                lineLayer.m(5.0)
                lineLayer.j(renderer.context.getColor(R.color.Primary500))
                lineLayer.l()
            } else if ("ROUTE" == step.type) {
                val line: Line? = step.line
                val operator = line?.operator
                // The match is exact and case-sensitive. A step with no line has a null operator,
                // and Kotlin's nullable equals then returns false, so that step takes the dashed
                // branch below. Because its line is null, no colour is set.
                if (operator.equals("STIB-MIVB", ignoreCase = false)) {
                    val lineLayer = layer as er.i_2
                    lineLayer.i(gr.c_2.a)
                    lineLayer.k(gr.e_2.a)
                    lineLayer.m(5.0)
                    val stepLine = step.line
                    if (stepLine != null) {
                        lineLayer.j(renderer.lineColor(stepLine))
                    }
                    lineLayer.l()
                } else {
                    val dashArray = arrayListOf(dash, gap)
                    val lineLayer = layer as er.i_2
                    lineLayer.g(fr.a_2("line-dasharray", dashArray))
                    lineLayer.i(gr.c_2.a)
                    lineLayer.k(gr.e_2.a)
                    lineLayer.m(4.0)
                    val stepLine = step.line
                    if (stepLine != null) {
                        lineLayer.j(renderer.lineColor(stepLine))
                    }
                    lineLayer.l()
                }
            }
            Unit
        }
        6 -> {
            val gestureState = capture as androidx.compose.foundation.gestures.a_2
            val pending = capture2 as androidx.compose.foundation.gestures.b_2.a_2
            gestureState.a.k(pending)
            Unit
        }
        7 -> {
            val scrollScope = capture as o1.k
            val node = capture2 as androidx.compose.foundation.gestures.l_2
            // A packed offset is passed together with -1.0f when node.I0 is set and 1.0f
            // otherwise. The result is then read as two 32-bit float halves.
            val delta = g3.e_2.f(
                (value as androidx.compose.foundation.gestures.f_2.a_2).a,
                if (node.I0) -1.0f else 1.0f
            )
            val orientation = node.X
            // Picks the y half of the packed offset for vertical scrolling, the x half otherwise.
            scrollScope.a(Float.fromBits((if (orientation == Orientation.Vertical) delta and 0xffffffffL else delta shr 32).toInt()))
            Unit
        }
        8 -> {
            val scrollScope = capture as o1.c0_2
            val state = capture2 as androidx.compose.foundation.gestures.u_2
            val offset = (value as androidx.compose.foundation.gestures.f_2.a_2).a
            // The third argument is 1 for horizontal orientation and 2 otherwise, and 0.0f is
            // passed with it.
            val consumed = if (state.d == Orientation.Horizontal) g3.e_2.a(offset, 0.0f, 1) else g3.e_2.a(offset, 0.0f, 2)
            scrollScope.a(t3.c_2.b, consumed)
            Unit
        }
        9 -> {
            val state = capture as androidx.compose.foundation.gestures.w_2
            val onDelta = capture2 as (Any?) -> Any?
            val pending = state.e
            state.e = 0.0f
            onDelta(pending)
            Unit
        }
        // The helper's return value becomes this invoke's result.
        10 -> DiskLruCache.Editor.a(capture as DiskLruCache, capture2 as DiskLruCache.Editor, value as IOException)
        11 -> {
            val composition = capture as p2.f0_2
            val modifiedValues = capture2 as h1.n0_2?
            (composition as p2.w_2).C(value)
            modifiedValues?.d(value)
            Unit
        }
        12 -> {
            val recomposer = capture as Recomposer
            // Both the stored cause and the ShutDown state are written while holding the lock on
            // recomposer.b. Any other block synchronized on that object sees either neither change
            // or both.
            synchronized(recomposer.b) {
                var cause = capture2 as Throwable?
                var error = value as Throwable?
                if (cause != null) {
                    if (error != null) {
                        if (error is CancellationException) {
                            error = null
                        }
                        if (error != null) {
                            cause.addSuppressed(error)
                        }
                    }
                } else {
                    cause = null
                }
                recomposer.d = cause
                recomposer.t.m(null, Recomposer.State.ShutDown)
            }
            Unit
        }
        // Cases 13, 15, 20, 26 and 27 pass the argument as the y7.a_2 parameter of a DAO helper
        // and return the helper's result.
        13 -> PurchasedHistoryDaoImpl.insertPurchasedHistory(capture as PurchasedHistoryDaoImpl, capture2 as PurchasedHistory, value as y7.a_2)
        14 -> {
            val handlerContext = capture as pw.d_2
            val runnable = capture2 as o8.d_2
            // The runnable is removed through removeCallbacks on field a, and the call's argument
            // is ignored.
            handlerContext.a.removeCallbacks(runnable)
            Unit
        }
        15 -> StartupInfoDaoImpl.insertOnConnection(capture as StartupInfoDaoImpl, capture2 as StartupInfo, value as y7.a_2)
        16 -> {
            val node = capture as s1.r0_2
            val placeable = capture2 as androidx.compose.ui.layout.h1_2
            val scope = value as androidx.compose.ui.layout.h1_2.a_2
            // Cases 16 and 18 share this shape. When the node flag is set, placement goes through
            // a_2.i. Otherwise it goes through scope.e with 0.0f as the last argument. Both routes
            // use node.o and node.p converted by scope.r0.
            if (node.q) {
                androidx.compose.ui.layout.h1_2.a_2.i(scope, placeable, scope.r0(node.o), scope.r0(node.p))
            } else {
                scope.e(placeable, scope.r0(node.o), scope.r0(node.p), 0.0f)
            }
            Unit
        }
        17 -> {
            val node = capture as s1.s0_2
            val placeable = capture2 as androidx.compose.ui.layout.h1_2
            val scope = value as androidx.compose.ui.layout.h1_2.a_2
            // The offset is packed x in the high 32 bits and y in the low 32. For example,
            // 0x0000000A_00000014 places the item at x 10, y 20.
            val offset = (node.o.invoke(scope) as r4.o_2).a
            if (node.p) {
                androidx.compose.ui.layout.h1_2.a_2.j(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
            } else {
                androidx.compose.ui.layout.h1_2.a_2.o(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
            }
            Unit
        }
        18 -> {
            val node = capture as s1.u0_2
            val placeable = capture2 as androidx.compose.ui.layout.h1_2
            val scope = value as androidx.compose.ui.layout.h1_2.a_2
            if (node.s) {
                androidx.compose.ui.layout.h1_2.a_2.i(scope, placeable, scope.r0(node.o), scope.r0(node.p))
            } else {
                scope.e(placeable, scope.r0(node.o), scope.r0(node.p), 0.0f)
            }
            Unit
        }
        19 -> {
            val insetsHolder = capture as s1.m1_2
            val view = capture2 as View
            val insetsListener = insetsHolder.u
            // Only the first user attaches the insets listener to the view.
            if (insetsHolder.t == 0) {
                v5.j0_2.l(view, insetsListener)
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(insetsListener)
                v5.s0_2.o(view, insetsListener)
            }
            insetsHolder.t++
            s1.l1_2(insetsHolder, view)
        }
        20 -> RoomTariffDao.insertTariffInTransaction(capture as RoomTariffDao, capture2 as SdkTariff, value as y7.a_2)
        21 -> {
            val values = capture as ContentValues
            val whereArgs = capture2 as Array<Any?>
            val db = value as z7.b_2
            // The database call's result is returned unchanged.
            db.B0(values, whereArgs)
        }
        22 -> {
            val query = capture as androidx.room.support.b_2.b_3
            val block = capture2 as (Any?) -> Any?
            val db = value as z7.b_2
            // Statement indices start at 1, so slot 0 of the type array c is never read. Types
            // hold one more entry than there are arguments.
            val statement = db.v(query.a)
            val length = query.c.size
            // Binds each argument according to its recorded type.
            for (index in 1 until length) {
                // Each type code picks the parallel array that supplies the value: d, e, f or g.
                // Code 5 passes only the index, and codes outside 1 to 5 bind nothing. A null
                // entry in f or g throws at the !! assertion.
                when (query.c[index]) {
                    1 -> statement.e(index, query.d[index])
                    // Unlike the other branches, this call takes the value before the index.
                    2 -> statement.f(query.e[index], index)
                    3 -> statement.r(index, query.f[index]!!)
                    4 -> statement.T(index, query.g[index]!!)
                    5 -> statement.g(index)
                }
            }
            // The block runs only after every argument is bound, and its result is returned.
            block(statement)
        }
        23 -> {
            val context = capture as Context
            val pagerState = capture2 as androidx.compose.foundation.pager.d_2
            val semantics = value as e4.p_2
            androidx.compose.ui.semantics.e_2.d(semantics, context.getString(R.string.ALT_Gen_Pager_Horizontal_Instructions))
            val formatArgs = arrayOf<Any>(
                (pagerState.k() + 1).toString(),
                pagerState.m().toString()
            )
            val description = context.getString(R.string.ALT_Pager, *formatArgs)
            androidx.compose.ui.semantics.c_2.b.a(semantics, description)
            Unit
        }
        24 -> {
            val signupState = capture as SignupState
            val onEvent = capture2 as (Any?) -> Any?
            if (signupState.isNextEnabled) {
                onEvent(SignupEvent.Navigate(SignupDirection.FORWARD))
            }
            Unit
        }
        25 -> {
            val pagerState = capture as androidx.compose.foundation.pager.d_2
            val painter = capture2 as Painter
            val drawScope = value as j3.f_2
            val currentPage = pagerState.k().toFloat()
            // For example, painter width 1200, draw width 400, page 1 and d.a() of 0.5 give
            // progress -1.5. With m() of 3 the shift is 800 × -1.5 / 4 = -300.
            val progress = -(pagerState.d.a() + currentPage)
            val translation = (Float.fromBits((painter.h() shr 32).toInt()) - Float.fromBits((drawScope.g() shr 32).toInt())) *
                progress / (pagerState.m() + 1)
            drawScope.j0().a.B(translation, 0.0f)
            // The shift is undone in finally, so a throw from painter.g does not leave later
            // drawing offset.
            try {
                val width = Float.fromBits((painter.h() shr 32).toInt())
                val height = Float.fromBits((drawScope.g() and 0xffffffffL).toInt())
                // The width goes in the high 32 bits and the height in the low 32 bits, matching
                // how the other sizes here are read.
                val size = (width.toRawBits().toLong() shl 32) or (0xffffffffL and height.toRawBits().toLong())
                painter.g(drawScope, size, 1.0f, null)
            } finally {
                drawScope.j0().a.B(-translation, -0.0f)
            }
            Unit
        }
        26 -> TransactionStatusDaoImpl.insertOnConnection(capture as TransactionStatusDaoImpl, capture2 as TransactionStatusEntity, value as y7.a_2)
        27 -> TransportDaoImpl.insertOnConnection(capture as TransportDaoImpl, capture2 as SmartCardInfo, value as y7.a_2)
        28 -> {
            val spanLayoutProvider = capture as v1.d0_2
            val slots = capture2 as v1.p_2
            // The argument selects a line. Its configuration supplies the first item index a and
            // the list of spans b.
            val lineConfiguration = spanLayoutProvider.a(value as Int)
            var itemIndex = lineConfiguration.a
            val spans = lineConfiguration.b
            val result = ArrayList<Pair<Int, r4.b_2>>(spans.size)
            val size = spans.size
            var startSlot = 0
            // Items get consecutive indices, and each starts at the slot where the previous span
            // ended. For example, a = 7 with spans [1, 2] gives item 7 at slot 0 for one slot and
            // item 8 at slot 1 for two slots.
            for (index in 0 until size) {
                val span = (spans[index] as v1.c_2).a.toInt()
                val currentIndex: Int = itemIndex
                val constraints = slots.a(startSlot, span)
                result.add(Pair(currentIndex, r4.b_2(constraints)))
                itemIndex++
                startSlot += span
            }
            result
        }
        else -> {
            val slots = capture as v1.p_2
            val itemProvider = capture2 as v1.o_2
            val index = value as Int
            val spanLayoutProvider = slots.f
            // A single item is measured from slot 0 across its own span, and the provider call's
            // result is returned.
            val span = spanLayoutProvider.d(index)
            val constraints = slots.a(0, span)
            itemProvider.d(index, 0, span, itemProvider.d, constraints)
        }
    }
}
