/*
 * Packs many small one-argument functions into one class. The constructor fixes a target object
 * and an integer kind, and invoke runs the branch for that kind, casting both the target and the
 * single argument to the types that branch expects. The branches cover Compose text, drag and
 * drawing helpers, fixed database queries, state updates and building the rows of favorite-stop
 * lists from a status result. Return values differ by branch: most return Unit, some return a
 * Boolean, a Float or the result of a delegated call. Any kind outside 0 to 28 falls through to
 * the final Stop equality check.
 */
package app.camera

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.camera.camera2.internal.v2_2
import androidx.camera.core.CameraX
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.o_2
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.g0_2
import androidx.compose.foundation.text.selection.h0_2
import androidx.compose.material3.h6_2
import androidx.compose.material3.internal.m0_2
import androidx.compose.material3.internal.q_2
import androidx.compose.material3.k6_2
import androidx.compose.material3.nb_2
import androidx.compose.material3.q8_2
import androidx.compose.material3.r8_2
import androidx.compose.material3.t4_2
import androidx.compose.material3.t5_2
import androidx.compose.material3.ub_2
import androidx.compose.material3.x4_2
import androidx.compose.ui.node.m1_2
import androidx.compose.ui.node.q1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.e_2
import androidx.compose.ui.text.y0_2
import androidx.lifecycle.i0_2
import androidx.navigation.NavController

import app.stop.StopItemBinder
import app.stop.StopLists
import app.loading.LoadingItem
import app.core.common.ErrorMessageItem
import app.core.common.HeaderItem
import app.core.common.ListItemViewModel
import app.core.common.MessageViewModel
import app.core.common.StatusResult
import app.core.common.StopViewModel
import app.favorites.FavoriteLineStopAdapter
import app.fragment.FragmentHelper
import app.payment.events.PurchaseAction

import app.stopinfo.StopsState
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.ui.PurchaseFragment
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.favorite.AddStopFavoriteSelectionFragment
import be.evletor.mivb.mobile.favorite.FavoritesDetailsFragment
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenDao_Impl
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.presentation.StopsViewModel

import cx.d0_2

import dw.c_2

import e4.p_2

import app.ui.m_2

import j4.v0_2

import app.graphics.s_2
import app.graphics.g1_2

import j3.f_2

import p2.j2_2
import p2.l0_2

import qv.b0_2

/**
 * Function object whose behaviour is selected by [kind]; [target] is the value
 * the selected function works on.
 */
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : c_2<Any?, Any?> {

    /**
     * The casts are unchecked. A kind paired with a target or argument of the wrong type fails
     * with ClassCastException when that branch runs, not when the object is built.
     */
    @Suppress("UNCHECKED_CAST", "VARIABLE_TYPE_MISMATCH_ON_SMART_CASTS")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // 0
        0 -> {
            // The argument carries nothing here. The branch returns the m field of the CameraX
            // target.
            p1 as Void?
            (target as CameraX).m
        }
        // 1
        1 -> {
            // Only the first component of the pair is destructured. The second component is never
            // read.
            val (key) = target as Pair<String, Any>
            e_2.d(p1 as p_2, key)
            Unit
        }
        // 2
        2 -> {
            val q: q8_2 = target as q8_2
            // The incoming Float is added to the value read from b(), and the sum is written back
            // through c(). For example, b() at 10f and an argument of -3f stores 7f.
            val l: ub_2 = (q.l as t4_2).a
            l.c(l.b() + (p1 as Float))
            Unit
        }
        // 3
        3 -> {
            val a = target as androidx.compose.animation.core.a_2<*, *>
            val g1 = p1 as g1_2
            val d = (a.d() as Number).toFloat()
            val d2 = h6_2.d(g1, d)
            val d3 = h6_2.e(g1, d)
            // When e() returns 0 the ratio falls back to 1.0f, because float division by zero
            // would give Infinity or NaN. With d2 = 3 and d3 = 6, i() receives 0.5f.
            g1.i(if (d3 == 0.0f) 1.0f else d2 / d3)
            g1.n(h6_2.c)
            Unit
        }
        // 4
        4 -> {
            val l = target as t5_2
            val a = p1 as l0_2
            // show() is called on the target before it is wrapped in k6_2, and that wrapper is the
            // branch's result.
            l.show()
            k6_2(l)
        }
        // 5
        5 -> {
            // Returns true only when the argument's a field equals the target.
            val l = target as r8_2
            (p1 as x4_2)!!.a == l
        }
        // 6
        6 -> {
            var y0: y0_2 = target as y0_2
            var range = p1 as androidx.compose.ui.text.c_2.c_3
            // This fills in a missing b on the range's annotation. If the annotation is one of the
            // two p_2 subtypes and its b is null, a copy of the range is built through c_3.a with
            // a new annotation that keeps a and takes y0 as b. Otherwise the range is returned
            // unchanged.
            range = range.a.let {
                when (it) {
                    is androidx.compose.ui.text.p_2.a_2 -> {
                        if (it.b == null) {
                            androidx.compose.ui.text.c_2.c_3.a(
                                range,
                                androidx.compose.ui.text.p_2.a_2(it.a, y0, null),
                                0,
                                14
                            )
                        } else {
                            range
                        }
                    }
                    is androidx.compose.ui.text.p_2.b_2 -> {
                        if (it.b == null) {
                            androidx.compose.ui.text.c_2.c_3.a(
                                range,
                                androidx.compose.ui.text.p_2.b_2(it.a, y0, null),
                                0,
                                14
                            )
                        } else {
                            range
                        }
                    }
                    else -> range
                }
            }
            range
        }
        // 7
        7 -> q_2(target as nb_2)
        // 8
        8 -> {
            val l = target as p_2
            val a = (p1 as q1_2) as m0_2
            // The p flag is set before o runs, so anything reached from o already sees it as true.
            // The branch then passes the node to m1_2.a and always returns false.
            a.p = true
            a.o.invoke(l)
            m1_2.a(a)
            false
        }
        // 9
        9 -> {
            val l = target as i0_2
            l.m(p1)
            Unit
        }
        // 10
        10 -> {
            val self = target as eu.zensarel.ticketingandroidlibrary.r0.d_2
            // The SQL selects every row and column of EnvironmentAndHolder. The query text, the
            // target and the argument go to the static a helper, and its result becomes the return
            // value.
            eu.zensarel.ticketingandroidlibrary.r0.d_2.a("SELECT * FROM EnvironmentAndHolder", self, p1 as y7.a_2)
        }
        // 11
        11 -> {
            // Stores into the argument, under key h0_2.c, a g0_2 built from the cursor handle, the
            // position from q.a(), a middle anchor and true.
            val q = target as androidx.compose.foundation.text.selection.q_2
            (p1 as p_2).g(h0_2.c, g0_2(Handle.Cursor, q.a(), SelectionHandleAnchor.Middle, true, null))
            Unit
        }
        // 12
        12 -> {
            val p = target as o_2
            var deltaX = p1 as Float
            val offset = p.a() + deltaX
            val b = p.b as j2_2
            // Clamps the drag so the stored offset stays within 0 to b.t(). With a() = 80, t() =
            // 100 and a delta of 30, the offset of 110 is too large, so the delta becomes 20 and
            // 100 is stored. A delta of -90 becomes -80 and 0 is stored.
            if (offset > b.t()) {
                deltaX = b.t() - p.a()
            } else if (offset < 0f) {
                deltaX = -p.a()
            }
            (p.a as j2_2).y(p.a() + deltaX)
            // The adjusted delta is returned, not the requested one, so the caller sees how much
            // was actually applied.
            deltaX
        }
        // 13
        13 -> {
            val context = target as Context
            // The localized loading label is handed, with the argument, to e_2.d.
            e_2.d(p1 as p_2, context.getString(R.string.a11y_loading_label))
            Unit
        }
        // 14
        14 -> {
            val l = target as StopsViewModel
            // A new state is built by copyOf from the current uiState, the incoming Iterable and
            // the other fixed arguments, and it is pushed through updateState.
            l.updateState(StopsState.copyOf(l.uiState, false, null, null, false, null, false, p1 as Iterable<*>, 127))
            Unit
        }
        // 15
        15 -> {
            val l = target as BeltefenDao_Impl
            // Delegates to the static queryAll with the DAO and the argument, and returns its
            // result.
            BeltefenDao_Impl.queryAll(l, p1 as y7.a_2)
        }
        // 16
        16 -> {
            val a = target as AddStopFavoriteSelectionFragment
            val f0: FavoriteLineStopAdapter = a.favoriteAdapter
            val status = (p1 as StatusResult)
            val result = status.status
            val data: Any? = status.data
            // Each status decides separately whether existing rows are cleared before new ones are
            // added.
            when (result) {
                Status.LOADING -> {
                    // A loading row is added only while the adapter is empty, so repeated LOADING
                    // results neither stack rows nor sit in front of loaded data.
                    if (f0.itemCount == 0) {
                        f0.section.add(arrayOf(LoadingItem(null, 1, null)))
                    }
                }
                Status.ERROR -> {
                    f0.clear()
                    // If the fragment has no activity, the safe call skips the message, and the
                    // list stays empty after the clear.
                    a.activity?.application
                        ?.run {
                            val messageViewModel =
                                MessageViewModel(this, getString(R.string.general_error_label_description), true)
                            f0.section.add(arrayOf(ErrorMessageItem(messageViewModel)))
                        }
                }
                Status.NO_INTERNET -> {
                    // The offline message replaces the list only when it is empty or starts with a
                    // loading row. Stops already shown stay visible when the connection drops.
                    if (f0.itemCount == 0 || f0.getItem(0) is LoadingItem) {
                        f0.clear()
                        a.activity?.application
                            ?.run {
                                val string = getString(R.string.general_error_internet)
                                val drawable = getDrawable(R.drawable.ico_offline)
                                val messageViewModel =
                                    MessageViewModel(this, string, drawable, true)
                                f0.section.add(arrayOf(ErrorMessageItem(messageViewModel)))
                            }
                    }
                }
                Status.SUCCESS -> {
                    // SUCCESS always starts from an empty adapter. A null payload, or two empty
                    // lists, ends with the single no-data message.
                    f0.clear()
                    val list = data as StopLists?
                    if (list != null) {
                        var adapter: FavoriteLineStopAdapter = f0
                        val list2: List<Stop> = list.currentStops
                        val list3: List<Stop> = list.connections
                        // Current stops are added first, then the connections. For example, two
                        // current stops and one connection give two stop rows, a connections
                        // header and one more stop row.
                        if (!list2.isEmpty() || !list3.isEmpty()) {
                            for (stop in list2) {
                                val stopViewModel = StopViewModel.Factory(a.stopItemViewModelAssistedFactory, stop)
                                    .create(StopViewModel::class.java) as StopViewModel
                                val stopItemBinder = StopItemBinder(stopViewModel)
                                adapter.section.add(arrayOf(stopItemBinder))
                            }
                            // The header is added only when at least one connection exists, so a
                            // result with only current stops has no header.
                            if (!list3.isEmpty()) {
                                a.activity?.application
                                    ?.run {
                                        val listItemViewModel = ListItemViewModel(
                                            this,
                                            getString(R.string.tab_detail_stop_connections)
                                        )
                                        adapter.section.add(arrayOf(HeaderItem(listItemViewModel)))
                                    }
                                for (stop2 in list3) {
                                    val stopViewModel2 = StopViewModel.Factory(a.stopItemViewModelAssistedFactory, stop2)
                                        .create(StopViewModel::class.java) as StopViewModel
                                    val stopItemBinder2 = StopItemBinder(stopViewModel2)
                                    adapter.section.add(arrayOf(stopItemBinder2))
                                }
                            }
                        } else {
                            a.activity?.application
                                ?.run {
                                    val noDataItem = ErrorMessageItem(
                                        MessageViewModel(this, getString(R.string.general_label_no_data), true)
                                    )
                                    adapter.section.add(arrayOf(noDataItem))
                                }
                        }
                    } else {
                        a.activity?.application
                            ?.run {
                                val noDataItem = ErrorMessageItem(
                                    MessageViewModel(this, getString(R.string.general_label_no_data), true)
                                )
                                f0.section.add(arrayOf(noDataItem))
                            }
                    }
                }
            }
            Unit
        }
        // 17
        17 -> {
            val a: FavoritesDetailsFragment = target as FavoritesDetailsFragment
            val adapter: FavoriteLineStopAdapter = a.adapter
            val status = (p1 as StatusResult)
            val result2 = status.status
            val data2: Any? = status.data
            // Only SUCCESS changes this adapter, and nothing is cleared first. Any rows already
            // present stay in front of the rows added here.
            if (result2 == Status.SUCCESS) {
                // A null or empty collection produces a no-data message built with the activity's
                // application.
                if (data2 == null || (data2 as Collection<*>).isEmpty()) {
                    adapter.section.add(
                        arrayOf(
                            ErrorMessageItem(
                                MessageViewModel(
                                    FragmentHelper.requireActivity(a).application,
                                    a.getString(R.string.general_label_no_data),
                                    false
                                )
                            )
                        )
                    )
                } else {
                    // b0_2.n is called with the list and v2_2(2) before the loop. The loop then
                    // walks data2 in whatever order that call leaves it.
                    b0_2.n(data2 as List<Stop>, v2_2(2))
                    for (stop3 in data2 as List<Stop>) {
                        val stopViewModel = StopViewModel.Factory(a.stopItemViewModelAssistedFactory, stop3)
                            .create(StopViewModel::class.java) as StopViewModel
                        adapter.section.add(arrayOf(StopItemBinder(stopViewModel)))
                    }
                }
            }
            Unit
        }
        // 18
        18 -> {
            val self = target as eu.zensarel.ticketingandroidlibrary.t.d_2
            // Same pattern as kind 10, but the query selects every row of SDKCounter.
            eu.zensarel.ticketingandroidlibrary.t.d_2.a("SELECT * FROM SDKCounter", self, p1 as y7.a_2)
        }
        // 19
        19 -> {
            val l = target as cx.o_2
            val path = p1 as d0_2
            // The path is forwarded together with the operation name listRecursively.
            l.onPathResult(path, "listRecursively")
        }
        // 20
        20 -> {
            val l = target as Drawable
            val drawScope = p1 as f_2
            val a2: s_2 = drawScope.j0().a()
            // g() packs two floats: the high 32 bits give the right bound, the low 32 bits the bottom bound.
            // bounds(left, top, right, bottom) = (0, 0, width, height) of the icon.
            l.setBounds(
                0,
                0,
                Float.fromBits((drawScope.g() shr 32).toInt()).toInt(),
                Float.fromBits((drawScope.g() and 0xffffffffL).toInt()).toInt()
            )
            // Bounds are set before drawing because Drawable.draw renders into its current bounds.
            // The canvas comes from h3.c_2.a applied to a2.
            l.draw(h3.c_2.a(a2))
            Unit
        }
        // 21
        21 -> {
            val l = target as NavController
            l.s()
            Unit
        }
        // 22
        22 -> {
            val l = target as g2.b_2
            val a2 = p1 as d2.a_2
            // Calls the target's q with the argument and with the value read through n_2.h for
            // AndroidCompositionLocals_androidKt.b on the target.
            l.q.invoke(a2, androidx.compose.ui.node.n_2.h(l, AndroidCompositionLocals_androidKt.b))
            Unit
        }
        // 23
        23 -> {
            val l = target as d2.a_2
            val action = p1 as c_2<d2.a_2, Any?>
            // The roles are the reverse of kind 22: the argument is the function, and the target
            // is the value it is applied to.
            action.invoke(l)
            Unit
        }
        // 24
        24 -> {
            val provider = target as androidx.compose.foundation.text.contextmenu.provider.a_2
            // Returns a new h2.c_2 built around the provider, and ignores the argument.
            h2.c_2(provider)
        }
        // 25
        25 -> {
            val l = target as m_2
            l.a(p1 as androidx.compose.ui.text.input.g_2)
            Unit
        }
        // 26
        26 -> {
            val context = target as j4.n_2
            val request = p1 as v0_2
            // Sends a copy of the request that keeps fields b through e and passes null for the
            // first and last constructor arguments. The branch returns the result's value.
            context.a(v0_2(null, request.b, request.c, request.d, request.e, null)).value
        }
        // 27
        27 -> {
            val a = target as PurchaseFragment
            val l = p1 as PurchaseAction
            // Each purchase action is forwarded unchanged to the fragment's view model.
            a.viewModel.dispatch(l)
            Unit
        }
        // 28
        28 -> {
            val l = target as k0.p_2
            // Applies apply_2 of the target's n to the argument and stores the result through m.
            l.m(l.n.apply_2(p1))
            Unit
        }
        // 29
        else -> {
            val l = target as Stop
            val stop = p1 as Stop
            // Every kind not matched above, such as 29 or -1, ends here. The branch returns
            // whether the argument equals the target Stop under Stop's equals.
            stop == l
        }
    }
}
