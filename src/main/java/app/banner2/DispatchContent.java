/*
 * Draws either the email validation content or the notification permission content, passing in the
 * stored no-argument and one-argument callbacks plus the composer. The constructor that was used
 * decides which of the two is drawn.
 */
package app.banner2;

import be.evletor.mivb.mobile.core.ui.PermissionScreens;

public final class DispatchContent implements dw.e_2 {

    public final dw.a_2 content;
    public final dw.c_2 action;
    public final int mode;

    /**
     * Taking the arguments in (content, action) order selects mode 0, ValidationContent.
     */
    public DispatchContent(dw.a_2 content, dw.c_2 action, int unused) {
        this.mode = 0;
        this.content = content;
        this.action = action;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int i = this.mode;
        p2.n_2 composer = (p2.n_2) o1;
        ((Integer) o2).getClass();
        switch (i) {
            case 0: {
                int i2 = p2.x_2.m(1);
                EmailConfirmationKt.ValidationContent(
                        i2,
                        this.content,
                        this.action,
                        composer
                );

                return pv.j_2.a;
            }

            default: {
                int i3 = p2.x_2.m(1);

                PermissionScreens.NotificationPermissionContent(
                        i3,
                        this.content,
                        this.action,
                        composer
                );
                return pv.j_2.a;
            }
        }
    }

    /**
     * Taking the arguments in (action, content) order selects mode 1,
     * NotificationPermissionContent. Java picks this overload when the first argument is the
     * one-argument callback.
     */
    public DispatchContent(dw.c_2 action, dw.a_2 content, int unused) {
        this.mode = 1;
        this.action = action;
        this.content = content;
    }

}
