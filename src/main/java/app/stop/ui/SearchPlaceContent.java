/*
 * One content function stands in for four screen sections, picked by mode: a stops list, a titled
 * block, search-place results and recent searches. Each constructor fills the untyped slots
 * payload, handler and extra with the objects its mode needs. invoke casts those slots back and
 * forwards them, with flag, onAction, the composer and constant change flags, to the matching
 * composable. It always returns Unit.INSTANCE.
 */
package app.stop.ui;

import android.os.Parcelable;

import androidx.lifecycle.i1_2;
import androidx.navigation.NavController;

import be.evletor.mivb.mobile.itinerary.ui.searchplace.SearchPlaceScreenKt;
import be.evletor.mivb.mobile.search.RecentSearches;
import be.evletor.mivb.mobile.search.SearchPlaces;
import be.evletor.mivb.mobile.stop.ui.StopsScreenKt;

import dw.ActionCallback;
import dw.CardActions;
import dw.SuspendFunction2;

import app.galvinor.callbacks.TitledContentKt;

import java.util.List;

import p2.ComposeUpdater;
import p2.Composer;

import pv.Unit;

public final class SearchPlaceContent implements SuspendFunction2 {
    /**
     * Selects the branch in invoke. Two constructors fix it at 0 or 1, and the third takes it as a
     * parameter for the search-place sections.
     */
    public final int mode;
    public final Object payload;
    public final Object handler;
    public final boolean flag;
    public final ActionCallback onAction;
    public final Object extra;

    /**
     * Sets mode 1, so title goes in payload, subtitle in handler and owner in extra; the trailing
     * int is not stored.
     */
    public SearchPlaceContent(String title, String subtitle, boolean flag, ActionCallback onAction, i1_2 owner, int i) {
        this.mode = 1;
        this.payload = title;
        this.handler = subtitle;
        this.flag = flag;
        this.onAction = onAction;
        this.extra = owner;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Only the composer argument is read. Each branch takes its flags from a constant passed
        // through ComposeUpdater.updateChangedFlags: 3073 for the list and titled modes, 1 for the
        // two search modes.
        switch (this.mode) {
            case 0: {
                List stops = (List) this.payload;
                CardActions onEvent = (CardActions) this.handler;
                NavController navController = (NavController) this.extra;
                Composer composer = (Composer) composerObject;
                int changed = ComposeUpdater.updateChangedFlags(3073);
                StopsScreenKt.StopsList(this.flag, stops, onEvent, this.onAction, navController, composer, changed);
                break;
            }
            case 1: {
                String title = (String) this.payload;
                String subtitle = (String) this.handler;
                i1_2 owner = (i1_2) this.extra;
                Composer composer = (Composer) composerObject;
                int changed = ComposeUpdater.updateChangedFlags(3073);
                TitledContentKt.TitledContent(title, subtitle, this.flag, owner == null ? this.onAction : this.onAction, owner, composer, changed);
                break;
            }
            case 2: {
                CardActions searchPlace = (CardActions) this.handler;
                SearchPlaces searchPlaces = (SearchPlaces) this.payload;
                CardActions onSelected = (CardActions) this.extra;
                Composer composer = (Composer) composerObject;
                int changed = ComposeUpdater.updateChangedFlags(1);
                SearchPlaceScreenKt.SearchPlacesContent(this.flag, searchPlace, searchPlaces, this.onAction, onSelected, composer, changed);
                break;
            }
            // Any mode other than 0, 1 or 2 lands here and expects a RecentSearches payload and
            // CardActions in handler and extra.
            default: {
                CardActions searchPlace = (CardActions) this.handler;
                RecentSearches recentSearches = (RecentSearches) this.payload;
                CardActions onRecentSearchSelected = (CardActions) this.extra;
                Composer composer = (Composer) composerObject;
                int changed = ComposeUpdater.updateChangedFlags(1);
                SearchPlaceScreenKt.RecentSearchesContent(this.flag, searchPlace, recentSearches, this.onAction, onRecentSearchSelected, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The payload must match the branch it will be read under: SearchPlaces for mode 2,
     * RecentSearches for any mode other than 0, 1 or 2. Otherwise the casts in invoke throw
     * ClassCastException, and modes 0 or 1 would fail the same way, since they cast payload to
     * List or String.
     */
    public SearchPlaceContent(boolean flag, CardActions handler, Parcelable payload, ActionCallback onAction, CardActions extra, int i, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.handler = handler;
        this.payload = payload;
        this.onAction = onAction;
        this.extra = extra;
    }

    /**
     * Sets mode 0, with the stops list in payload, the event handler in handler and the
     * NavController in extra.
     */
    public SearchPlaceContent(boolean flag, List stops, CardActions onEvent, ActionCallback onAction, NavController navController, int i) {
        this.mode = 0;
        this.flag = flag;
        this.payload = stops;
        this.handler = onEvent;
        this.onAction = onAction;
        this.extra = navController;
    }
}
