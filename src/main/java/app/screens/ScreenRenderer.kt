/*
 * Renders one of many screens, or does one of a few state updates, picked by an integer kind that
 * is fixed when the object is built. A constructor captures up to three values in first, second
 * and third. Later, invoke receives two call-time arguments and branches on kind, casting the
 * captured values to the types the chosen target expects. For the composable targets the first
 * call-time argument is the Composer and the second is ignored, while kinds 6, 13 and 14 read the
 * call-time arguments as data instead. Every path returns the shared VoidValue instance, so
 * callers get nothing useful from the result.
 */
package app.screens

import androidx.compose.material3.o8_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavController

import app.ui.dispatch2.ComposeModifier
import app.account.UserState
import app.banner2.PermissionItem
import app.callbacks.ActionCallback
import app.callbacks.CardActions
import app.callbacks.SuspendFunction2
import app.channels.EventChannel
import app.channels.PostResult
import app.channels.PostResultFactory
import app.compose.ChangedFlags
import app.compose.Composer
import app.compose.MutableState
import app.contract.ui.BeltefenAddCardScreenKt
import app.events.CardEvents
import app.geometry.PackedOffset
import app.itinerary.ui.ItineraryAccessibleKt
import app.beltefen.presentation.MyBeltefenCardsState
import app.nestedscroll.ScrollSource
import app.payment.events.TicketDetailState
import app.query.DragScrollScope
import app.stop.ui.StopComposablesKt
import app.ui.beltefen.TicketConfirmationKt
import app.util2.TimePickerDialogs
import app.util2.VelocityTracking
import app.values.VoidValue

import be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel
import be.evletor.mivb.mobile.galvinor.ui.TicketDetailUi
import be.evletor.mivb.mobile.galvinor.ui.TicketListUi
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.core.ui.CoreUi
import be.evletor.mivb.mobile.email_validation.presentation.EmailValidationViewModel
import be.evletor.mivb.mobile.email_validation.ui.EmailValidationUi
import be.evletor.mivb.mobile.itinerary.TimeType
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel
import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceViewModel
import be.evletor.mivb.mobile.itinerary.ui.searchplace.SearchPlaceUi
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.ui.BeltefenUi
import be.evletor.mivb.mobile.onboarding.presentation.OnBoardingViewModel
import be.evletor.mivb.mobile.onboarding.ui.OnboardingUi
import be.evletor.mivb.mobile.setting.presentation.SettingsContent
import be.evletor.mivb.mobile.setting.presentation.SettingsState
import be.evletor.mivb.mobile.setting.ui.SettingsUi
import be.evletor.mivb.mobile.signup.presentation.SignupViewModel
import be.evletor.mivb.mobile.signup.ui.SignupUi
import be.evletor.mivb.mobile.stop.domain.model.Stop

import com.google.android.gms.internal.mlkit_vision_barcode.df_2

import java.util.Date

import kotlin.jvm.internal.Ref

/**
 * Shared two-argument body for many screens: [kind] selects which composable or callback
 * runs with the captured [first], [second] and [third] values.
 */
class ScreenRenderer : SuspendFunction2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke and is set once by a constructor; any value outside 0 to 23
     * falls through to the PlacesList branch at the end.
     */
    @JvmField
    val kind: Int

    /**
     * The three captured values have no fixed type, and each branch of invoke casts them, so
     * pairing a kind with values of other types fails with ClassCastException only when invoke
     * runs, not at construction.
     */
    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val first: Any?

    constructor(callback: ActionCallback, actions: CardActions, modifier: ComposeModifier, flags: Int) {
        // Fixes kind to 18 and spreads the parameters so that branch 18's casts hold: callback
        // goes in second, actions in third and modifier in first.
        kind = 18
        second = callback
        third = actions
        first = modifier
    }

    /**
     * Runs the branch chosen by kind. Every composable branch casts p1 to Composer, so those
     * branches need a Composer as p1, and the cast fails on anything else.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = VoidValue.INSTANCE
        when (kind) {
            0 -> androidx.compose.foundation.text.e_2.b(
                first as ComposeModifier,
                second as androidx.compose.foundation.text.selection.z0_2,
                third as androidx.compose.runtime.internal.a_2,
                p1 as Composer,
                ChangedFlags.update(385)
            )

            1 -> com.google.android.gms.internal.mlkit_vision_barcode.t1_2.d(
                first as ComposeModifier,
                second as String,
                third as ActionCallback,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            2 -> EmailValidationUi.EmailValidationScreen(
                first as EmailValidationViewModel,
                second as NavController,
                third as ActionCallback,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            3 -> SettingsContent.ScheduledEnabledSettings(
                first as SettingsState,
                second as CardActions,
                third as ActionCallback,
                p1 as Composer,
                ChangedFlags.update(385)
            )

            4 -> StopComposablesKt.StopFormRow(
                first as Stop,
                second as CardActions,
                third as ActionCallback,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            5 -> OnboardingUi.OnboardingContent(
                first as OnBoardingViewModel,
                second as UserViewModel,
                third as NavController,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            // Renders nothing: it copies the two call-time strings into the captured refs and sets
            // the captured boolean state to false, so p2 must be a String here too.
            6 -> {
                val firstName = p1 as String
                val lastName = p2 as String
                (first as Ref.ObjectRef<String>).element = firstName
                (second as Ref.ObjectRef<String>).element = lastName
                (third as MutableState<Boolean>).setValue(false)
            }

            7 -> TicketListUi.TicketsList(
                first as Boolean,
                second as o8_2,
                third as CardActions,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            8 -> TicketDetailUi.TicketScreen(
                first as TicketDetailState,
                second as ActionCallback,
                third as CardActions,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            9 -> TicketDetailUi.TicketLoadingScreen(
                first as TicketDetailViewModel,
                second as UserViewModel,
                third as NavController,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            10 -> TicketDetailUi.TicketValidationEffect(
                first as TicketDetailViewModel,
                second as CardActions,
                third as ActionCallback,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            11 -> CoreUi.PermissionItemScreen(
                first as PermissionItem,
                second as ActionCallback,
                third as ActionCallback,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            12 -> df_2.b(
                first as String,
                second as Painter,
                third as String,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            // Handles one drag event. It shifts the tracked offset by however far the node itself
            // moved since the last event, records the pointer change, and posts the drag amount if
            // a channel is present.
            13 -> {
                val node = first as androidx.compose.foundation.gestures.j_2
                val lastPosition = second as Ref.LongRef
                val tracker = third as androidx.compose.ui.input.pointer.util.a_2
                val change = p1 as androidx.compose.ui.input.pointer.v_2
                val dragAmount = p2 as PackedOffset
                // This position is compared with the value saved on the previous call, held in the
                // shared LongRef lastPosition.
                val position = androidx.compose.ui.layout.a0_2.e(androidx.compose.ui.node.n_2.q(node))
                // Carry the node's own movement since the last event into the tracked offset
                if (!PackedOffset.equalsPacked(position, lastPosition.element)) {
                    // Worked example: with position (10, 5) and lastPosition (4, 5), moved is (6,
                    // 0), and node.x grows by that much. The offset then still measures from where
                    // the node is now.
                    val moved = PackedOffset.minus(position, lastPosition.element)
                    node.x = PackedOffset.plus(node.x, moved)
                }
                // Saved after the adjustment so the next event measures movement since this one;
                // without it, each later call would add the same displacement again.
                lastPosition.element = position
                // The tracker receives the adjusted node.x together with the pointer change, so
                // the tracking sees the offset after the node's own shift.
                VelocityTracking.trackChange(tracker, change, node.x)
                val channel: EventChannel? = node.u
                // When node.u holds no channel, the drag amount is not posted, but the offset and
                // tracking updates above have already happened.
                if (channel != null) {
                    channel.post(androidx.compose.foundation.gestures.f_2.a_2(dragAmount.packedValue, null))
                    val factory: PostResultFactory = PostResult.FACTORY
                }
            }

            // Turns a running total in p1 into the increment to apply. The captured FloatRef
            // remembers how much has been applied so far, across calls.
            14 -> {
                val consumed = first as Ref.FloatRef
                val state = second as androidx.compose.foundation.gestures.u_2
                val scope = third as DragScrollScope
                val value = p1 as Float
                // Only the part of value not yet applied goes in: with value 30 and consumed 12,
                // the argument is 18.
                val delta = state.h(state.d(value - consumed.element))
                val source = ScrollSource.DRAG
                val target = scope.state
                // The conversion goes through target together with ScrollSource.DRAG, and its
                // result is passed back through state before it counts as applied.
                val applied = state.d(state.g(target.c(target.k, delta, source)))
                // Adding the applied amount keeps consumed equal to the total applied so far. If
                // all 18 were applied, consumed becomes 30, and a later call with value 40 sends
                // only 10.
                consumed.element += applied
            }

            15 -> SettingsUi.FixedStopRow(
                first as UserState,
                second as NavController,
                third as CardActions,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            16 -> BeltefenAddCardScreenKt.MyBeltefenCardsScreen(
                first as MyBeltefenCardsState,
                second as CardEvents,
                third as CardActions,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            17 -> BeltefenUi.CardScreen(
                first as ComposeModifier,
                second as Beltefen,
                third as ActionCallback,
                p1 as Composer,
                ChangedFlags.update(1)
            )

            // Arguments are read in the order second, third, first, unlike most branches. This
            // matches the kind-18 constructor, which stores callback, actions and modifier in that
            // layout.
            18 -> BeltefenUi.OnOrderClick(
                second as ActionCallback,
                third as CardActions,
                first as ComposeModifier,
                p1 as Composer,
                ChangedFlags.update(391)
            )

            19 -> {
                SignupUi.SignupScreen(
                    first as SignupViewModel,
                    second as UserViewModel,
                    third as NavController,
                    p1 as Composer,
                    ChangedFlags.update(1)
                )
            }

            20 -> {
                TicketConfirmationKt.ConfirmationScreen(
                    first as Beltefen,
                    second as CardActions,
                    third as ActionCallback,
                    p1 as Composer,
                    ChangedFlags.update(385)
                )
            }

            // third is handed on as a three-type-parameter SuspendFunction2, the same interface
            // this class implements, so another instance of this class can fill that slot.
            21 -> {
                TimePickerDialogs.TimePickerModal(
                    first as Date,
                    second as TimeType,
                    third as SuspendFunction2<*, *, *>,
                    p1 as Composer,
                    ChangedFlags.update(1)
                )
            }

            22 -> ItineraryAccessibleKt.ErrorMessageForStops(
                first as ComposeModifier,
                second as ActionCallback,
                third as ActionCallback,
                p1 as Composer,
                ChangedFlags.update(7)
            )
            // Unlike most branches, NavController comes first here, followed by the two view
            // models.
            23 -> SearchPlaceUi.SelectPlacePageNavigation(
                first as NavController,
                second as PlaceSelectionViewModel,
                third as SearchPlaceViewModel,
                p1 as Composer,
                ChangedFlags.update(1)
            )
            else -> {
                // Reached for kind 24 and above and for any negative kind, so an unexpected kind
                // tries to render a places list. It fails only if the captured values do not cast
                // to List, ActionCallback and CardActions.
                SearchPlaceUi.PlacesList(
                    first as List<*>,
                    second as ActionCallback,
                    third as CardActions,
                    p1 as Composer,
                    ChangedFlags.update(1)
                )
            }
        }
        // Always the shared VoidValue, whichever branch ran, including the branches that only
        // update state.
        return result
    }

    /**
     * Stores the kind and captured values unchanged; the caller must pick values whose types match
     * that kind's casts in invoke.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fills kind, first, second and third exactly as the four-argument constructor does.
     */
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }
}
