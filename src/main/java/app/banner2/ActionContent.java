/*
 * Renders one of three composable screens for a stored no-argument action, chosen by mode. Each
 * invoke call gets a composer and an Integer, calls the matching screen function with the action
 * and that composer, and returns pv.j_2.a.
 */
package app.banner2;

import app.itinerary.ui.AccessibilityNoticeKt;
import app.util2.NoticeComponents;

import be.evletor.mivb.mobile.core.ui.PermissionScreens;

public final class ActionContent implements dw.e_2 {

    public final dw.a_2 action;
    public final int mode;

    public ActionContent(int unused, int mode, dw.a_2 action) {
        this.mode = mode;
        this.action = action;
    }


    @Override
    public final Object invoke(Object o1, Object o2) {
        int i = this.mode;
        p2.n_2 composer = (p2.n_2) o1;
        ((Integer) o2).getClass();
        // Mode 0 draws LocationOffContent with p2.x_2.m(1). Mode 1 draws notice, and any other
        // value draws AccessibilityNoticeContent; both of those pass p2.x_2.m(7).
        switch (i) {
            case 0: {
                int i2 = p2.x_2.m(1);
                PermissionScreens.LocationOffContent(this.action, composer, i2);
                return pv.j_2.a;
            }
            case 1: {
                int i3 = p2.x_2.m(7);
                NoticeComponents.notice(this.action, composer, i3);
                return pv.j_2.a;
            }

            default: {
                int i4 = p2.x_2.m(7);

                AccessibilityNoticeKt.AccessibilityNoticeContent(
                        this.action,
                        composer,
                        i4
                );
                return pv.j_2.a;
            }
        }
    }
}
