package collector

import app.payment.events.PurchaseItemState
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.models.GalvinorType
import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ticket.purchase.PurchaseAvailability
import user.model.Success

/**
 * The purchase screen's collectors, one per flow the view model starts:
 * 0 = the purchasable tickets and remaining slots, 1 = the free-travel-day flag, 2 = the basket
 * write (its answer carries nothing to show).
 */
class PurchaseCollector(
    private val viewModel: PurchaseViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val availability = (value as? Success<*>)?.data as? PurchaseAvailability ?: return
                viewModel.mutableState.update { state ->
                    val items = availability.tickets.map { ticket ->
                        PurchaseItemState(
                            ticket = ticket,
                            isPlusEnabled = availability.remainingSlots > 0,
                            // The extended-zone tickets (XL) show the extended-area line.
                            showExtendedArea = ticket.type == GalvinorType.GALVINOR_XL || ticket.type == GalvinorType.GALVINOR_XL_10,
                            // The mobile-ticket colours and picture of the wallet home.
                            backgroundColorRes = R.color.PurpleDeepFish,
                            backgroundDrawableRes = R.drawable.galvinor_wallet_frame_illu_tickets,
                        )
                    }
                    state.copy(
                        ticketStates = items,
                        remainingSlots = availability.remainingSlots,
                        isSummaryEnabled = state.isOnLine && items.any { (it.ticket.quantity ?: 0) > 0 },
                    )
                }
            }
            1 -> viewModel.mutableState.update { it.copy(isFreeDayTravel = value as Boolean) }
            else -> Unit
        }
    }
}
