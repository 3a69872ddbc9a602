/*
 * Runs one of two actions held by a FavoriteLineStopAdapter: invoke calls primaryAction when the
 * variant is 0 and secondaryAction for any other value, then returns Unit.
 */
package app.favorites;

import base.Unit;

import functions.ActionCallback;

public final class DeferredActionRunner implements ActionCallback {
    /**
     * Read on every invoke; only 0 selects primaryAction.
     */
    public final int variant;
    public final FavoriteLineStopAdapter presenter;

    public DeferredActionRunner(FavoriteLineStopAdapter favoriteLineStopAdapter, int i) {
        variant = i;
        presenter = favoriteLineStopAdapter;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    presenter.primaryAction.invoke();
                    break;
                }
            default:
                {
                    presenter.secondaryAction.invoke();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
