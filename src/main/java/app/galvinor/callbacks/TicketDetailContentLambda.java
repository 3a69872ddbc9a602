/*
 * Replays one of two ticket detail composables whenever invoked with a composer, using the same
 * stored ticket, text and index. Id 0 draws TicketSummaryDetails, and any other id draws
 * TicketProductDetails.
 */
package app.galvinor.callbacks;

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket;
import be.evletor.mivb.mobile.galvinor.ui.TicketDetailContentKt;

public final class TicketDetailContentLambda implements dw.e_2 {
    public final int id;
    public final Ticket ticket;
    public final String text;
    public final int index;

    /**
     * flags is dropped and id alone picks the composable, so any value besides 0 gives the product
     * details.
     */
    public TicketDetailContentLambda(Ticket ticket, String text, int index, int flags, int id) {
        this.id = id;
        this.ticket = ticket;
        this.text = text;
        this.index = index;
    }

    /**
     * The second argument is only null-checked by getClass, and its value plays no part.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        p2.n_2 composer0 = (p2.n_2)object;
        ((Integer)object2).getClass();
        switch(id) {
            case 0: {
                TicketDetailContentKt.TicketSummaryDetails(this.ticket, this.text, this.index, composer0, p2.x_2.m(1));
                return pv.j_2.a;
            }
            default: {
                TicketDetailContentKt.TicketProductDetails(this.ticket, this.text, this.index, composer0, p2.x_2.m(1));
                return pv.j_2.a;
            }
        }
    }
}
