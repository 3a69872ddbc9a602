/*
 * Captures six booleans and a CardActions, then composes OperatorSection from them each time it is
 * invoked with a composer and an Integer. The fields keep their constructor order, and the changed
 * flags come from ChangedFlags.update(1).
 */
package app.itinerary3;

import base.Unit;

import be.evletor.mivb.mobile.itinerary.ui.ItineraryOptionsScreenKt;

import composeruntime.ChangedFlags;
import composeruntime.Composer;

import functions.CardActions;
import functions.PairCallback;

public final class ItinerarySixFlagLambda implements PairCallback {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final CardActions state;

    /**
     * The six booleans reach OperatorSection positionally, so their order here decides which
     * operator each one controls.
     */
    public ItinerarySixFlagLambda(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, CardActions cardActions, int i) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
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
        boolean fourthFlag = this.fourthFlag;
        boolean fifthFlag = this.fifthFlag;
        boolean sixthFlag = this.sixthFlag;
        CardActions cardActions = this.state;
        // The composer is passed through unchanged, so the section composes into the caller's
        // composition.
        ItineraryOptionsScreenKt.OperatorSection(firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag, cardActions, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
