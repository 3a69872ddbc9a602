/*
 * Seven stateless composable bodies share one invoke(composer, changed) method, chosen by the
 * index given at construction; ComposableCache wraps each of the seven shared instances. Every
 * branch runs the same steps: a possible early exit through the composer, then a read of
 * ComposeDefaults.LOCAL, then a return of UnitResult.INSTANCE. No branch keeps state, so the index
 * only picks which identical path runs.
 */
package app.di2;

import androidx.compose.runtime.ComposerImpl;

import app.compose.ComposeDefaults;
import app.compose.ComposeStaticLocal;
import app.compose.UiComposer;
import app.functions.SuspendFunction2;
import app.result.UnitResult;

public final class ComposablePages implements SuspendFunction2 {
    public static final ComposablePages pageZero = new ComposablePages(0);
    public static final ComposablePages pageOne = new ComposablePages(1);
    public static final ComposablePages pageTwo = new ComposablePages(2);
    public static final ComposablePages pageThree = new ComposablePages(3);
    public static final ComposablePages pageFour = new ComposablePages(4);
    public static final ComposablePages pageFive = new ComposablePages(5);
    public static final ComposablePages pageSix = new ComposablePages(6);
    /**
     * Selects the switch branch in invoke: 0 to 5 have their own cases, and every other value,
     * including pageSix's 6, takes the default.
     */
    public final int index;

    public ComposablePages(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.index;
        UnitResult unit = UnitResult.INSTANCE;
        switch (index) {
            case 0: {
                // The composer argument must be a UiComposer and the changed argument a Number, or
                // the casts throw ClassCastException.
                UiComposer composer = (UiComposer)composerArg;
                // Skip recomposition when nothing changed
                if ((((Number)changedArg).intValue() & 3) == 2) {
                    // Only the low two bits of the changed flags are tested. For changed = 6, 6 &
                    // 3 = 2 and the skip check runs; for changed = 1, 1 & 3 = 1 and the branch
                    // goes straight on. Reaching this line also requires the composer to be a
                    // ComposerImpl.
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    // When A() returns true, U() is called and the method returns at once; when it
                    // returns false, control falls through to the path below.
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal staticLocal = ComposeDefaults.LOCAL;
                // Both paths return the same UnitResult.INSTANCE, so the return value does not
                // show whether the early exit was taken.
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
                return unit;
            }
            case 2: {
                UiComposer composer = (UiComposer)composerArg;
                if ((((Number)changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal staticLocal = ComposeDefaults.LOCAL;
                return unit;
            }
            case 3: {
                UiComposer composer = (UiComposer)composerArg;
                if ((((Number)changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal staticLocal = ComposeDefaults.LOCAL;
                return unit;
            }
            case 4: {
                UiComposer composer = (UiComposer)composerArg;
                if ((((Number)changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal staticLocal = ComposeDefaults.LOCAL;
                return unit;
            }
            case 5: {
                UiComposer composer = (UiComposer)composerArg;
                if ((((Number)changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.A()) {
                        composerImpl.U();
                        return unit;
                    }
                }
                ComposeStaticLocal staticLocal = ComposeDefaults.LOCAL;
                return unit;
            }
            // Reached by index 6 and by any index outside 0 to 5, with the same steps as the
            // numbered cases.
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
                return unit;
            }
        }
    }
}
