/*
 * Builds a shared instance and two static wrappers, once at class initialization, around
 * TicketIconContent.placeholderContent and TicketIconContent.closeButtonContent, each with its own
 * fixed int key.
 */
package app.galvinor.callbacks;

import androidx.compose.runtime.internal.a_2;

public final class PlaceholderLambdas {
    public static final PlaceholderLambdas INSTANCE;

    public static final a_2 placeholderLambda;

    public static final a_2 closeButtonLambda;


    static {
        INSTANCE = new PlaceholderLambdas();
        placeholderLambda = new a_2(-1666656870, false, TicketIconContent.placeholderContent);
        closeButtonLambda = new a_2(1547578411, false, TicketIconContent.closeButtonContent);
    }

}
