/*
 * Supplies Compose content for the dashboard panel, with the arity field picking the branch: 0
 * draws the nearby-location permission root and any other value draws nothing. Both branches skip
 * when Compose reports the group can be skipped.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import be.evletor.mivb.mobile.core.ui.PermissionScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import p2.n1_2;
import p2.r_2;

public final class PanelComposeLambda implements Function2 {
    public static final PanelComposeLambda empty = new PanelComposeLambda(1);
    public static final PanelComposeLambda permissionRoot = new PanelComposeLambda(0);
    public final int arity;

    public PanelComposeLambda(int i) {
        this.arity = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // arity is a branch selector here, not an argument count; the empty instance uses 1 and
        // lands in default.
        switch (this.arity) {
            case 0:
                Composer composer = (Composer) obj;
                // Nothing changed since the last composition: skip the group.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                n1_2 defaults = r_2.a;
                PermissionScreens.NearbyLocationPermissionRoot(0, composer);
                return Unit.INSTANCE;
            default:
                Composer composer8 = (Composer) obj;
                // Same skip test as branch 0: for a changed mask of 6, 6 & 3 is 2, so a skipping
                // composer skips; for a mask of 1 the group composes.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer8).getSkipping()) {
                    ((ComposerImpl) composer8).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                n1_2 defaults2 = r_2.a;
                return Unit.INSTANCE;
        }
    }
}
