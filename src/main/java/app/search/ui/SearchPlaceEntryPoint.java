package app.search.ui;

import be.evletor.mivb.mobile.itinerary.ui.searchplace.SearchPlaceFragment;

/** Hilt's injector of the place search screen, implemented by the fragment component. */
public interface SearchPlaceEntryPoint {
    void injectSearchPlaceFragment(SearchPlaceFragment fragment);
}
