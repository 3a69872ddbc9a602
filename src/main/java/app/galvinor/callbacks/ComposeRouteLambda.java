/*
 * Replays one of four composable screens or fields with stored arguments when invoked with a
 * composer. Each constructor fills the same five slots, and id decides how invoke casts them. The
 * first constructor fixes id 2 and the third fixes id 0. The second passes its id through, for the
 * QR dialog at 1 or the labelled place field at any other value.
 */
package app.galvinor.callbacks;

import app.payment.events.EditIdentityState;
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket;
import be.evletor.mivb.mobile.galvinor.ui.TicketDetailContentKt;
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchScreenKt;
import be.evletor.mivb.mobile.beltefen.ui.AddPersoCardModalKt;

public final class ComposeRouteLambda implements dw.e_2 {
    public final int id;
    public final Object value;
    public final String label;
    public final Object state;
    public final Object extra;
    public final pv.c_2 callback;

    /**
     * Fixes id 2, feeding AddPersoCardModal. The three dw.c_2 arguments keep their order in that
     * call as extra, value and state.
     */
    public ComposeRouteLambda(String label, dw.c_2 extra, dw.c_2 value, dw.c_2 state, dw.a_2 callback, int flags) {
        this.id = 2;
        this.label = label;
        this.extra = extra;
        this.value = value;
        this.state = state;
        this.callback = callback;
    }

    /**
     * For id 1, state must be a Ticket and extra an x1.b_2. For any id other than 0, 1 and 2,
     * state must be a b3.p_2 and extra a String. Wrong types fail only when invoke casts them.
     */
    public ComposeRouteLambda(Object state, String label, String value, Object extra, dw.a_2 callback, int flags, int id) {
        this.id = id;
        this.label = label;
        this.state = state;
        this.value = value;
        this.extra = extra;
        this.callback = callback;
    }

    /**
     * Fixes id 0, so the EditIdentityState and the b2.x_2 callback reach EditIdentityForm
     * unchanged.
     */
    public ComposeRouteLambda(String label, String value, EditIdentityState state, dw.c_2 extra, b2.x_2 callback, int flags) {
        this.id = 0;
        this.label = label;
        this.value = value;
        this.state = state;
        this.extra = extra;
        this.callback = callback;
    }

    /**
     * The second argument is only null-checked by getClass. Every branch passes the same composer
     * and returns pv.j_2.a.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        p2.n_2 composer0 = (p2.n_2)object;
        ((Integer)object2).getClass();
        switch(id) {
            case 0: {
                EditIdentityScreenKt.EditIdentityForm(this.label, ((String)this.value), ((EditIdentityState)this.state), ((dw.c_2)this.extra), ((b2.x_2)this.callback), composer0, p2.x_2.m(1));
                return pv.j_2.a;
            }
            case 1: {
                TicketDetailContentKt.TicketQrCodeDialog(((Ticket)this.state), this.label, ((String)this.value), ((x1.b_2)this.extra), ((dw.a_2)this.callback), composer0, p2.x_2.m(24577));
                return pv.j_2.a;
            }
            case 2: {
                AddPersoCardModalKt.AddPersoCardModal(this.label, ((dw.c_2)this.extra), ((dw.c_2)this.value), ((dw.c_2)this.state), ((dw.a_2)this.callback), composer0, p2.x_2.m(24625));
                return pv.j_2.a;
            }
            default: {
                ItinerarySearchScreenKt.LabeledPlaceField(((b3.p_2)this.state), this.label, ((String)this.value), ((String)this.extra), ((dw.a_2)this.callback), composer0, p2.x_2.m(1));
                return pv.j_2.a;
            }
        }
    }
}
