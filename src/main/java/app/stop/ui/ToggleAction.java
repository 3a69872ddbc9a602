/*
 * Click callback that flips a captured boolean and reports the result through onToggle. mode picks
 * the wrapper: a StopsEvent for 0, one ItineraryOptionsEvent per option for 2 to 8, and the bare
 * Boolean for 1 and any other value. expanded is fixed at construction, so an instance must be
 * rebuilt whenever the state it mirrors changes, as SeeMoreButtonContent does.
 */
package app.stop.ui;

import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent;
import be.evletor.mivb.mobile.stop.presentation.StopsEvent;

import dw.ActionCallback;
import dw.CardActions;

import pv.Unit;

import z1.StaticValues;

public final class ToggleAction implements ActionCallback {
    public final int mode;
    public final CardActions onToggle;
    public final boolean expanded;

    public ToggleAction(CardActions onToggle, boolean expanded, int mode) {
        this.mode = mode;
        this.onToggle = onToggle;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        // Example: expanded true with mode 0 sends SeeMoreOrLessClicked(false), and the same value
        // with mode 3 sends WalkToggled(false).
        boolean expanded = this.expanded;
        CardActions onToggle = this.onToggle;
        switch (mode) {
            case 0:
                onToggle.invoke(new StopsEvent.SeeMoreOrLessClicked(!expanded));
                return unit;
            case 1:
                onToggle.invoke(!expanded);
                return unit;
            case 2:
                onToggle.invoke(new ItineraryOptionsEvent.BusToggled(!expanded));
                return unit;
            case 3:
                onToggle.invoke(new ItineraryOptionsEvent.WalkToggled(!expanded));
                return unit;
            case 4:
                onToggle.invoke(new ItineraryOptionsEvent.TrainToggled(!expanded));
                return unit;
            case 5:
                onToggle.invoke(new ItineraryOptionsEvent.TramToggled(!expanded));
                return unit;
            case 6:
                onToggle.invoke(new ItineraryOptionsEvent.AccessibilityToggled(!expanded));
                return unit;
            case 7:
                onToggle.invoke(new ItineraryOptionsEvent.MetroToggled(!expanded));
                return unit;
            case 8:
                onToggle.invoke(new ItineraryOptionsEvent.BikeToggled(!expanded));
                return unit;
            // Negative modes and modes above 8 behave like mode 1 and send the negated Boolean
            // itself.
            default: {
                int defaultValue = StaticValues.defaultValue;
                onToggle.invoke(!expanded);
                return unit;
            }
        }
    }
}
