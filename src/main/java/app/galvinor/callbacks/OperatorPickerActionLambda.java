/*
 * Turns a no-argument call into one view-model event chosen by id. Id 0 sends
 * NumberOfTicketChanged with 1, and any other id sends OnStart.
 */
package app.galvinor.callbacks;

import app.payment.events.OnStart;
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerEvent;
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerViewModel;

public final class OperatorPickerActionLambda implements dw.a_2 {
    public final int id;
    public final OperatorPickerViewModel viewModel;

    public OperatorPickerActionLambda(OperatorPickerViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch(id) {
            case 0: {
                this.viewModel.onEvent(new OperatorPickerEvent.NumberOfTicketChanged(1));
                // break keeps id 0 from falling into the default branch and sending OnStart as
                // well.
                break;
            }
            default: {
                this.viewModel.onEvent(OnStart.INSTANCE);
            }
        }
        return pv.j_2.a;
    }
}
