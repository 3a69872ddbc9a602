/*
 * Packs many unrelated two-parameter callbacks into one function-object class and picks the
 * behaviour by an integer kind fixed at construction. Each instance keeps two captured values,
 * target and argument, and invoke combines them with the two call-time parameters. Most kinds
 * forward to a composable function, passing first as the Composer. The rest run measurement,
 * scroll bookkeeping, array filling or event dispatch. Every value is typed Any?, so a caller must
 * pair each kind with exactly the captured and call-time types that its branch casts to.
 */
package app.ui.content

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.r0_2
import androidx.compose.ui.layout.v1_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.ui.TicketDetailContentKt
import be.evletor.mivb.mobile.galvinor.ui.WalletScreenKt
import be.evletor.mivb.mobile.core.designsystem.component.ChipType
import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterScreenKt
import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterViewModel
import be.evletor.mivb.mobile.itinerary.Itinerary
import be.evletor.mivb.mobile.itinerary.TimeType
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchEvent
import be.evletor.mivb.mobile.line.domain.Line
import be.evletor.mivb.mobile.line.presentation.LinesViewModel
import be.evletor.mivb.mobile.line.ui.LinesScreenKt
import be.evletor.mivb.mobile.setting.presentation.ChangePasswordScreenKt
import be.evletor.mivb.mobile.setting.presentation.ChangePasswordViewModel
import be.evletor.mivb.mobile.setting.ui.SettingsScreenKt
import be.evletor.mivb.mobile.stop.domain.model.Stop
import be.evletor.mivb.mobile.stop.presentation.StopsViewModel
import be.evletor.mivb.mobile.stop.ui.StopsScreenKt
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2
import com.google.android.gms.internal.mlkit_vision_barcode.y1_2
import itinerarycomponents.HiddenDialog
import app.itinerary.ui.ItineraryComponentsKt
import app.line.ui.LineComposables2
import navigationui.NavigationComposables
import p2.a2_2
import p2.d2_2
import p2.i2_2
import p2.w1_2
import app.stop.ui.StopComposablesKt
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Because kind, target and argument never change, one instance always runs the same branch with
 * the same captured values on every call.
 */
class ScreenActionLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Takes the captured values first and the kind last. The third parameter is discarded, so
     * instances that differ only in it behave the same.
     */
    constructor(target: Any?, argument: Any?, ignored: Int, kind: Int) : this(kind, target, argument)

    /**
     * Casts are checked only at runtime. A wrong type for target, argument, first or second throws
     * ClassCastException when that branch runs. Function-type casts check only the arity, never
     * the parameter types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // In the composable kinds second is ignored. Kinds 0, 2, 7 and 18 pass flag values
            // other than 1 to updateChangedFlags, and each value has to stay matched to its
            // callee.
            0 -> t1_2.c(
                target as Modifier,
                argument as () -> Unit,
                first as Composer,
                updateChangedFlags(7),
            )
            1 -> Chips.Chip(
                target as String,
                argument as ChipType,
                first as Composer,
                updateChangedFlags(1),
            )
            2 -> y1_2.a(
                target as Modifier,
                argument as (Composer, Int) -> Unit,
                first as Composer,
                updateChangedFlags(55),
            )
            3 -> ChangePasswordScreenKt.ChangePasswordScreen(
                target as ChangePasswordViewModel,
                argument as NavController,
                first as Composer,
                updateChangedFlags(1),
            )
            4 -> StopComposablesKt.StopItem(
                target as Stop,
                argument as () -> Unit,
                first as Composer,
                updateChangedFlags(1),
            )
            5 -> StopsScreenKt.StopsScreen(
                target as StopsViewModel,
                argument as NavController,
                first as Composer,
                updateChangedFlags(1),
            )
            6 -> f2.i_2.a(
                target as androidx.compose.foundation.text.contextmenu.provider.a_2.a_3,
                argument as e2.c_2,
                first as Composer,
                updateChangedFlags(1),
            )
            7 -> (target as f2.n_2).a(
                argument as Drawable,
                first as Composer,
                updateChangedFlags(49),
            )
            8 -> TicketDetailContentKt.TicketDetailContent(
                target as Ticket,
                argument as String,
                first as Composer,
                updateChangedFlags(1),
            )
            9 -> WalletScreenKt.WalletScreen(
                target as ArrayList<*>,
                argument as NavController,
                first as Composer,
                updateChangedFlags(1),
            )
            10 -> WalletScreenKt.TicketItem(
                target as Ticket,
                argument as NavController,
                first as Composer,
                updateChangedFlags(1),
            )
            11 -> LineComposables2.LineItem(
                target as Line,
                argument as () -> Unit,
                first as Composer,
                updateChangedFlags(1),
            )
            12 -> LinesScreenKt.LinesScreen(
                target as LinesViewModel,
                argument as NavController,
                first as Composer,
                updateChangedFlags(1),
            )
            13 -> (target as n1.f_2).a(
                argument as n1.c_2,
                first as Composer,
                updateChangedFlags(1),
            )
            // Acts only on the runtime type of second. An l_2 goes to holder.f. An a2_2 whose a is
            // not a d2_2, and any w1_2, are first passed with slots and index to p2.r_2.g and then
            // get a follow-up call. Any other value, null included, does nothing, and the branch
            // returns Unit.
            14 -> {
                val holder = target as x2.g_2
                val slots = argument as i2_2
                val index = first as Int
                when (second) {
                    is p2.l_2 -> holder.f.b(second)
                    is a2_2 -> if (second.a !is d2_2) {
                        p2.r_2.g(slots, index, second)
                        holder.e(second)
                    }
                    is w1_2 -> {
                        p2.r_2.g(slots, index, second)
                        second.e()
                    }
                }
                Unit
            }
            15 -> SettingsScreenKt.SettingsItem(
                target as String,
                argument as () -> Unit,
                first as Composer,
                updateChangedFlags(1),
            )
            16 -> MapFilterScreenKt.MapFilterScreen(
                target as NavController,
                argument as MapFilterViewModel,
                first as Composer,
                updateChangedFlags(1),
            )
            // Builds a content scope from scope and the packed constraints and wraps content in a
            // new composable lambda. It then hands scope.X's result to measurePolicy.b with the
            // same constraints, and the branch yields whatever b returns.
            17 -> {
                val measurePolicy = target as r0_2
                val content = argument as androidx.compose.runtime.internal.a_2
                val scope = first as v1_2
                val constraints = second as r4.b_2
                val contentScope = s1.q_2(scope, constraints.a, null)
                val wrapped = androidx.compose.material3.g_2(19, content, contentScope)
                val lambda = androidx.compose.runtime.internal.a_2(-431986394, true, wrapped)
                measurePolicy.b(scope, scope.X(Unit, lambda), constraints.a)
            }
            18 -> t9.d_2.a(
                target as q6.q_2,
                argument as androidx.compose.runtime.internal.a_2,
                first as Composer,
                updateChangedFlags(49),
            )
            // Unlike the other composable kinds, this call takes the flags value first and the
            // Composer last.
            19 -> {
                val navController = target as NavController
                val onEvent = argument as (Any?) -> Unit
                val composer = first as Composer
                NavigationComposables.NavigationContent(updateChangedFlags(1), navController, onEvent, composer)
            }
            // Stores second at the counter's current index and then increments the shared counter,
            // so calls that share one IntRef fill consecutive slots. A call made after the counter
            // reaches the array size throws ArrayIndexOutOfBoundsException.
            20 -> {
                val elements = target as Array<tv.i_2?>
                val counter = argument as Ref.IntRef
                val element = second as tv.g_2
                elements[counter.element++] = element
                Unit
            }
            21 -> {
                val cells = target as v1.b_2
                val arrangement = argument as s1.f_2
                val density = first as r4.d_2
                val constraints = second as r4.b_2
                // This check runs before width is read, because a maximum of Int.MAX_VALUE is an
                // unbounded width that cannot be split into columns.
                if (r4.b_2.h(constraints.a) == Int.MAX_VALUE) {
                    r1.d_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = r4.b_2.h(constraints.a)
                val spacing = density.r0(arrangement.a())
                val count = cells.a
                // Example: width 100, 3 columns and 4 px spacing give available 100 - 2 * 4 = 92,
                // baseSize 30 and remainder 2. The sizes become 31, 31 and 30, which add back up
                // to 92. A count of zero would divide by zero.
                val available = width - (count - 1) * spacing
                val baseSize = available / count
                val remainder = available % count
                val sizeList = ArrayList<Int>(count)
                for (i in 0 until count) {
                    // The first columns take one extra pixel each until the remainder is spread.
                    sizeList.add((if (i < remainder) 1 else 0) + baseSize)
                }
                val sizes = sizeList.toIntArray()
                val positions = IntArray(sizes.size)
                // arrangement.c fills positions in place using left-to-right direction. The sizes
                // and positions are then returned together.
                arrangement.c(density, width, sizes, LayoutDirection.Ltr, positions)
                v1.c0_2(sizes, positions)
            }
            // Wraps itemProvider and scope into one h0_2 value and lets measurePolicy measure it
            // with the packed constraints.
            22 -> {
                val itemProvider = target as w1.a0_2
                val measurePolicy = argument as w1.f0_2
                val scope = first as v1_2
                val constraints = second as r4.b_2
                measurePolicy.a(w1.h0_2(itemProvider, scope), constraints.a)
            }
            // Only the amount the state consumes is added to position, so the next delta is
            // measured from what was accepted. Example: position 10 and value 15 give delta 5; if
            // 3 is consumed, position becomes 13, and the next call with 15 gives delta 2.
            23 -> {
                val position = target as Ref.FloatRef
                val state = argument as u1.z_2
                val value = first as Float
                val delta = value - position.element
                val consumed = state.b.a(delta)
                position.element += consumed
                Unit
            }
            // The dialog is set to HiddenDialog before the event is sent, so onEvent already sees
            // the dialog hidden.
            24 -> {
                val onEvent = target as (SearchEvent.DateTimeChanged) -> Unit
                val dialogState = argument as MutableState<Any?>
                val date = first as Date
                val timeType = second as TimeType
                dialogState.value = HiddenDialog
                onEvent(SearchEvent.DateTimeChanged(date, timeType))
                Unit
            }
            // The branch after this one catches every unmatched kind, including 26 and negative
            // values, and sends it to ItineraryTimes.
            25 -> ItineraryComponentsKt.ItineraryItem(
                target as Itinerary,
                argument as () -> Unit,
                first as Composer,
                updateChangedFlags(1),
            )
            else -> ItineraryComponentsKt.ItineraryTimes(
                target as Date,
                argument as Date,
                first as Composer,
                updateChangedFlags(1),
            )
        }
    }
}
