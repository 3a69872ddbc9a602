/*
 * Implements a three-argument composable whose body kind selects, and which works through the
 * Composer's raw methods. Kind 0 takes a Beltefen from value at an index read from extra. It
 * passes that, callback as CardActions and a cached StateSetterAction over scope to
 * ShowTicketConfirmation. Every other kind reads receiver as a FlowRowScope, value as a TimeType
 * and extra as a Date. It builds a title from them, then adds a NavigateBackAction on scope as a
 * NavController, rebuilt when the controller changes. Each branch can return early, before any
 * output, depending on the changed bits and composerImpl.A().
 */
package app.contract.ui

import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.k0_2
import androidx.navigation.NavController
import app.core.common.DateUtils
import app.functions.ActionCallback
import app.functions.CardActions
import app.functions.ComposeFunction3
import app.graphics.TextColors
import app.itinerary.ui.ItineraryComposables
import app.lang.LambdaFunction
import app.layout.FlowRowScope
import app.runtime.ComposeState
import app.runtime.Composer
import app.runtime.ComposerMarkers
import app.shapes.CornerShapes
import app.ui.dispatch2.AlignmentValues
import app.ui.dispatch2.ModifierCompanion
import app.ui.beltefen.ShowTicketConfirmation
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.itinerary.TimeType
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2
import com.google.android.gms.internal.mlkit_vision_barcode.xf_2
import mapfilter.NavigateBackAction
import java.util.Date

/**
 * The Any-typed fields are cast differently per kind: callback becomes CardActions for kind 0 but
 * ActionCallback otherwise. A SheetContent must therefore be built with values matching its kind,
 * or a cast throws ClassCastException.
 */
class SheetContent(
    val value: Any?,
    val extra: Any?,
    val callback: LambdaFunction,
    val scope: Any?,
    val kind: Int,
) : ComposeFunction3<Any, Composer, Int, Unit> {
    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val composerImpl = composer as androidx.compose.runtime.a_2
                // 0x11 keeps bits 0 and 4 of changed, and the early return needs exactly 16. For
                // example, changed 16 can return here, while 17 always runs the body.
                if ((changed and 0x11) == 16 && composerImpl.A()) {
                    composerImpl.U()
                    return
                }
                // The index comes from extra. An index past the end of the list throws, as does an
                // element that is null or not a Beltefen.
                val beltefen = (value as List<*>)[(extra as androidx.compose.foundation.pager.d_2).k()] as Beltefen
                val actions = callback as CardActions
                composerImpl.a0(-1148955741)
                val dismissState = scope as ComposeState
                // Only when M() yields ComposerMarkers.EMPTY is a new StateSetterAction created
                // and passed to l0. Nothing compares dismissState, so a different scope on a later
                // call gets no new action unless M() is EMPTY again.
                var onDismiss = composerImpl.M()
                if (onDismiss === ComposerMarkers.EMPTY) {
                    onDismiss = StateSetterAction(dismissState, 5)
                    composerImpl.l0(onDismiss)
                }
                composerImpl.q(false)
                ShowTicketConfirmation(beltefen, actions, onDismiss as ActionCallback, composerImpl, 384)
            }
            else -> {
                val flowRowScope = receiver as FlowRowScope
                val controller = scope as NavController
                val date = extra as Date
                val composerImpl = composer as androidx.compose.runtime.a_2
                // If bits 1 and 2 of changed (mask 6) are clear, dirty gains 4 when
                // composerImpl.f(flowRowScope) is true and 2 otherwise. For example, changed 0
                // with f false gives dirty 2.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (composerImpl.f(flowRowScope)) 4 else 2)
                } else {
                    changed
                }
                // 0x13 keeps bits 0, 1 and 4, and the return needs exactly 18. Dirty 2 from the
                // step above never returns, while 18 or 50 both mask to 18.
                if ((dirty and 0x13) == 18 && composerImpl.A()) {
                    composerImpl.U()
                    return
                }
                val title: String
                // Ordinals of TimeType: 0 departure, 1 arrival, 2 last departure
                when ((value as TimeType).ordinal) {
                    0 -> {
                        composerImpl.a0(-1282793370)
                        // A departure within the same hour, per DateUtils.isSameHour, gets the
                        // argument-free "now" string. Any other departure gets the date formatted
                        // with true.
                        if (DateUtils.isSameHour(date)) {
                            composerImpl.a0(-1282753132)
                            title = i2_2.b(R.string.Iti_ItineraryResults_When_Departure_Now, composerImpl)
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(-1282623955)
                            title = i2_2.c(
                                R.string.Iti_ItineraryResults_When_Departure_Specific,
                                arrayOf(DateUtils.formatDisplayDate(date, true)),
                                composerImpl
                            )
                            composerImpl.q(false)
                        }
                        composerImpl.q(false)
                    }
                    // Arrival has no same-hour case, so its title always carries the formatted
                    // date.
                    1 -> {
                        composerImpl.a0(-1282293309)
                        title = i2_2.c(
                            R.string.Iti_ItineraryResults_When_Arrival_Specific,
                            arrayOf(DateUtils.formatDisplayDate(date, true)),
                            composerImpl
                        )
                        composerImpl.q(false)
                    }
                    2 -> {
                        composerImpl.a0(-1282003490)
                        // Last departure mirrors the departure case, but it formats the date with
                        // false instead of true.
                        if (DateUtils.isSameHour(date)) {
                            composerImpl.a0(-1281963252)
                            title = i2_2.b(R.string.Gen_LastDeparture, composerImpl)
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(-1281795635)
                            title = i2_2.c(
                                R.string.itinerary_results_lastdeparture_label_title,
                                arrayOf(DateUtils.formatDisplayDate(date, false)),
                                composerImpl
                            )
                            composerImpl.q(false)
                        }
                        composerImpl.q(false)
                    }
                    else -> {
                        // Any ordinal above 2 throws NoWhenBranchMatchedException, so title is
                        // assigned on every path that reaches the call below.
                        composerImpl.a0(-734118564)
                        composerImpl.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                // This call gets the title, ButtonType.SECONDARY, the ico_clock drawable and
                // callback cast to ActionCallback. It is handed composer rather than composerImpl.
                t1_2.a(
                    null, title, ButtonType.SECONDARY, null, R.drawable.ico_clock, false, null, true, null,
                    callback as ActionCallback, composer, 12583296, 361
                )
                val verticalAlignment = AlignmentValues.verticalAlignment
                // The flow-row alignment is applied first. The result is then wrapped by m_2.k
                // with 48f, by d_2.b with BACKGROUND and ROUNDED, and by xf_2.a with 2f, OUTLINE
                // and the same shape.
                val alignedModifier = flowRowScope.align(ModifierCompanion.INSTANCE, verticalAlignment)
                val sizedModifier = m_2.k(alignedModifier, 48f)
                val backgroundColor = TextColors.BACKGROUND
                val shape = CornerShapes.ROUNDED
                val modifier = xf_2.a(
                    androidx.compose.foundation.d_2.b(sizedModifier, backgroundColor, shape),
                    2f,
                    TextColors.OUTLINE,
                    shape
                )
                composerImpl.a0(-734059425)
                val controllerChanged = composerImpl.h(controller)
                var onClose = composerImpl.M()
                // Unlike the kind 0 cache, this one is replaced whenever h(controller) is true. A
                // new NavController then gets a NavigateBackAction bound to it instead of the old
                // one.
                if (controllerChanged || onClose === ComposerMarkers.EMPTY) {
                    onClose = NavigateBackAction(controller, 6)
                    composerImpl.l0(onClose)
                }
                composerImpl.q(false)
                // k0_2.f receives onClose, the modifier built above and
                // ItineraryComposables.closeLambda.
                k0_2.f(
                    onClose as ActionCallback, modifier, false, null, null, ItineraryComposables.closeLambda,
                    composerImpl, 1572864, 60
                )
            }
        }
    }
}
