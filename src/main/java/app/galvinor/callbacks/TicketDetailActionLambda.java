/*
 * Sends one ticket detail view-model event per call, chosen by id. Id 0 sends OnStartSummary, and
 * any other id sends OnResume.
 */
package app.galvinor.callbacks;

import app.payment.events.OnResume;
import app.payment.events.OnStartSummary;
import be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel;

public final class TicketDetailActionLambda implements dw.a_2 {
    public final int id;
    public final TicketDetailViewModel viewModel;

    public TicketDetailActionLambda(TicketDetailViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch(id) {
            case 0: {
                this.viewModel.onEvent(OnStartSummary.INSTANCE);
                // Without this break, id 0 would fall through and also send OnResume.
                break;
            }
            default: {
                this.viewModel.onEvent(OnResume.INSTANCE);
            }
        }
        return pv.j_2.a;
    }
}
