/*
 * Draws the add-card section from AddPersoCardModalKt with the stored enabled flag and click
 * action, and passes the stored flags on through p2.x_2.m.
 */
package app.contract.ui;

import be.evletor.mivb.mobile.beltefen.ui.AddPersoCardModalKt;

public final class CardBlockContent implements dw.e_2 {
    public final boolean enabled;
    public final dw.a_2 onClick;
    public final int flags;

    public CardBlockContent(boolean enabled, dw.a_2 onClick, int flags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        p2.n_2 composer = (p2.n_2) o;
        ((Integer) o1).getClass();
        // Setting bit 0 makes the value odd for any stored flags, for example 0 becomes 1 and 6
        // becomes 7.
        int m = p2.x_2.m(flags | 1);
        AddPersoCardModalKt.AddCardSection(enabled, onClick, composer, m);
        return pv.j_2.a;
    }
}
