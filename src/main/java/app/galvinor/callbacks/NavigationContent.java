/*
 * Holds four Object slots and a variant. On invoke it casts the slots to the types one screen
 * needs and renders that screen with the given composer: AlreadyLinkedScreen for 0,
 * ResumeOrDeclineContent for 1, df_2.a for 2, w1.x_2.a for 3, ItinerarySearchScreenRoot for 4, and
 * PmrNotice for 5 or any other value. The two typed constructors fix the variant and put each
 * argument in the slot their branch reads. The general constructor leaves it to the caller to
 * match the slots and the variant.
 */
package app.galvinor.callbacks;

import androidx.compose.runtime.internal.a_2;
import androidx.navigation.NavController;

import app.banner2.PermissionItem;
import be.evletor.mivb.mobile.galvinor.ui.brupasstutorial.ExpendableCellPosition;
import be.evletor.mivb.mobile.core.ui.PermissionScreens;
import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchViewModel;
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchState;
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel;
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchScreenKt;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

public final class NavigationContent implements dw.e_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Sets variant 5, which is handled by the default branch. The callback goes into third and the
     * state into first because PmrNotice reads the slots in the order third, first, second,
     * fourth.
     */
    public NavigationContent(final dw.c_2 callback, final SearchState.SuccessState state, final dw.a_2 firstAction,
            final dw.a_2 secondAction, final int i) {
        this.variant = 5;
        this.third = callback;
        this.first = state;
        this.second = firstAction;
        this.fourth = secondAction;
    }

    /**
     * Sets variant 1. Here too the callback sits in third, since ResumeOrDeclineContent reads
     * first, third, second, fourth; putting it in second would fail the dw.a_2 cast at invoke.
     */
    public NavigationContent(final PermissionItem item, final dw.c_2 callback, final dw.a_2 firstAction,
            final dw.a_2 secondAction, final int i) {
        this.variant = 1;
        this.first = item;
        this.third = callback;
        this.second = firstAction;
        this.fourth = secondAction;
    }

    public NavigationContent(final Object first, final Object second, final Object third, final Object fourth,
            final int i, final int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The only type check is at these casts. A wrong combination of variant and slots compiles
        // and constructs without error, then throws ClassCastException when invoked.
        switch (this.variant) {
            default: {
                final p2.n_2 composer = (p2.n_2)o;
                ((Number)o2).intValue();
                ItinerarySearchScreenKt.PmrNotice((dw.c_2)this.third, (SearchState.SuccessState)this.first, (dw.a_2)this.second, (dw.a_2)this.fourth, composer, p2.x_2.m(3073));
                return pv.j_2.a;
            }
            case 4: {
                // This branch passes the slots in their natural order, first through fourth.
                NavController onSummaryClick = (NavController)this.first;
                PlaceSelectionViewModel viewModel = (PlaceSelectionViewModel)this.second;
                Place onBackClick = (Place)this.third;
                ItinerarySearchViewModel viewModel2 = (ItinerarySearchViewModel)this.fourth;
                final p2.n_2 composer2 = (p2.n_2)o;
                ((Number)o2).intValue();
                ItinerarySearchScreenKt.ItinerarySearchScreenRoot(onSummaryClick, viewModel, onBackClick, viewModel2, composer2, p2.x_2.m(1));
                return pv.j_2.a;
            }
            case 3: {
                dw.a_2 onAllow = (dw.a_2)this.first;
                b3.p_2 modifier = (b3.p_2)this.second;
                w1.p0_2 state = (w1.p0_2)this.third;
                final w1.f0_2 options = (w1.f0_2)this.fourth;
                final p2.n_2 composer3 = (p2.n_2)o;
                ((Number)o2).intValue();
                w1.x_2.a(onAllow, modifier, state, options, composer3, p2.x_2.m(1));
                return pv.j_2.a;
            }
            case 2: {
                final p2.n_2 composer4 = (p2.n_2)o;
                ((Number)o2).intValue();
                // Third must hold an ExpendableCellPosition and fourth an
                // androidx.compose.runtime.internal.a_2.
                df_2.a((b3.p_2)this.first, (String)this.second, (ExpendableCellPosition)this.third, (a_2)this.fourth, composer4, p2.x_2.m(3079));
                return pv.j_2.a;
            }
            case 1: {
                final p2.n_2 composer5 = (p2.n_2)o;
                ((Number)o2).intValue();
                PermissionScreens.ResumeOrDeclineContent((PermissionItem)this.first, (dw.c_2)this.third, (dw.a_2)this.second, (dw.a_2)this.fourth, composer5, p2.x_2.m(1));
                return pv.j_2.a;
            }
            case 0: {
                final p2.n_2 composer6 = (p2.n_2)o;
                ((Number)o2).intValue();
                // Both third and fourth must hold dw.c_2 here, unlike branch 1, where only third
                // does.
                AlreadyLinkedScreen.showAlreadyLinked((NavController)this.first, (String)this.second, (dw.c_2)this.third, (dw.c_2)this.fourth, composer6, p2.x_2.m(1));
                return pv.j_2.a;
            }
        }
    }
}
