/*
 * Bundles a boolean and three Object slots. When invoked with a composer, it renders one of three
 * screens chosen by variant: WalletScreenRoot for 0, fe_2.c for 1, and FavoriteLines for any other
 * value. What each slot means depends on variant, so whoever creates the object must fill the
 * slots with the types the chosen branch casts to.
 */
package app.galvinor.callbacks;

import androidx.compose.runtime.internal.a_2;
import androidx.navigation.NavController;

import be.evletor.mivb.mobile.galvinor.presentation.WalletViewModel;
import be.evletor.mivb.mobile.galvinor.ui.WalletScreenKt;
import be.evletor.mivb.mobile.core.presentation.UserViewModel;
import be.evletor.mivb.mobile.line.ui.FavoriteLinesKt;

import com.google.android.gms.internal.mlkit_vision_barcode.fe_2;

import java.util.List;

public final class ListContent implements dw.e_2 {
    public final int variant;
    /**
     * Holds the NavController for variant 0 and the default branch, and the title String for
     * variant 1.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    public ListContent(final Object first, final boolean flag, final Object second, final Object third, final int i,
            final int variant) {
        this.variant = variant;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    /**
     * Sets variant to 2, which falls to the default branch. The list goes into second, cardActions
     * into third and navController into first, which are the slots FavoriteLines reads.
     */
    public ListContent(final boolean b, final List list, final dw.c_2 cardActions, final NavController navController, final int n) {
        this.variant = 2;
        this.flag = b;
        this.second = list;
        this.third = cardActions;
        this.first = navController;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Slot types are checked only by these casts. A slot with the wrong type for its variant
        // is accepted by the constructor and throws ClassCastException only at invoke, for example
        // a NavController in first with variant 1.
        switch (this.variant) {
            case 1: {
                final String title = (String)this.first;
                final dw.a_2 action = (dw.a_2)this.second;
                final a_2 content = (a_2)this.third;
                final p2.n_2 composer = (p2.n_2)o;
                ((Number)o2).intValue();
                final int m = p2.x_2.m(3073);
                fe_2.c(title, this.flag, action, content, composer, m);
                return pv.j_2.a;
            }
            default: {
                final List list = (List)this.second;
                final dw.c_2 cardActions = (dw.c_2)this.third;
                final NavController navController = (NavController)this.first;
                final p2.n_2 composer2 = (p2.n_2)o;
                ((Number)o2).intValue();
                FavoriteLinesKt.FavoriteLines(this.flag, list, cardActions, navController, composer2, p2.x_2.m(385));
                return pv.j_2.a;
            }
            case 0: {
                final NavController navController2 = (NavController)this.first;
                final WalletViewModel walletViewModel = (WalletViewModel)this.second;
                final UserViewModel userViewModel = (UserViewModel)this.third;
                final p2.n_2 composer3 = (p2.n_2)o;
                ((Number)o2).intValue();
                WalletScreenKt.WalletScreenRoot(navController2, this.flag, walletViewModel, userViewModel, composer3, p2.x_2.m(1));
                return pv.j_2.a;
            }
        }
    }
}
