/*
 * Click callback for one row of a stop or line list. invoke reads the item at index, reports it to
 * onStopSelected as an event, then hands a detail-screen direction for that item to navController.
 * mode picks the item type and event: 0 for a stop, 1 for a nearby stop and any other value for a
 * line. The event is sent before navigation, and only mode 1 can skip it.
 */
package app.stop.ui;

import androidx.navigation.NavController;

import be.evletor.mivb.mobile.line.domain.Line;
import be.evletor.mivb.mobile.line.presentation.LinesEvent;
import be.evletor.mivb.mobile.stop.domain.model.Stop;
import be.evletor.mivb.mobile.stop.presentation.StopsEvent;

import dw.ActionCallback;
import dw.CardActions;

import java.util.List;

import app.line.ui.LinesToLineDetailDirections;

import pv.Unit;

import app.di2.StopDetailNavAction;

public final class StopClickHandler implements ActionCallback {
    public final int mode;
    public final CardActions onStopSelected;
    public final List items;
    public final int index;
    public final NavController navController;

    /**
     * index must be within items, because invoke calls items.get(index), which throws
     * IndexOutOfBoundsException out of range. The element type must match mode: Stop for 0 and 1,
     * Line otherwise.
     */
    public StopClickHandler(CardActions onStopSelected, List items, int index, NavController navController, int mode) {
        this.mode = mode;
        this.onStopSelected = onStopSelected;
        this.items = items;
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                List list = this.items;
                int i = this.index;
                this.onStopSelected.invoke(new StopsEvent.StopClicked((Stop) list.get(i)));
                StopDetailNavAction action = new StopDetailNavAction((Stop) list.get(i));
                this.navController.q(action);
                break;
            }
            case 1: {
                List list = this.items;
                int i = this.index;
                // A nearby stop with a null id produces no event, but the navigation below still
                // happens.
                String id = ((Stop) list.get(i)).id;
                if (id != null) {
                    this.onStopSelected.invoke(new StopsEvent.NearbyStopClicked(id));
                }
                StopDetailNavAction action = new StopDetailNavAction((Stop) list.get(i));
                this.navController.q(action);
                break;
            }
            // Any mode other than 0 and 1 treats items as Line objects and uses the line-detail
            // direction.
            default: {
                List list = this.items;
                int i = this.index;
                this.onStopSelected.invoke(new LinesEvent.LineClicked((Line) list.get(i)));
                LinesToLineDetailDirections action = new LinesToLineDetailDirections((Line) list.get(i));
                this.navController.q(action);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes mode 1, the nearby-stop behavior that sends the stop id rather than the whole stop.
     */
    public StopClickHandler(List items, int index, NavController navController, CardActions onStopSelected) {
        this.mode = 1;
        this.items = items;
        this.index = index;
        this.navController = navController;
        this.onStopSelected = onStopSelected;
    }
}
