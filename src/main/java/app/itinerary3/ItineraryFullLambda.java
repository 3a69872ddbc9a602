/*
 * Captures eight booleans and a CardActions, then composes TransportTypeSection from them each
 * time it is invoked as a composer-and-Integer callback. The stored fields are passed in the same
 * order they were given to the constructor, followed by the composer and changed flags from
 * ChangedFlags.update(1).
 */
package app.itinerary3;

import base.Unit;

import be.evletor.mivb.mobile.itinerary.ui.ItineraryOptionsScreenKt;

import composeruntime.ChangedFlags;
import composeruntime.Composer;

import functions.CardActions;
import functions.PairCallback;

public final class ItineraryFullLambda implements PairCallback {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    public final boolean eighthFlag;
    public final CardActions state;

    /**
     * The constructor's order of booleans is the order TransportTypeSection receives them in, so
     * swapping arguments here swaps transport toggles.
     */
    public ItineraryFullLambda(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, boolean seventhFlag, boolean eighthFlag, CardActions cardActions, int i) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.eighthFlag = eighthFlag;
        this.state = cardActions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags are always recomputed from ChangedFlags.update(1) rather than taken
        // from the caller's Integer.
        int changedFlags = ChangedFlags.update(1);
        boolean firstFlag = this.firstFlag;
        boolean secondFlag = this.secondFlag;
        boolean thirdFlag = this.thirdFlag;
        boolean fourthFlag = this.fourthFlag;
        boolean fifthFlag = this.fifthFlag;
        boolean sixthFlag = this.sixthFlag;
        boolean seventhFlag = this.seventhFlag;
        boolean eighthFlag = this.eighthFlag;
        CardActions cardActions = this.state;
        // Invoking this again with the same composer composes the section again with the same
        // captured values.
        ItineraryOptionsScreenKt.TransportTypeSection(firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag, seventhFlag, eighthFlag, cardActions, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
