/*
 * Captures every argument of the search screen's PlaceItem composable, namely the place, its
 * selection state, the click action and two flag words, so the call can be replayed later with
 * only a composer.
 */
package app.search.ui;

import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.itinerary.ui.searchplace.SearchPlaceScreenKt;

public final class PlaceItemWrapper implements functions.SuspendFunction2 {
    public final Place place;
    public final boolean selected;
    public final functions.ActionCallback onClick;
    public final int changed;
    public final int flags;

    public PlaceItemWrapper(Place place, boolean selected, functions.ActionCallback onClick,
                            int changed, int flags) {
        this.place = place;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Bit 1 is forced on in the captured changed flags before the update helper runs. The
        // changedFlags argument passed in is never read, so each replay starts from the captured
        // value.
        int updatedChanged = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
        SearchPlaceScreenKt.PlaceItem(place, selected, onClick,
                (runtime.Composer) composer, updatedChanged, flags);
        return lang.Unit.INSTANCE;
    }
}
