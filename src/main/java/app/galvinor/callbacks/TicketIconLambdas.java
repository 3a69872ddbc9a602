/*
 * Builds one shared instance and a single static wrapper around TicketIconContent.emptyContent at
 * class initialization.
 */
package app.galvinor.callbacks;

import androidx.compose.runtime.internal.a_2;

public final class TicketIconLambdas {
    public static final TicketIconLambdas INSTANCE;

    public static final a_2 emptyContentLambda;


    static {
        INSTANCE = new TicketIconLambdas();
        emptyContentLambda = new a_2(-468631212, false, TicketIconContent.emptyContent);
    }

}
