/*
 * Computes, on each call, remainingTime divided by tripDuration for the stored ticket and returns
 * it as a boxed float. Every id computes it the same way.
 */
package app.galvinor.callbacks;

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket;

// Ratio of the ticket's remaining time to its trip duration.
public final class TicketRatioSupplier implements dw.a_2 {
    public final int id;
    public final Ticket ticket;

    public TicketRatioSupplier(Ticket ticket, int id) {
        this.id = id;
        this.ticket = ticket;
    }

    @Override
    public final Object invoke() {
        switch(id) {
            case 0: {
                Ticket ticket0 = this.ticket;
                float f = ticket0.remainingTime;
                Integer integer0 = ticket0.tripDuration;
                // A null tripDuration becomes 0.0f. Float division by zero then gives an infinite
                // result for a nonzero remainingTime, or NaN when remainingTime is also 0, and no
                // exception is thrown.
                float f1 = integer0 == null ? 0.0f : ((float)integer0.intValue());
                // For example, a remainingTime of 30 and a tripDuration of 60 give 0.5f.
                return f / f1;
            }
            default: {
                Ticket ticket1 = this.ticket;
                float f2 = ticket1.remainingTime;
                Integer integer1 = ticket1.tripDuration;
                float f3 = integer1 == null ? 0.0f : ((float)integer1.intValue());
                return f2 / f3;
            }
        }
    }
}
