/*
 * A no-argument action whose behavior depends on kind. Kind 0 treats owner as the search fragment
 * and returns its default view model factory. Any other kind treats owner as the search view
 * model, sends it the resume-click event and returns Unit.
 */
package app.search.ui;

import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceViewModel;
import be.evletor.mivb.mobile.itinerary.ui.searchplace.SearchPlaceFragment;

public final class FragmentOrViewModelAction implements functions.ActionCallback {
    public final int kind;
    public final Object owner;

    public FragmentOrViewModelAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The owner must match the kind, or the cast below throws ClassCastException.
        int k = this.kind;
        Object o = this.owner;
        switch (k) {
            case 0:
                int i = SearchPlaceFragment.DEFAULT_FLAGS;
                return ((SearchPlaceFragment) o).getDefaultViewModelProviderFactory();
            default:
                ((SearchPlaceViewModel) o).onEvent(searchplace.state.ResumeClick.INSTANCE);
                return lang.Unit.INSTANCE;
        }
    }
}
