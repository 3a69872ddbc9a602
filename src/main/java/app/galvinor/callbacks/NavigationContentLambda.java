/*
 * Replays one of two screen composables with a stored NavController and callback when invoked with
 * a composer, with the constructor used fixing which one. Both branches pass the stored changed
 * value, with its lowest bit set, through p2.x_2.m as the first argument.
 */
package app.galvinor.callbacks;

import androidx.navigation.NavController;
import be.evletor.mivb.mobile.galvinor.ui.GalvinorNoAccountScreenKt;
import be.evletor.mivb.mobile.setting.ui.SettingsScreenKt;

/**
 * The two constructors differ only in argument order, which picks the screen. (navController,
 * callback) gives id 0, GalvinorNoAccountScreen; (callback, navController) gives id 1, loginPrompt.
 */
public final class NavigationContentLambda implements dw.e_2 {
    public final int id;
    public final NavController navController;
    public final dw.c_2 callback;
    /**
     * This value is ORed with 1 at each call, so 6 becomes 7 and 7 stays 7.
     */
    public final int changed;

    public NavigationContentLambda(NavController navController, dw.c_2 callback, int changed) {
        this.id = 0;
        this.navController = navController;
        this.callback = callback;
        this.changed = changed;
    }

    public NavigationContentLambda(dw.c_2 callback, NavController navController, int changed) {
        this.id = 1;
        this.callback = callback;
        this.navController = navController;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        p2.n_2 composer0 = (p2.n_2)object0;
        // Both branches null-check the integer, one with intValue and one with getClass, and its
        // value is never used.
        Integer integer = (Integer)object1;
        switch(id) {
            case 0: {
                integer.intValue();
                GalvinorNoAccountScreenKt.GalvinorNoAccountScreen(p2.x_2.m(this.changed | 1), this.navController, this.callback, composer0);
                return pv.j_2.a;
            }
            default: {
                integer.getClass();
                SettingsScreenKt.loginPrompt(p2.x_2.m(this.changed | 1), this.navController, this.callback, composer0);
                return pv.j_2.a;
            }
        }
    }
}
