/*
 * Dispatches one two-argument callback to one of eight screen root functions, chosen by the index
 * i fixed at construction, passing values derived from the stored ComposeView. Every case runs the
 * same guard first. The first argument is cast to n_2 and the second is read as a Number. When the
 * Number's low two bits equal 2 and A() on the a_2 cast returns true, only U() is called. Either
 * path returns pv.j_2.a.
 */
package be.evletor.mivb.mobile.setting.presentation;

import androidx.compose.runtime.a_2;
import androidx.compose.ui.platform.ComposeView;
import androidx.navigation.l_2;

import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterScreenKt;
import be.evletor.mivb.mobile.itinerary.ui.ItineraryOptionsScreenKt;
import be.evletor.mivb.mobile.line.ui.LinesScreenKt;
import be.evletor.mivb.mobile.beltefen.ui.MyBeltefenCardsScreenKt;
import be.evletor.mivb.mobile.signup.ui.SignupScreenKt;
import be.evletor.mivb.mobile.stop.ui.StopsScreenKt;

import com.google.android.gms.internal.mlkit_vision_barcode.id_2;

import p2.n1_2;
import p2.n_2;
import p2.r_2;

public final class ComposeScreenLambda implements dw.e_2 {

    /**
     * Selects the screen: 0 ChangePasswordScreenRoot, 1 MyProfileScreenRoot, 2 StopsScreenRoot, 3
     * LinesScreenRoot, 4 MapFilterScreenRoot, 5 MyBeltefenCardsRoot, 6 SignupScreen; any other
     * value, negative ones included, reaches ItineraryOptionsRoot.
     */
    public final int i;
    /**
     * Source of the value each root receives: cases 1, 5 and the default pass id_2.a of it, the
     * others l_2.a of it.
     */
    public final ComposeView view;

    public ComposeScreenLambda(ComposeView composeView, int i) {
        this.i = i;
        this.view = composeView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.i;
        pv.j_2 unit = pv.j_2.a;
        ComposeView composeView = this.view;
        // Each case either breaks to the shared return below or returns early after U(), so no
        // case falls through into the next.
        switch (i) {
            case 0:
                n_2 composer = (n_2) obj;
                // Example: a second argument of 6 gives 6 & 3 = 2, so A() is asked and, if it
                // returns true, the screen call is not made; 7 gives 3, so the screen is called
                // without A() being asked.
                if ((((Number) obj2).intValue() & 3) != 2 || !((a_2) composer).A()) {
                    n1_2 composerMarker = r_2.a;
                    ChangePasswordScreenKt.ChangePasswordScreenRoot(null, l_2.a(composeView), composer, 0);
                    break;
                } else {
                    ((a_2) composer).U();
                    return unit;
                }
            case 1:
                n_2 composer2 = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((a_2) composer2).A()) {
                    n1_2 composerMarker2 = r_2.a;
                    MyProfileScreenKt.MyProfileScreenRoot(id_2.a(composeView), composer2, 0);
                    break;
                } else {
                    ((a_2) composer2).U();
                    return unit;
                }
            case 2:
                n_2 composer3 = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((a_2) composer3).A()) {
                    n1_2 composerMarker3 = r_2.a;
                    StopsScreenKt.StopsScreenRoot(null, l_2.a(composeView), composer3, 0);
                    break;
                } else {
                    ((a_2) composer3).U();
                    return unit;
                }
            case 3:
                n_2 composer4 = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((a_2) composer4).A()) {
                    n1_2 composerMarker4 = r_2.a;
                    LinesScreenKt.LinesScreenRoot(null, l_2.a(composeView), composer4, 0);
                    break;
                } else {
                    ((a_2) composer4).U();
                    return unit;
                }
            case 4:
                n_2 composer5 = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((a_2) composer5).A()) {
                    n1_2 composerMarker5 = r_2.a;
                    MapFilterScreenKt.MapFilterScreenRoot(l_2.a(composeView), null, composer5, 0);
                    break;
                } else {
                    ((a_2) composer5).U();
                    return unit;
                }
            case 5:
                n_2 composer6 = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((a_2) composer6).A()) {
                    n1_2 composerMarker6 = r_2.a;
                    // Unlike the other calls, this one ends with an extra 2 after the 0.
                    MyBeltefenCardsScreenKt.MyBeltefenCardsRoot(id_2.a(composeView), null, composer6, 0, 2);
                    break;
                } else {
                    ((a_2) composer6).U();
                    return unit;
                }
            case 6:
                n_2 composer7 = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((a_2) composer7).A()) {
                    n1_2 composerMarker7 = r_2.a;
                    SignupScreenKt.SignupScreen(null, null, l_2.a(composeView), composer7, 0);
                    break;
                } else {
                    ((a_2) composer7).U();
                    return unit;
                }
            // Reached for every index other than 0 to 6.
            default:
                n_2 composer8 = (n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((a_2) composer8).A()) {
                    n1_2 composerMarker8 = r_2.a;
                    ItineraryOptionsScreenKt.ItineraryOptionsRoot(id_2.a(composeView), composer8, 0);
                    break;
                } else {
                    ((a_2) composer8).U();
                    return unit;
                }
        }
        // Cases that called a screen break to here and return the same value as the early U()
        // path.
        return unit;
    }
}
