/*
 * Turns a tap on a ticket view into an add or remove purchase action sent to onSelect, choosing
 * the action by the integer passed as ticket_id.
 */
package app.banner;

import android.view.View;

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket;

import app.payment.events.PurchaseAction;

import app.functions.CardActions;

public final class TicketClickListener implements View.OnClickListener {

	public final Ticket ticket ;

	public final CardActions onSelect;

	public TicketClickListener(Ticket ticket, CardActions onSelect, int ticket_id) {
		this.ticket = ticket;
		this.onSelect = onSelect;
		this.ticket_id = ticket_id;
	}

	public final int ticket_id ;
	@Override // View.OnClickListener
	public final void onClick(View view) {

		// ticket_id acts as a mode rather than the ticket's id: 0 sends AddTicket, and every other
		// value sends RemoveTicket.
		switch (ticket_id) {

			case 0:
				{
					int viewType = TicketCard.Holder.viewType;
					Number ticketId = ticket.ticketId;
					// A ticket whose ticketId is null produces no action, so the tap is ignored.
					if (ticketId == null) {
						break;
					}
					onSelect.invoke(new PurchaseAction.AddTicket(ticketId.intValue()));

					break;
				}

			default:
				{
					int viewType = TicketCard.Holder.viewType;
					Number ticketId = ticket.ticketId;
					if (ticketId == null) {
						break;
					}
					onSelect.invoke(new PurchaseAction.RemoveTicket(ticketId.intValue()));

					break;
				}
		}

	}
};
