/*
 * Stores the arguments of one of three composable calls and replays them when invoked with a
 * composer, with id picking the call. The shared fields are cast to that call's parameter types.
 * The first constructor fixes id 1 for the ticket list, and the second takes id from the caller.
 */
package app.galvinor.callbacks;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.material3.o8_2;
import androidx.navigation.NavController;
import be.evletor.mivb.mobile.galvinor.ui.TicketDetailContentKt;
import be.evletor.mivb.mobile.galvinor.ui.WalletScreenKt;
import be.evletor.mivb.mobile.line.domain.Operator;
import be.evletor.mivb.mobile.beltefen.ui.MyBeltefenCardsScreenKt;
import java.util.ArrayList;

public final class ComposableDispatchLambda implements dw.e_2 {
    public final int id;
    public final Object item;
    public final boolean selected;
    public final boolean enabled;
    public final pv.c_2 callback;
    public final Object extra;

    /**
     * Fixes id 1, so only the TicketListContent branch can run. The items, navController and
     * callback land in item, extra and callback, matching that branch's casts. The flags argument
     * is not stored.
     */
    public ComposableDispatchLambda(boolean selected, ArrayList items, NavController navController, boolean enabled, dw.c_2 callback, int flags) {
        this.id = 1;
        this.selected = selected;
        this.item = items;
        this.extra = navController;
        this.enabled = enabled;
        this.callback = callback;
    }

    /**
     * The caller's id must agree with the stored types. Id 0 needs an Operator item and a
     * LayoutWeightElement extra, and any other id needs an o8_2 item and an a_2 extra. A mismatch
     * shows only as a ClassCastException at invoke time, not at construction.
     */
    public ComposableDispatchLambda(Object item, boolean selected, boolean enabled, pv.c_2 callback, Object extra, int flags, int id) {
        this.id = id;
        this.item = item;
        this.selected = selected;
        this.enabled = enabled;
        this.callback = callback;
        this.extra = extra;
    }

    /**
     * The first argument is cast to the composer passed on to the chosen call. The second is only
     * null-checked by getClass and otherwise unused.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        p2.n_2 composer0 = (p2.n_2)object;
        ((Integer)object2).getClass();
        // Every id other than 0 and 1 falls through to BeltefenCardContainer.
        switch(id) {
            case 0: {
                TicketDetailContentKt.OperatorOption(((Operator)this.item), this.selected, this.enabled, ((dw.c_2)this.callback), ((LayoutWeightElement)this.extra), composer0, p2.x_2.m(1));
                return pv.j_2.a;
            }
            case 1: {
                WalletScreenKt.TicketListContent(this.selected, ((ArrayList)this.item), ((NavController)this.extra), this.enabled, ((dw.c_2)this.callback), composer0, p2.x_2.m(1));
                return pv.j_2.a;
            }
            default: {
                MyBeltefenCardsScreenKt.BeltefenCardContainer(((o8_2)this.item), this.selected, this.enabled, ((dw.a_2)this.callback), ((androidx.compose.runtime.internal.a_2)this.extra), composer0, p2.x_2.m(24577));
                return pv.j_2.a;
            }
        }
    }
}
