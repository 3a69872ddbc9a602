/*
 * Holds one shared instance and two static wrappers, built once at class initialization, around
 * TicketIconContent.historyIconContent and ButtonContent.variantOne.
 */
package app.galvinor.callbacks;

import androidx.compose.runtime.internal.a_2;

public final class DefaultLambdas {
    public static final DefaultLambdas INSTANCE;

    public static final a_2 historyIconLambda;

    public static final a_2 variantOneLambda;


    static {
        INSTANCE = new DefaultLambdas();
        historyIconLambda = new a_2(-924842414, false, TicketIconContent.historyIconContent);
        variantOneLambda = new a_2(1864218195, false, ButtonContent.variantOne);
    }

}
