/*
 * Replays the search screen's EmptyState composable with a captured boolean and flag words, so the
 * call can be repeated later with only a composer.
 */
package app.search.ui;

import be.evletor.mivb.mobile.itinerary.ui.searchplace.SearchPlaceScreenKt;

public final class BooleanItemWrapper implements functions.SuspendFunction2 {
    public final int changed;
    public final int flags;
    public final boolean enabled;

    public BooleanItemWrapper(int changed, int flags, boolean enabled) {
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Bit 1 is forced on in the captured changed flags before the update helper processes
        // them; the incoming changedFlags argument is never read.
        int updatedChanged = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
        SearchPlaceScreenKt.EmptyState(enabled, (runtime.Composer) composer,
                updatedChanged, flags);
        return lang.Unit.INSTANCE;
    }
}
