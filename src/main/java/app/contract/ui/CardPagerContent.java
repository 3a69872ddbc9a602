/*
 * Draws the pager's button. On each invoke it either takes the early branch or builds and caches a
 * PermissionAction click callback from the select callback, the card list, the pager state and two
 * shared states. It then passes that callback, together with
 * ComposableLambdas.CONFIRM_BUTTON_CONTENT, to androidx.compose.material3.k0_2.q.
 */
package app.contract.ui;

import callbacks.PermissionAction;

import java.util.List;

import p2.j1_2;
import p2.n1_2;

public final class CardPagerContent implements dw.e_2 {
    public final dw.c_2 onSelect;
    public final List cards;
    public final androidx.compose.foundation.pager.d_2 pagerState;
    public final j1_2 currentPage;
    public final j1_2 dismissed;

    public CardPagerContent(dw.c_2 onSelect, List cards, androidx.compose.foundation.pager.d_2 pagerState, j1_2 currentPage, j1_2 dismissed) {
        this.onSelect = onSelect;
        this.cards = cards;
        this.pagerState = pagerState;
        this.currentPage = currentPage;
        this.dismissed = dismissed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        p2.n_2 composer = (p2.n_2) o;
        androidx.compose.runtime.a_2 composerImpl;
        // The early branch is taken only when the low two bits of the second argument equal 2 and
        // A() returns true; it calls U() and builds nothing. For example, 6 (binary 110) passes
        // the bit test and 3 does not.
        if ((((Number) o1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2) composer).A()) {
            composerImpl.U();
        } else {
            n1_2 localDefaults = p2.r_2.a;
            androidx.compose.runtime.a_2 composerImpl1 = (androidx.compose.runtime.a_2) composer;
            composerImpl1.a0(-1148935660);
            // Rebuild the click action only when its inputs changed
            boolean changed = composerImpl1.f(onSelect) | composerImpl1.h(cards) | composerImpl1.f(pagerState);
            Object cached = composerImpl1.M();
            // A new action is also made when the cached slot holds p2.m_2.a, and the new action is
            // handed to l0 and used as the callback.
            if (changed || cached == p2.m_2.a) {
                PermissionAction action = new PermissionAction(onSelect, cards, pagerState, currentPage, dismissed);
                composerImpl1.l0(action);
                cached = action;
            }
            dw.a_2 callback = (dw.a_2) cached;
            composerImpl1.q(false);
            ComposableLambdas.INSTANCE.getClass();
            androidx.compose.material3.k0_2.q(callback, null, false, null, null, null, ComposableLambdas.CONFIRM_BUTTON_CONTENT, composerImpl1, 805306368, 510);
        }
        return pv.j_2.a;
    }
}
