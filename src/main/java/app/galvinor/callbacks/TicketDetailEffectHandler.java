/*
 * Receives ticket detail view-model effects and shows activation errors through the stored
 * snackbar state. Any other effect type returns at once with pv.j_2.a.
 */
package app.galvinor.callbacks;

import android.content.Context;
import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.u8_2;
import be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TicketDetailEffectHandler implements rw.f_2 {
    public final u8_2 snackbarState;
    public final Context context;

    public TicketDetailEffectHandler(u8_2 snackbarState, Context context) {
        this.snackbarState = snackbarState;
        this.context = context;
    }

    @Override
    public final Object g(Object object0, tv.c_2 continuation0) {
        TicketDetailViewModel.Effect effect = (TicketDetailViewModel.Effect)object0;
        if(effect instanceof TicketDetailViewModel.Effect.ActivationError) {
            // The error message is resolved to a string with the stored context each time an
            // effect arrives.
            String s = ((TicketDetailViewModel.Effect.ActivationError)effect).message.asString(this.context);
            SnackbarDuration snackbarDuration0 = SnackbarDuration.Indefinite;
            Object object1 = u8_2.b(this.snackbarState, s, continuation0);
            // If u8_2.b returns COROUTINE_SUSPENDED, that marker is passed back so the caller
            // suspends. Otherwise the call returns pv.j_2.a straight away.
            return object1 == CoroutineSingletons.COROUTINE_SUSPENDED ? object1 : pv.j_2.a;
        }
        return pv.j_2.a;
    }
}
