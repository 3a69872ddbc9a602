/*
 * Recomposition callback that holds the captured arguments of one of two composables and calls it
 * again. The String constructor sets variant 0, which calls
 * TextFieldComponentsKt.expandDatePicker, and the wallet constructor sets variant 1, which calls
 * WalletScreenKt.WalletScreen. The two variants share the Object-typed fields, so the field names
 * fit only the wallet variant, and invoke casts each field back to the type its constructor
 * stored.
 */
package app.ui.content;

import androidx.navigation.NavController;

import app.account.UserState;
import app.payment.events.WalletState;

import be.evletor.mivb.mobile.galvinor.ui.WalletScreenKt;
import be.evletor.mivb.mobile.core.designsystem.component.TextFieldComponentsKt;

import flow.Flow;

import functions.CardActions;
import functions.SuspendFunction2;

import lang.Unit;

import runtime.ComposeUpdater;
import runtime.Composer;

public final class ComposeAction implements SuspendFunction2 {
    public final int changed;
    public final CardActions onClick;
    public final CardActions onLongClick;
    public final int variant;
    public final boolean transactionListOpen;
    /**
     * In variant 0, userState, navController, walletState and transactionsFlow hold strings. In
     * variant 1 they hold the objects their names suggest.
     */
    public final Object userState;
    public final Object navController;
    public final Object walletState;
    public final boolean onBack;
    public final Object transactionsFlow;

    /**
     * The int argument is stored as changed. It feeds the flags passed back into WalletScreen.
     */
    public ComposeAction(boolean z, boolean z2, NavController navController, WalletState walletState, UserState userState, Flow flow, CardActions cardActions, CardActions cardActions2, int i) {
        this.variant = 1;
        this.transactionListOpen = z;
        this.onBack = z2;
        this.navController = navController;
        this.walletState = walletState;
        this.userState = userState;
        this.transactionsFlow = flow;
        this.onClick = cardActions;
        this.onLongClick = cardActions2;
        this.changed = i;
    }

    /**
     * Maps the first, second, third and sixth string arguments to navController, walletState,
     * userState and transactionsFlow. invoke reads them back in the same order.
     */
    public ComposeAction(String str, String str2, String str3, boolean z, boolean z2, String str4, CardActions cardActions, CardActions cardActions2, int i) {
        this.variant = 0;
        this.navController = str;
        this.walletState = str2;
        this.userState = str3;
        this.transactionListOpen = z;
        this.onBack = z2;
        this.transactionsFlow = str4;
        this.onClick = cardActions;
        this.onLongClick = cardActions2;
        this.changed = i;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // These casts match what the String constructor stored, because variant is set
                // together with the slots.
                String str = (String) this.navController;
                String str2 = (String) this.walletState;
                String str3 = (String) this.userState;
                String str4 = (String) this.transactionsFlow;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The lowest bit is set before updateChangedFlags; for example, a changed value of
                // 6 becomes 7.
                TextFieldComponentsKt.expandDatePicker(str, str2, str3, this.transactionListOpen, this.onBack, str4, this.onClick, this.onLongClick, composer, ComposeUpdater.updateChangedFlags(this.changed | 1));
                break;
            default:
                NavController navController = (NavController) this.navController;
                WalletState walletState = (WalletState) this.walletState;
                UserState userState = (UserState) this.userState;
                Flow flow = (Flow) this.transactionsFlow;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike variant 0, the slots are cast back to NavController, WalletState,
                // UserState and Flow.
                WalletScreenKt.WalletScreen(this.transactionListOpen, this.onBack, navController, walletState, userState, flow, this.onClick, this.onLongClick, composer2, ComposeUpdater.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
