/*
 * Captures three booleans and a CardActions, then composes PreferencesSection from them with the
 * given composer and changed flags from ChangedFlags.update(1).
 */
package app.itinerary3;

import base.Unit;

import be.evletor.mivb.mobile.itinerary.ui.ItineraryOptionsScreenKt;

import composeruntime.ChangedFlags;
import composeruntime.Composer;

import functions.CardActions;
import functions.PairCallback;

public final class ItineraryThreeFlagLambda implements PairCallback {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final CardActions state;

    /**
     * The three booleans reach PreferencesSection in this positional order.
     */
    public ItineraryThreeFlagLambda(boolean firstFlag, boolean secondFlag, boolean thirdFlag, CardActions cardActions, int i) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.state = cardActions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = ChangedFlags.update(1);
        boolean firstFlag = this.firstFlag;
        boolean secondFlag = this.secondFlag;
        boolean thirdFlag = this.thirdFlag;
        CardActions cardActions = this.state;
        ItineraryOptionsScreenKt.PreferencesSection(firstFlag, secondFlag, thirdFlag, cardActions, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
