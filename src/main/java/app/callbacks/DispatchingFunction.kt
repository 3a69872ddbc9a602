/*
 * Runs one of many one-argument callbacks from a single function object, picking the body by the
 * arity value fixed at construction. invoke switches on that value, casts receiver (and usually
 * input) to the types the chosen branch expects, and runs only that branch. The branches cover
 * list and status updates for line, departure and stop screens, a border draw step that builds
 * cached paths and bitmaps, scroll and drag delta handling, recomposer shutdown, map polyline
 * building, and string rendering for self-referencing collections and maps. The object itself
 * keeps no state between calls; each branch writes only into its receiver or the objects reachable
 * from it, and a receiver of the wrong type for the arity fails at the cast.
 */
package app.callbacks

import androidx.compose.foundation.gestures.t_2
import androidx.compose.foundation.gestures.u_2
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.layout.z_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.q1_2

import app.screens.a1_2

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.itinerary.ItineraryInstruction
import be.evletor.mivb.mobile.itinerary.Step
import be.evletor.mivb.mobile.itinerary.StepOverviewFragment
import be.evletor.mivb.mobile.line.LineItemViewModel
import be.evletor.mivb.mobile.line.presentation.LinesViewModel
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardModalViewModel
import be.evletor.mivb.mobile.stop.AllDeparturesFragment
import be.evletor.mivb.mobile.stop.BaseStop
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.StopDeparture
import be.evletor.mivb.mobile.stop.StopDetailFragment
import be.evletor.mivb.mobile.stop.TimetablesStopSelectionFragment

import com.google.android.gms.internal.mlkit_vision_barcode.bd_2
import com.google.android.gms.internal.mlkit_vision_barcode.xf_2
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point

import g3.i_2

import app.graphics.e1_2
import app.graphics.k1_2
import app.graphics.l0_2
import app.graphics.l_2
import app.graphics.n0_2
import app.graphics.o_2
import app.graphics.s0_2
import app.graphics.s_2
import app.graphics.w0_2
import app.graphics.x_2
import app.graphics.y_2

import java.io.IOException
import java.util.concurrent.CancellationException

import app.util2.w6_2

import app.ui.dispatch3.v0_2
import app.ui.dispatch3.x0_2

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

import m1.r0_2

import app.core.common.e0_2
import app.core.common.h0_2

import app.query.v_2

import okhttp3.internal.cache.DiskLruCache

import p2.f1_2
import p2.k2_2
import p2.l1_2
import p2.m2_2
import p2.w_2

import pv.j_2

import lazy.r_2

import app.stop.m0_2

import v1.d0_2

// One function object shared by many call sites; `arity` selects which body runs on `receiver`.
class DispatchingFunction(
    val receiver: Any?,
    val arity: Int,
) : dw.c_2<Any?, Any?> {

    /**
     * Binds the step as receiver with arity 5, so invoke turns the step's polyline into a line
     * feature written into the style source it is given.
     */
    constructor(owner: h0_2, step: Step) : this(step, 5)

    /**
     * Values 0 through 28 pick a branch, and any other value falls to the last branch, which
     * treats receiver as d0_2 and input as Int. Branches run only for their side effects and
     * return j_2.a; the others return a computed value such as a consumed delta, a Boolean, a
     * string or a draw result.
     */
    override fun invoke(input: Any?): Any? {
      return when (arity) {
        0 -> {
          val linesViewModel = receiver as LinesViewModel
          val lines = input as Iterable<*>
          // Builds a new state from l() that carries the incoming lines, then assigns it to h's
          // value, so the whole state object is replaced rather than changed in place.
          val state = d_2.a(linesViewModel.l(), null, false, null, null, null, null, false, null, false, false, 0, lines, 4095)
          (linesViewModel.h as m2_2<Any?>).value = state
          j_2.a
        }
        1 -> {
          val node = receiver as m1.h_2
          val scope = input as androidx.compose.ui.draw.a_2
          val result: e3.d_2
          // A border is prepared only when density times node.r is non-negative and i_2.c of the
          // size is positive; otherwise the result comes from x0_2(22).
          if (scope.density * node.r >= 0F && i_2.c(scope.a.g()) > 0F) {
            // When r4.h_2.a(node.r, 0F) holds, the stroke is fixed at 1 pixel; otherwise node.r is
            // scaled by density and rounded up, e.g. r = 1.5 at density 2 gives ceil(3.0) = 3.
            val correctedStrokeWidth: Float = if (r4.h_2.a(node.r, 0F)) {
              1F
            }
            else {
              ceil(scope.density * node.r)
            }
            // Caps the stroke at half of i_2.c of the size, rounded up: a stroke of 3 against a
            // value of 5 keeps ceil(2.5) = 3, while a value of 4 caps it at 2.
            val widthOffset: Float = min(correctedStrokeWidth, ceil(i_2.c(scope.a.g()) / 2F))
            // Half the stroke is the inset of the stroke's centre line, so a stroke drawn along it
            // stays inside the bounds.
            val radiusOffset: Float = widthOffset / 2F
            // two floats packed into one long: high bits x, low bits y
            var topLeft: Long = (radiusOffset.toRawBits().toLong() shl 32) or (radiusOffset.toRawBits().toLong() and 0xffffffffL)
            // Width and height are unpacked from the high and low 32 bits of scope.a.g() and
            // shrunk by the whole stroke, e.g. 100 by 40 with a stroke of 3 gives an inset
            // rectangle of 97 by 37 starting at 1.5, 1.5.
            val borderWidth: Float = Float.fromBits((scope.a.g() shr 32).toInt()) - widthOffset
            val borderHeight: Float = Float.fromBits((scope.a.g() and 0xffffffffL).toInt()) - widthOffset
            val borderSize: Long = (borderWidth.toRawBits().toLong() shl 32) or (borderHeight.toRawBits().toLong() and 0xffffffffL)
            val doubleStroke: Float = widthOffset * 2F
            // When twice the stroke exceeds i_2.c of the size, every outline branch below switches
            // to its simpler form.
            val isBorderStrokeLargerThanMin: Boolean = doubleStroke > i_2.c(scope.a.g())
            // node.t yields an outline for the current size and layout direction; it is handled as
            // one of three s0_2 subtypes, and any other type throws NoWhenBranchMatchedException.
            val outline = node.t.a(scope.a.g(), scope.a.layoutDirection, scope)
            if (outline is s0_2.a_2) {
              val brush = node.s
              val outlinePath = outline.a
              if (isBorderStrokeLargerThanMin) {
                result = scope.b(v0_2(3, outline, brush))
              }
              else {
                val config: Int
                val colorFilter: o_2?
                if (brush is k1_2) {
                  config = n0_2.c
                  colorFilter = y_2.a_2.a(y_2.b, x_2.b(brush.b, 1F))
                }
                else {
                  config = 0
                  colorFilter = null
                }
                val pathBounds = (outlinePath as h3.i_2).d()
                val top = pathBounds.b
                val left = pathBounds.a
                // node.q is created on first use and then kept, so the path, bitmap, canvas and
                // draw scope below are reused across later draws of the same node.
                if (node.q == null) {
                  node.q = m1.e_2()
                }
                val pathCache = node.q!!
                var borderPath = pathCache.d
                if (borderPath == null) {
                  borderPath = l_2.a()
                  pathCache.d = borderPath
                }
                val androidPath = borderPath as h3.i_2
                // The cached path is reset before reuse, rebuilt from the outline's bounds by
                // w0_2.b, then combined with the outline path through f with mode 0.
                androidPath.g()
                w0_2.b(borderPath, pathBounds)
                androidPath.f(androidPath, outlinePath, 0)
                val bitmapRef = Ref.ObjectRef<l0_2>()
                // The bitmap size is the bounds' width and height rounded up and packed as two
                // 32-bit ints, e.g. bounds 0.0 to 10.2 by 0.0 to 5.0 give 11 by 5.
                val bitmapSize: Long = (ceil(pathBounds.c - left).toInt().toLong() shl 32) or
                  (ceil(pathBounds.d - top).toInt().toLong() and 0xffffffffL)
                val bitmapCache = node.q!!
                val cachedBitmap = bitmapCache.a
                val cachedCanvas = bitmapCache.b
                val currentConfig = if (cachedBitmap != null) n0_2((cachedBitmap as h3.f_2).a()) else null
                // a cached bitmap of config 0 is reused whatever config is wanted
                val configMatches: Boolean = currentConfig != null && (currentConfig.a == 0 || config == currentConfig.a)
                val imageBitmap: l0_2
                val imageCanvas: s_2
                // The cached bitmap and canvas are kept only when both exist, the config matches,
                // and the layout size from scope.a.g() is no larger than the cached bitmap's width
                // and height; otherwise a new pair is made and stored back into node.q.
                if (cachedBitmap != null && cachedCanvas != null &&
                  !(Float.fromBits((scope.a.g() shr 32).toInt()) > (cachedBitmap as h3.f_2).a.width) &&
                  !(Float.fromBits((scope.a.g() and 0xffffffffL).toInt()) > cachedBitmap.a.height) &&
                  configMatches) {
                  imageBitmap = cachedBitmap
                  imageCanvas = cachedCanvas
                }
                else {
                  val newBitmap = e1_2.f((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                  imageBitmap = newBitmap
                  bitmapCache.a = newBitmap
                  imageCanvas = e1_2.a(newBitmap)
                  bitmapCache.b = imageCanvas
                }
                // The draw scope is also created once and shared. Its density, direction, canvas
                // and size are swapped to target the bitmap and restored after drawing, so the
                // shared scope is left as it was found.
                var drawScope = bitmapCache.c
                if (drawScope == null) {
                  drawScope = j3.a_2()
                  bitmapCache.c = drawScope
                }
                val drawContext = drawScope.b
                val drawParams = drawScope.a
                val drawSize = w6_2.b(bitmapSize)
                val layoutDirection = scope.a.layoutDirection
                val previousDensity = drawParams.a
                val previousLayoutDirection = drawParams.b
                val previousCanvas = drawParams.c
                val previousSize = drawParams.d
                drawParams.a = scope
                drawParams.b = layoutDirection
                drawParams.c = imageCanvas
                drawParams.d = drawSize
                // g() and p() bracket the offscreen drawing. The m0 call over the full draw size
                // runs before the outline is drawn, so a reused bitmap starts from a known state.
                imageCanvas.g()
                j3.f_2.m0(drawScope, x_2.c, 0L, drawSize, 0F, 58)
                // Translating by the negative bounds origin puts the outline's top-left at the
                // bitmap origin; the finally block undoes the translation even if drawing throws.
                val translateX = -left
                val translateY = -top
                drawContext.a.B(translateX, translateY)
                try {
                  j3.f_2.B(drawScope, outlinePath, brush, 0F, j3.j_2(doubleStroke), 52)
                  // After the outline is drawn with a stroke of doubleStroke, borderPath is drawn
                  // scaled about t0() by (w+1)/w and (h+1)/h. A 10 by 5 draw size gives 1.1 and
                  // 1.2, which enlarges the path by one pixel in each direction.
                  val scaleX = (Float.fromBits((drawScope.g() shr 32).toInt()) + 1F) /
                    Float.fromBits((drawScope.g() shr 32).toInt())
                  val scaleY = (Float.fromBits((drawScope.g() and 0xffffffffL).toInt()) + 1F) /
                    Float.fromBits((drawScope.g() and 0xffffffffL).toInt())
                  val pivot = drawScope.t0()
                  val savedSize = drawContext.b()
                  // The canvas save and its restore in the finally, plus putting back the saved
                  // size, keep the scale limited to the second draw.
                  drawContext.a().g()
                  try {
                    drawContext.a.A(scaleX, scaleY, pivot)
                    j3.f_2.B(drawScope, borderPath, brush, 0F, null, 28)
                  }
                  finally {
                    drawContext.a().p()
                    drawContext.f(savedSize)
                  }
                }
                finally {
                  drawContext.a.B(-translateX, -translateY)
                }
                // Restores the canvas and the four saved draw parameters, then calls Android's
                // prepareToDraw on the bitmap before it goes into the result.
                imageCanvas.p()
                drawParams.a = previousDensity
                drawParams.b = previousLayoutDirection
                drawParams.c = previousCanvas
                drawParams.d = previousSize
                (imageBitmap as h3.f_2).a.prepareToDraw()
                // bitmapRef carries the finished bitmap into the r_2 draw result, together with
                // the bounds, size and colour filter.
                bitmapRef.element = imageBitmap
                result = scope.b(androidx.compose.ui.text.r_2(pathBounds, bitmapRef, bitmapSize, colorFilter))
              }
            }
            else if (outline is s0_2.c_2) {
              val brush = node.s
              val roundRect = outline.a
              // When bd_2.b accepts the rounded rectangle, the result uses its e corner radius
              // with the inset topLeft and borderSize; otherwise a path is built from the
              // rectangle.
              if (bd_2.b(roundRect)) {
                val cornerRadius = roundRect.e
                val stroke = j3.j_2(widthOffset)
                result = scope.b(m1.g_2(isBorderStrokeLargerThanMin, brush, cornerRadius, radiusOffset, widthOffset, topLeft, borderSize, stroke))
              }
              else {
                if (node.q == null) {
                  node.q = m1.e_2()
                }
                val pathCache = node.q!!
                var borderPath = pathCache.d
                if (borderPath == null) {
                  borderPath = l_2.a()
                  pathCache.d = borderPath
                }
                val androidPath = borderPath as h3.i_2
                androidPath.g()
                // The outer path comes from the rounded rectangle. Unless the stroke covers the
                // shape, an inner rectangle inset by widthOffset is combined with it through f
                // mode 0. For example, a 20-wide rectangle with an offset of 2 gives an inner span
                // from 2 to 18.
                w0_2.a(androidPath, roundRect)
                if (!isBorderStrokeLargerThanMin) {
                  val innerPath: h3.i_2 = l_2.a()
                  val innerRight: Float = roundRect.b() - widthOffset
                  val innerBottom: Float = roundRect.a() - widthOffset
                  // Each corner radius is reduced through xf_2.c. g3.g_2 takes the corners as
                  // top-left, top-right, bottom-right, bottom-left, which is why the last two
                  // arguments swap order.
                  val topLeftRadius = xf_2.c(roundRect.e, widthOffset)
                  val topRightRadius = xf_2.c(roundRect.f, widthOffset)
                  val bottomLeftRadius = xf_2.c(roundRect.h, widthOffset)
                  val bottomRightRadius = xf_2.c(roundRect.g, widthOffset)
                  w0_2.a(innerPath, g3.g_2(widthOffset, widthOffset, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
                  androidPath.f(androidPath, innerPath, 0)
                }
                result = scope.b(v0_2(2, androidPath, brush))
              }
            }
            else {
              // For the plain rectangle, a covering stroke means drawing the whole size from
              // offset zero with style j3.i_2.a; otherwise the inset rectangle is drawn with a
              // stroke of widthOffset.
              if (outline !is s0_2.b_2) {
                throw NoWhenBranchMatchedException()
              }
              val brush = node.s
              if (isBorderStrokeLargerThanMin) {
                // zero offset
                topLeft = 0L
              }
              val rectSize: Long = if (isBorderStrokeLargerThanMin) scope.a.g() else borderSize
              val style: j3.g_2 = if (isBorderStrokeLargerThanMin) j3.i_2.a else j3.j_2(widthOffset)
              result = scope.b(m1.f_2(brush, topLeft, rectSize, style))
            }
          }
          else {
            result = scope.b(x0_2(22))
          }
          result
        }
        2 -> {
          // Once any visited node reports p as true, the flag stays set. The branch returns its
          // negation, so the result stays false from that point on.
          val foundScrollable = receiver as Ref.BooleanRef
          val node = input as q1_2
          val isScrollable: Boolean = if (!foundScrollable.element) (node as v_2).p else true
          foundScrollable.element = isScrollable
          !isScrollable
        }
        3 -> {
          val nThis = receiver as r0_2
          val nDelta: Float = input as Float
          // The pending fraction e is added so sub-pixel deltas build up instead of being lost to
          // rounding. For example, f() = 10, e = 0.3 and a delta of 2.4 give 12.7; with t() = 20
          // the offset becomes 13, e becomes -0.3, and 2.4 is returned.
          val newRawOffset: Float = nThis.f() + nDelta + nThis.e
          val coercedRawOffset: Float = jw.j_2.b(newRawOffset, 0F, (nThis.d as k2_2).t().toFloat())
          val withinBounds: Boolean = newRawOffset == coercedRawOffset
          val deltaToConsume: Float = coercedRawOffset - nThis.f()
          val rounded: Int = Math.round(deltaToConsume)
          val newOffset: Int = nThis.f() + rounded
          (nThis.a as k2_2).y(newOffset)
          nThis.e = deltaToConsume - rounded
          // The full delta is returned only when coercion left the raw offset unchanged; otherwise
          // only the part that moved is returned.
          if (withinBounds) nDelta else deltaToConsume
        }
        4 -> {
          (receiver as mw.i_2).c(input as Int)
        }
        5 -> {
          val step = receiver as Step
          val style = input as com.mapbox.maps.extension.style.sources.generated.a_2.a_3
          val polylinePoints = ArrayList<Point>()
          val steps = step.polylines
          // A null polyline list yields an empty line string. Points are kept only where
          // latLng.a() holds, with b passed as longitude and a as latitude, the order fromLngLat
          // takes.
          if (steps != null) {
            for (latLng in steps) {
              if (latLng.a()) {
                polylinePoints.add(Point.fromLngLat(latLng.b, latLng.a))
              }
            }
          }
          val polyline: Feature = Feature.fromGeometry(LineString.fromLngLats(polylinePoints))
          // The feature and an empty e value are written into the source builder before a(true) is
          // called on it.
          style.d = polyline
          style.e = ""
          style.a(true)
          j_2.a
        }
        6 -> {
          (receiver as a1_2).invoke()
          j_2.a
        }
        7 -> {
          val node = receiver as t_2
          val coordinates = input as z_2
          // The new coordinates are stored first. If v is set and U0 rejects the bounds from T0
          // against w, u is set and V0 runs. v is cleared in every case, so the check runs at most
          // once per setting of v.
          val bringIntoView = node.K0
          bringIntoView.t = coordinates
          if (bringIntoView.v) {
            val bounds = bringIntoView.T0()
            if (bounds != null && !bringIntoView.U0(bounds, bringIntoView.w)) {
              bringIntoView.u = true
              bringIntoView.V0()
            }
          }
          bringIntoView.v = false
          j_2.a
        }
        8 -> {
          val scrollLogic = receiver as u_2
          val offset = input as g3.e_2
          // Wraps the value from c(k, offset.a, j) back into an e_2 offset.
          g3.e_2(scrollLogic.c(scrollLogic.k, offset.a, scrollLogic.j))
        }
        // Hands the I/O failure to DiskLruCache.d with the cache as receiver and returns its
        // result.
        9 -> DiskLruCache.d(receiver as DiskLruCache, input as IOException)
        10 -> {
          val owner = receiver as p2.e1_2
          owner.a.b((input as f1_2).e)
        }
        // Compares the input's b with the receiver by equals, not identity.
        11 -> {
          (input as l1_2).b == (receiver as f1_2)
        }
        12 -> {
          (receiver as w_2).e(input)
          j_2.a
        }
        13 -> {
          val recomposer = receiver as Recomposer
          val cause = input as Throwable?
          val err = CancellationException("Recomposer effect job completed")
          // Attaching the input throwable as the cause keeps the reason the effect job ended on
          // the shutdown exception.
          err.initCause(cause)
          // All changes happen under lock b. With a job in c, state moves to ShuttingDown, job.i
          // receives err, q is cleared and A0 gets v0_2(12, recomposer, cause). With no job, err
          // is kept in d and state moves straight to ShutDown.
          synchronized(recomposer.b) {
            val job = recomposer.c
            if (job != null) {
              recomposer.t.m(null, Recomposer.State.ShuttingDown)
              job.i(err)
              recomposer.q = null
              job.A0(v0_2(12, recomposer, cause))
            }
            else {
              recomposer.d = err
              recomposer.t.m(null, Recomposer.State.ShutDown)
            }
          }
          j_2.a
        }
        14 -> {
          val consumer = receiver as h1.n0_2
          // A z2.y_2 input has k(4) called on it before reaching consumer.d; any other input
          // passes straight through.
          if (input is z2.y_2) {
            input.k(4)
          }
          consumer.d(input)
          j_2.a
        }
        15 -> {
          // An element that is the collection itself is rendered as a placeholder, because calling
          // its toString would recurse without end.
          if (input === (receiver as qv.a_2<*>)) "(this Collection)" else input.toString()
        }
        16 -> {
          val map = receiver as qv.h_2<*, *>
          val entry = input as Map.Entry<*, *>
          val key = entry.key
          val value = entry.value
          // Keys and values that are the map itself get the same placeholder for the same reason;
          // entries come out as key=value.
          StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
            .append(if (value !== map) value.toString() else "(this Map)").toString()
        }
        17 -> {
          val vector = receiver as r2.c_2<*>
          val items = vector.a
          val size: Int = vector.c
          // Only the first c slots of a are visited; any slots past the size are left alone.
          for (i in 0 until size) {
            (items[i] as androidx.compose.ui.layout.s0_2).d()
          }
          j_2.a
        }
        18 -> {
          val padding = receiver as s1.v0_2
          val inspector = input as y3.e1_2
          // Records the padding on the inspector under the name paddingValues.
          inspector.a.b(padding, "paddingValues")
          j_2.a
        }
        // Runs the fixed query over all SDKTariff rows through d_2.a and returns whatever that
        // call returns.
        19 -> eu.zensarel.ticketingandroidlibrary.e2.d_2.a("SELECT * FROM SDKTariff",
          receiver as eu.zensarel.ticketingandroidlibrary.e2.d_2, input as y7.a_2)
        20 -> {
          val bindArgs = receiver as Array<Any?>
          val db = input as z7.b_2
          // Passes the captured bind arguments to db.O.
          db.O(bindArgs)
          j_2.a
        }
        21 -> {
          val itinerary = receiver as tb.a_2
          val reference = input as String
          // The listener is called only when h is non-empty and k is set. The destination comes
          // from the instruction that jj.f_2.i picks from h with argument 1.
          if (!itinerary.h.isEmpty()) {
            val listener = itinerary.k
            if (listener != null) {
              val destination = (jj.f_2.i(itinerary.h, 1) as ItineraryInstruction).step.destination.d
              (listener as StepOverviewFragment).r0(reference, destination)
            }
          }
          j_2.a
        }
        22 -> {
          val viewModel = receiver as AddPersoCardModalViewModel
          val value = input as Long?
          viewModel.o(be.evletor.mivb.mobile.beltefen.presentation.a_2.a_3(value))
          j_2.a
        }
        23 -> {
          val callback = receiver as dw.e_2<Any?, Any?, Any?>
          val pair = input as u1.u_2
          // Splits the pair into the two arguments of the callback.
          callback.invoke(pair.a, pair.b)
          j_2.a
        }
        24 -> {
          u1.t_2.d(receiver as u1.o_2, input as Int)
        }
        25 -> {
          // The drag delta is negated into a scroll distance. When d() is false for a negative
          // distance, or c() is false for a positive one, nothing is consumed and 0 is returned.
          val state = receiver as androidx.compose.foundation.lazy.c_2
          val observedItem = state.q
          val scrollObserver = state.a
          val observeScroll: Boolean = state.j
          var distance: Float = -(input as Float)
          var consumed = 0F
          if (!(distance < 0F && !state.d()) && !(distance > 0F && !state.c())) {
            // A leftover h above half a pixel at entry is reported through r1.d_2.c, but handling
            // continues.
            if (!(abs(state.h) <= 0.5F)) {
              r1.d_2.c("entered drag with non-zero pending scroll")
            }
            state.d = true
            // h collects the distance, and a step is applied only once it exceeds half a pixel,
            // e.g. 0.3 then 0.4 total 0.7 and round to a step of 1.
            state.h += distance
            if (abs(state.h) > 0.5F) {
              val preScrollTarget: Float = state.h
              val scrollAmount: Int = Math.round(preScrollTarget)
              // The step is tried on f's current value. If a second result c exists, it must also
              // accept the step or neither is applied. Success goes through g and bumps v;
              // otherwise k_2 gets l() and h() supplies the result passed to the observer.
              val pass1Position: r_2? = ((state.f as m2_2<Any?>).value as r_2).f(scrollAmount, !state.b)
              var pass2Position: r_2? = null
              if (pass1Position != null) {
                val previousPass2Position: r_2? = state.c
                if (previousPass2Position != null) {
                  val nextPass2Position: r_2? = previousPass2Position.f(scrollAmount, true)
                  if (nextPass2Position != null) {
                    state.c = nextPass2Position
                    pass2Position = pass1Position
                  }
                }
                else {
                  pass2Position = pass1Position
                }
              }
              if (pass2Position != null) {
                state.g(pass2Position, state.b, true)
                state.v.value = j_2.a
                // scrolled is the part of the target taken up, meaning preScrollTarget minus
                // whatever g left in h.
                val scrolled: Float = preScrollTarget - state.h
                if (observeScroll) {
                  scrollObserver.b(observedItem, scrolled, pass2Position)
                }
              }
              else {
                val node = state.k_2
                if (node != null) {
                  (node as LayoutNode).l()
                }
                val scrolled: Float = preScrollTarget - state.h
                val measured: r_2 = state.h()
                if (observeScroll) {
                  scrollObserver.b(observedItem, scrolled, measured)
                }
              }
            }
            // A remainder over half a pixel was not absorbed, so it is removed from the distance
            // and dropped. The return then reports only the consumed part, sign-flipped back to
            // the drag direction.
            if (!(abs(state.h) <= 0.5F)) {
              distance -= state.h
              state.h = 0F
            }
            consumed = distance
          }
          -consumed
        }
        26 -> {
          val fragment = receiver as AllDeparturesFragment
          val lDepartures = fragment.o1
          val result = input as n9.e1_2<*>
          val status: Status = result.a
          val data = result.b
          // Ordinal 0 adds an a9.a_2 item only while the list is empty, and 1 rebuilds the rows.
          // Ordinal 2 adds the generic error item. Ordinal 3 adds the offline item only when the
          // list is empty or starts with an a9.a_2 item, so rows already shown stay in place.
          when (status.ordinal) {
            0 -> {
              if (lDepartures.g == 0) {
                lDepartures.s.d(arrayOf<os.a_2>(a9.a_2()))
              }
            }
            1 -> {
              // A() runs first, and rows are added only while q() is non-null. Direction rows come
              // first, then a connections header and connection rows when there are any. A no-data
              // item is added when no rows were built, and w() runs last.
              lDepartures.A()
              val adapter = lDepartures.s
              if (fragment.q() != null) {
                var hasDepartures = false
                if (data != null) {
                  val lData = data as ud.a_2
                  val directions = lData.a
                  val connections = lData.b
                  if (!directions.isEmpty() || !connections.isEmpty()) {
                    for (departure in directions as ArrayList<StopDeparture>) {
                      val lDepartureViewModelWrapper1: os.a_2 = ud.r_2(ud.s_2(fragment.b0().application, Stop(departure), ud.b_2(fragment), ud.b_2(fragment)))
                      adapter.d(arrayOf(lDepartureViewModelWrapper1))
                      // Each row's index is looked up in adapter.e() right after d adds it, so the
                      // position matches where it was inserted.
                      lDepartureViewModelWrapper1.a = adapter.e().indexOf(lDepartureViewModelWrapper1)
                    }
                    if (!connections.isEmpty()) {
                      val lSection = e0_2(n9.f0_2(fragment.b0().application, fragment.b0().application.getString(R.string.tab_detail_stop_connections)))
                      adapter.d(arrayOf<os.a_2>(lSection))
                      lSection.c = adapter.e().indexOf(lSection)

                      for (departure in connections as ArrayList<StopDeparture>) {
                        val lDepartureViewModelWrapper1: os.a_2 = ud.r_2(ud.s_2(fragment.b0().application, Stop(departure), ud.b_2(fragment), ud.b_2(fragment)))
                        adapter.d(arrayOf(lDepartureViewModelWrapper1))
                        lDepartureViewModelWrapper1.a = adapter.e().indexOf(lDepartureViewModelWrapper1)
                      }
                    }
                    hasDepartures = true
                  }
                }
                if (!hasDepartures) {
                  adapter.d(arrayOf<os.a_2>(n9.z_2(n9.a0_2(fragment.b0().application, fragment.b0().application.getString(R.string.general_label_no_data), true))))
                }

                lDepartures.w()
              }
            }
            2 -> {
              lDepartures.A()
              lDepartures.s.d(arrayOf<os.a_2>(n9.z_2(n9.a0_2(fragment.b0().application, fragment.b0().application.getString(R.string.general_error_label_description), true))))
            }
            3 -> {
              if (lDepartures.g == 0 || lDepartures.u(0) is a9.a_2) {
                lDepartures.A()
                val application = fragment.b0().application
                val message = fragment.b0().application.getString(R.string.general_error_internet)
                val context = fragment.t()
                // t() may return null, giving a null icon; the offline item is added all the same.
                val icon = context?.getDrawable(R.drawable.ico_offline)
                lDepartures.s.d(arrayOf<os.a_2>(n9.z_2(n9.a0_2(application, message, icon, true))))
              }
            }
            else -> throw NoWhenBranchMatchedException()
          }
          j_2.a
        }
        27 -> {
          val fragment = receiver as StopDetailFragment
          val result = input as n9.e1_2<*>
          // Only SUCCESS results reach the list; other statuses are ignored here.
          if (result.a == Status.SUCCESS) {
            fragment.j1.t.b(result.b as Iterable<*>, true)
          }
          j_2.a
        }
        28 -> {
          val fragment = receiver as TimetablesStopSelectionFragment
          val lStops = fragment.k1
          val result = input as n9.e1_2<*>
          val status: Status = result.a
          val data = result.b
          when (status.ordinal) {
            // Unlike the departures branch, this one adds its FULLSCREEN_CENTER item without
            // checking g.
            0 -> {
              lStops.s.d(arrayOf<os.a_2>(a9.a_2("FULLSCREEN_CENTER")))
            }
            1 -> {
              lStops.A()
              val lAdapter = lStops.s
              if (data != null) {
                val lData = data as m0_2
                val directions = lData.a
                val connections = lData.b
                if (!directions.isEmpty() || !connections.isEmpty()) {
                  for (item in directions) {
                    val stop: BaseStop = item as Stop
                    lAdapter.d(arrayOf<os.a_2>(be.evletor.mivb.mobile.line.a0_2(LineItemViewModel(fragment.b0().application, stop.e, "STOP_DETAIL", stop.b, fragment))))
                  }
                  if (!connections.isEmpty()) {
                    lAdapter.d(arrayOf<os.a_2>(e0_2(n9.f0_2(fragment.b0().application, fragment.b0().application.getString(R.string.tab_detail_stop_connections)))))
                    for (item in connections) {
                      val stop: BaseStop = item as Stop
                      lAdapter.d(arrayOf<os.a_2>(be.evletor.mivb.mobile.line.a0_2(LineItemViewModel(fragment.b0().application, stop.e, "STOP_DETAIL", stop.b, fragment))))
                    }
                  }
                  // Returning here skips the no-data item, which is added only when data is null
                  // or both lists are empty.
                  return j_2.a
                }
              }
              lAdapter.d(arrayOf<os.a_2>(n9.z_2(n9.a0_2(fragment.b0().application, fragment.b0().application.getString(R.string.general_label_no_data), true))))
            }
            2 -> {
              lStops.A()
              lStops.s.d(arrayOf<os.a_2>(n9.z_2(n9.a0_2(fragment.b0().application, fragment.b0().application.getString(R.string.general_error_label_description), true))))
            }
            3 -> {
              // The offline item also needs a non-null activity from q(), whose application and
              // drawable it uses.
              val lDisplayError: Boolean = lStops.g == 0 || lStops.u(0) is a9.a_2

              if (lDisplayError) {
                val activity = fragment.q()
                if (activity != null) {
                  lStops.A()
                  lStops.s.d(arrayOf<os.a_2>(n9.z_2(n9.a0_2(activity.application, fragment.b0().application.getString(R.string.general_error_internet), activity.getDrawable(R.drawable.ico_offline), true))))
                }
              }
            }
            else -> throw NoWhenBranchMatchedException()
          }
          j_2.a
        }
        else -> {
          (receiver as d0_2).b(input as Int)
        }
      }
    }
}
