package app.di2;

import androidx.compose.runtime.ComposerImpl;

import be.evletor.mivb.mobile.MainActivity;

import com.google.android.gms.internal.mlkit_vision_barcode.ie_2;

import app.compose.ComposeDefaults;
import app.compose.ComposeStaticLocal;
import app.compose.UiComposer;
import app.functions.SuspendFunction2;
import app.lambdas.ComposableLambdas;
import app.result.UnitResult;

/**
 * Compose content for MainActivity. Kind 0 wraps MainComposableFactory with 0, kind 1 wraps
 * MainScreenContent, and any other kind wraps MainComposableFactory with 1.
 */
public final class MainActivityContent implements SuspendFunction2 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityContent(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                UiComposer composer = (UiComposer)composerArg;
                // Skip recomposition when nothing changed
                if ((((Number)changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal staticLocal = ComposeDefaults.LOCAL;
                // Each branch passes its own integer to remember. Keep these values distinct when
                // adding a branch.
                ie_2.a(null, 0L, 0L, ComposableLambdas.remember(359745538, new MainComposableFactory(activity, 0), composer), composer, 3072);
                return unit;
            }
            case 1: {
                UiComposer composer = (UiComposer)composerArg;
                if ((((Number)changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal staticLocal = ComposeDefaults.LOCAL;
                ie_2.a(null, 0L, 0L, ComposableLambdas.remember(854004399, new MainScreenContent(activity), composer), composer, 3072);
                return unit;
            }
            // Any kind other than 0 or 1 lands here.
            default: {
                UiComposer composer = (UiComposer)composerArg;
                if ((((Number)changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal staticLocal = ComposeDefaults.LOCAL;
                ie_2.a(null, 0L, 0L, ComposableLambdas.remember(-48262362, new MainComposableFactory(activity, 1), composer), composer, 3072);
                return unit;
            }
        }
    }
}
