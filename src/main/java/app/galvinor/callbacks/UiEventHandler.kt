/*
 * Dispatches one input to a screen's event callback, choosing the branch by the eventType fixed at
 * construction. For text inputs (types 0, 1 and any other value), the text is stored in
 * stateHolder before the event is sent. Type 2 sets stateHolder to true before sending the
 * activate event. Types 3 and 4 send their link result first and then set stateHolder to Close.
 * Every call returns Unit and discards onEvent's result.
 */
package app.galvinor.callbacks

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityEvent
import be.evletor.mivb.mobile.galvinor.presentation.WalletEvent
import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceEvent
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction

import message.UserMessage
import app.contract.ui.Close

class UiEventHandler(
    val onEvent: (Any?) -> Any?,
    val stateHolder: p2.j1_2,
    val eventType: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Any eventType other than 0 to 4 falls through to the search-query branch.
        when (eventType) {
            0 -> {
                // Each branch casts its argument and throws ClassCastException if the value has a
                // different type.
                p1 as String
                p1.let {
                    stateHolder.value = it
                    onEvent(EditIdentityEvent.FirstNameChanged(it))
                }
            }
            1 -> {
                p1 as String
                p1.let {
                    stateHolder.value = it
                    onEvent(EditIdentityEvent.LastNameChanged(it))
                }
            }
            2 -> {
                p1 as Ticket
                p1.let {
                    stateHolder.value = true
                    onEvent(WalletEvent.ActivateTicketClicked(it))
                }
            }
            3 -> {
                p1 as Beltefen
                onEvent(AddPersoCardAction.OnLinkSucceed(p1))
                stateHolder.value = Close
            }
            4 -> {
                p1 as UserMessage
                onEvent(AddPersoCardAction.OnLinkFail(p1))
                stateHolder.value = Close
            }
            else -> {
                p1 as String
                p1.let {
                    stateHolder.value = it
                    onEvent(SearchPlaceEvent.OnQueryChange(it))
                }
            }
        }

        return Unit
    }
}
