/*
 * No-argument callback whose variant picks the result. Variant 0 throws IllegalStateException,
 * variant 1 returns Unit, variant 2 returns a new BundleSavedStateHolder, and any other variant
 * returns null.
 */
package app.lifecycle2;

import app.savedstate.SavedStateRestarter;

import base.Unit;

import composeruntime.ProvidableLocal;

import functions.ActionCallback;

import ui.savedstate.BundleSavedStateHolder;
import savedstate.SavedStateLocals;

public final class LocalFactory implements ActionCallback {
    public final int variant;

    public LocalFactory(int i) {
        this.variant = i;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Reaching this default means no LocalLifecycleOwner was provided, so a read fails
                // immediately instead of returning a placeholder.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 1:
                int i = SavedStateRestarter.DEFAULT_ID;
                return Unit.INSTANCE;
            case 2:
                return new BundleSavedStateHolder(null, 1, null);
            default:
                ProvidableLocal providableLocal = SavedStateLocals.localHolder;
                return null;
        }
    }
}
