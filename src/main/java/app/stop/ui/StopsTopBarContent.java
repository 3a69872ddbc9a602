/*
 * Top-bar slot content for four screens, picked by mode. Modes 0 and 2 emit a clickable element
 * through k0_2.f, with CardComposables.firstLambda or LineComposables.lambda as its content. Mode
 * 1 and any other value emit a titled bar through z1_2.a, using the Gen_TicketDigital or
 * multimodal_filter_title string. Every branch builds its click action from navController, keeps
 * it in the composer and reuses it until navController changes or the read value is the EMPTY
 * sentinel.
 */
package app.stop.ui;

import androidx.compose.material3.k0_2;
import androidx.compose.material3.qb_2;
import androidx.compose.material3.r_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavController;

import app.ui.dispatch2.ModifierCompanion;

import app.navigation.NavigationAction;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode.z1_2;

import dw.ActionCallback;
import dw.SuspendFunction2;

import app.line.ui.LineComposables;

import p2.ComposeDefaults;
import p2.ComposeStaticLocal;
import p2.Composer;
import p2.EmptyMarker;
import p2.EmptyValue;

import pv.Unit;

import mapfilter.StopsToFilterAction;

public final class StopsTopBarContent implements SuspendFunction2 {
    public final int mode;
    /**
     * The only input besides mode; each branch's click action is built around it.
     */
    public final NavController navController;

    public StopsTopBarContent(NavController navController, int mode) {
        this.mode = mode;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        EmptyValue empty = EmptyMarker.EMPTY;
        NavController navController = this.navController;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // As in the other composables here, when the low two bits of changedObject equal 2
                // and composerImpl.A() is true, U() is called and nothing is emitted.
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal composeStaticLocal = ComposeDefaults.staticLocal;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.a0(1745836558);
                boolean changed = composerImpl.h(navController);
                Object remembered = composerImpl.M();
                // Rebuilding when navController changes keeps the click from being bound to an
                // earlier controller. The EmptyMarker.EMPTY check covers a read that returns the
                // sentinel instead of a stored action.
                if (changed || remembered == empty) {
                    // Each NavigationAction branch passes its own constant: 6 here, 15 and 17 in
                    // the branches below.
                    remembered = new NavigationAction(navController, 6);
                    composerImpl.l0(remembered);
                }
                ActionCallback onClick = (ActionCallback) remembered;
                composerImpl.q(false);
                // The element's content is the shared block from CardComposables, so no new lambda
                // is built on each call.
                ComposableLambdaImpl content = CardComposables.firstLambda;
                k0_2.f(onClick, ModifierCompanion.INSTANCE, false, null, null, content, composerImpl, 1572912, 60);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                // Same early-return check as mode 0, after which a titled bar replaces the
                // clickable element.
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal composeStaticLocal = ComposeDefaults.staticLocal;
                String title = i2_2.b(R.string.Gen_TicketDigital, composer);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.a0(-1049143406);
                boolean changed = composerImpl.h(navController);
                Object remembered = composerImpl.M();
                if (changed || remembered == empty) {
                    // Same caching rule as mode 0, with 15 as the NavigationAction argument.
                    remembered = new NavigationAction(navController, 15);
                    composerImpl.l0(remembered);
                }
                ActionCallback onClick = (ActionCallback) remembered;
                composerImpl.q(false);
                float barDefault = qb_2.a;
                z1_2.a(title, onClick, null, qb_2.a(r_2.e(composerImpl), composerImpl), composerImpl, 0, 4);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal composeStaticLocal = ComposeDefaults.staticLocal;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.a0(582406378);
                boolean changed = composerImpl.h(navController);
                Object remembered = composerImpl.M();
                if (changed || remembered == empty) {
                    remembered = new NavigationAction(navController, 17);
                    composerImpl.l0(remembered);
                }
                ActionCallback onClick = (ActionCallback) remembered;
                composerImpl.q(false);
                // Same structure as mode 0, with the content supplied by LineComposables.lambda.
                ComposableLambdaImpl content = LineComposables.lambda;
                k0_2.f(onClick, ModifierCompanion.INSTANCE, false, null, null, content, composerImpl, 1572912, 60);
                return unit;
            }
            // Any mode other than 0, 1 and 2 builds the filter bar, whose click action is a
            // StopsToFilterAction instead of a NavigationAction.
            default: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal composeStaticLocal = ComposeDefaults.staticLocal;
                String title = i2_2.b(R.string.multimodal_filter_title, composer);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.a0(-464016594);
                boolean changed = composerImpl.h(navController);
                Object remembered = composerImpl.M();
                if (changed || remembered == empty) {
                    // The caching rule is unchanged: the action is recreated only when
                    // navController changes or the read value is the EMPTY sentinel.
                    remembered = new StopsToFilterAction(navController, 0);
                    composerImpl.l0(remembered);
                }
                ActionCallback onClick = (ActionCallback) remembered;
                composerImpl.q(false);
                float barDefault = qb_2.a;
                z1_2.a(title, onClick, null, qb_2.a(r_2.e(composerImpl), composerImpl), composerImpl, 0, 4);
                return unit;
            }
        }
    }
}
