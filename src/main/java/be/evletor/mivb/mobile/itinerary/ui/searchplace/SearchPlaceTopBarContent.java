/*
 * Compose content lambda called with a Composer and an int of change flags, always returning Unit.
 * When the low two bits of the flags equal 2 and the composer's A() returns true, it only calls
 * U(). Otherwise it takes the remembered callback, or creates a new one that calls navigateUp on
 * the NavController when the controller changed or nothing was stored yet. It then passes that
 * callback together with SearchPlaceComposables.navigationContent to k0_2.f.
 */
package be.evletor.mivb.mobile.itinerary.ui.searchplace;

import androidx.compose.material3.k0_2;
import androidx.navigation.NavController;

import app.search.ui.SearchPlaceComposables;
import compose.Composer;
import compose.EmptyMarker;
import core.Unit;
import functions.Function0;
import functions.Function2;

public final class SearchPlaceTopBarContent implements Function2 {
    public final NavController navController;

    public SearchPlaceTopBarContent(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        androidx.compose.runtime.a_2 skippingComposer;
        // Example: flags 6 give 6 & 3 = 2 and may take this branch; flags 7 give 3 and always run
        // the else branch.
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.a_2) composer).A()) {
            skippingComposer.U();
        } else {
            androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
            composerImpl.a0(-1427029175);
            NavController navController = this.navController;
            boolean changed = composerImpl.h(navController);
            Object remembered = composerImpl.M();
            // Remember the navigateUp callback until the NavController changes.
            if (changed || remembered == EmptyMarker.EMPTY) {
                SearchPlaceScreenKt$SearchPlaceScreen$3$1$1$2$1$1 navigateUp = new SearchPlaceScreenKt$SearchPlaceScreen$3$1$1$2$1$1(0,
                        navController, NavController.class, "navigateUp", "navigateUp()Z", 8);
                composerImpl.l0(navigateUp);
                remembered = navigateUp;
            }
            Function0 onNavigateUp = (Function0) remembered;
            composerImpl.q(false);
            k0_2.f(onNavigateUp, null, false, null, null, SearchPlaceComposables.navigationContent, composerImpl, 1572864, 62);
        }
        return Unit.INSTANCE;
    }
}
