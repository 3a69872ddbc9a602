/*
 * Adapts the stops content to a two-argument composable call. The constructor captures the loading
 * and expanded states, the stops list, the location flag, the selection callback and the
 * NavController. invoke forwards them unchanged to StopsScreenKt.StopsContent with the composer.
 * The change flags come from updateChangedFlags(1) rather than from changedObject, and the
 * constructor's trailing int is not stored.
 */
package app.stop.ui;

import androidx.navigation.NavController;

import be.evletor.mivb.mobile.stop.ui.StopsScreenKt;

import dw.CardActions;
import dw.SuspendFunction2;

import java.util.List;

import p2.ComposeUpdater;
import p2.Composer;

import pv.Unit;

public final class StopsFilterContent implements SuspendFunction2 {
    public final boolean loading;
    public final List stops;
    public final boolean expanded;
    public final boolean locationEnabled;
    public final CardActions onStopSelected;
    public final NavController navController;

    public StopsFilterContent(boolean loading, List stops, boolean expanded, boolean locationEnabled, CardActions onStopSelected, NavController navController, int i) {
        this.loading = loading;
        this.stops = stops;
        this.expanded = expanded;
        this.locationEnabled = locationEnabled;
        this.onStopSelected = onStopSelected;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ComposeUpdater.updateChangedFlags(1);
        StopsScreenKt.StopsContent(this.loading, this.stops, this.expanded, this.locationEnabled, this.onStopSelected, this.navController, composer, changed);
        return Unit.INSTANCE;
    }
}
