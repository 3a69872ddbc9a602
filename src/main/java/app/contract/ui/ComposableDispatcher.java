/*
 * Picks one of three screen entry points by the kind set at construction. Kind 0 calls
 * NoBeltefenBuyTicketContent and kind 1 calls BuyTicketContent, both with the target as a dw.a_2.
 * Any other kind calls GalvinorNoAccountRoot with the target as a NavController. Every branch
 * passes the stored flags with bit 0 set through p2.x_2.m, and the Integer argument is only
 * unboxed.
 */
package app.contract.ui;

import androidx.navigation.NavController;

import be.evletor.mivb.mobile.galvinor.ui.GalvinorNoAccountScreenKt;
import be.evletor.mivb.mobile.beltefen.ui.MyBeltefenCardsScreenKt;

public final class ComposableDispatcher implements dw.e_2 {
    public final int kind;
    public final Object target;
    public final int flags;

    /**
     * The parameter order is target, flags, kind. The target's type must match the kind, or the
     * cast in invoke throws ClassCastException.
     */
    public ComposableDispatcher(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    dw.a_2 target = (dw.a_2) this.target;
                    p2.n_2 composer = (p2.n_2) o;
                    ((Integer) o1).intValue();
                    MyBeltefenCardsScreenKt.NoBeltefenBuyTicketContent(target, composer, p2.x_2.m(flags | 1));
                    break;
                }
            case 1:
                {
                    dw.a_2 target = (dw.a_2) this.target;
                    p2.n_2 composer = (p2.n_2) o;
                    ((Integer) o1).intValue();
                    MyBeltefenCardsScreenKt.BuyTicketContent(target, composer, p2.x_2.m(flags | 1));
                    break;
                }
            default:
                {
                    NavController target = (NavController) this.target;
                    p2.n_2 composer = (p2.n_2) o;
                    ((Integer) o1).intValue();
                    GalvinorNoAccountScreenKt.GalvinorNoAccountRoot(target, composer, p2.x_2.m(flags | 1));
                    break;
                }
        }
        return pv.j_2.a;
    }
}
