/*
 * Renders one of three login-area screens as a Compose content function. The Compose runtime calls
 * invoke with a Composer and a change mask. The routeIndex fixed at construction picks the screen.
 * Each branch hands the stored NavController and AnalyticsTracker to its root screen function and
 * returns Unit.
 */
package login;

import androidx.navigation.NavController;

import be.evletor.mivb.mobile.login.ui.ForgotPasswordScreenKt;
import be.evletor.mivb.mobile.login.ui.LoginOptionsScreenKt;
import be.evletor.mivb.mobile.login.ui.LoginScreenKt;

import functions.SuspendFunction2;

import analytics.AnalyticsTracker;

import compose.ComposeUpdater;
import compose.Composer;

import lang.Unit;

public final class NavigationAction implements SuspendFunction2 {

    public final AnalyticsTracker dependencies;
    /**
     * Set once in the constructor; it picks the branch in invoke.
     */
    public final int routeIndex;    public final NavController navController;

    public NavigationAction(NavController controller, AnalyticsTracker dependencies, int unused, int routeIndex) {
        this.routeIndex = routeIndex;
        this.navController = controller;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int index = routeIndex;
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        int atChange;
        // Index 0 shows the forgot-password root and 1 the login options root; every other value
        // falls through to the login root.
        switch (index) {
            case 0:
                // Each branch computes the same changed-flags value from 1 rather than using the
                // incoming mask.
                atChange = ComposeUpdater.updateChangedFlags( 1);
                ForgotPasswordScreenKt.ForgotPasswordRoot(navController, dependencies, composer, atChange);
                return Unit.INSTANCE;

            case 1:
                atChange = ComposeUpdater.updateChangedFlags( 1);
                LoginOptionsScreenKt.LoginOptionsRoot(navController, dependencies, composer, atChange);
                return Unit.INSTANCE;

            default:
                atChange = ComposeUpdater.updateChangedFlags( 1);
                LoginScreenKt.LoginRoot(navController, dependencies, composer, atChange);
                return Unit.INSTANCE;
        }
    }

}
