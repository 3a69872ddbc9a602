/*
 * Creates five static wrappers once at class initialization: four around the TicketIconContent
 * info, previous-traveller, next-traveller and cross-icon instances, and one around
 * ButtonContent.variantZero. Each wrapper gets its own fixed int key and false. Every read of a
 * field returns that same object.
 */
package app.galvinor.callbacks;

import androidx.compose.runtime.internal.a_2;

public final class HistoryIconLambdas {
    public static final HistoryIconLambdas INSTANCE;

    public static final a_2 infoIconLambda;

    public static final a_2 variantZeroLambda;

    public static final a_2 previousTravellerLambda;

    public static final a_2 nextTravellerLambda;

    public static final a_2 crossIconLambda;


    static {
        INSTANCE = new HistoryIconLambdas();
        infoIconLambda = new a_2(-280219184, false, TicketIconContent.infoIconContent);
        variantZeroLambda = new a_2(-1441002927, false, ButtonContent.variantZero);
        previousTravellerLambda = new a_2(2117941670, false, TicketIconContent.previousTravellerContent);
        nextTravellerLambda = new a_2(-1407188145, false, TicketIconContent.nextTravellerContent);
        crossIconLambda = new a_2(1693412759, false, TicketIconContent.crossIconContent);
    }

}
