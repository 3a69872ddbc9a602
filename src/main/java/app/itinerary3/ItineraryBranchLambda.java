/*
 * Two-argument callback that receives a composer and an Integer, then composes a row from the
 * stored flag and CardActions. Variant 0 calls PmrOptionRow, and any other variant calls
 * PmrSwitchRow.
 */
package app.itinerary3;

import base.Unit;

import composeruntime.ChangedFlags;
import composeruntime.Composer;

import functions.CardActions;
import functions.PairCallback;

public final class ItineraryBranchLambda implements PairCallback {
    public final int variant;
    public final boolean flag;
    public final CardActions state;

    public ItineraryBranchLambda(boolean flag, CardActions cardActions, int i, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.state = cardActions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The changed flags always come from ChangedFlags.update(1), whatever Integer was
                // passed in.
                int changedFlags = ChangedFlags.update(1);
                boolean flag = this.flag;
                CardActions cardActions = this.state;
                PmrOptionsKt.PmrOptionRow(flag, cardActions, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = ChangedFlags.update(1);
                boolean flag2 = this.flag;
                CardActions cardActions2 = this.state;
                PmrOptionsKt.PmrSwitchRow(flag2, cardActions2, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
