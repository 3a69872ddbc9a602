/*
 * Pairs a fragment with an integer type as a no-argument Kotlin function that performs one action
 * when called. Type 0 opens the filtered search for lines and type 1 opens it for stops, each then
 * logging an add-favourite analytics event. Any other type instead builds and returns a drag
 * helper that uses a reorder callback on the same fragment.
 */
package app.favorite;

import app.core.common.AnalyticsEvents;
import be.evletor.mivb.mobile.favorite.FavoritesLineStopFragment;
import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FavoritesLineStopClickAction implements Function0 {
    public final FavoritesLineStopFragment fragment;
    public final int type;

    public FavoritesLineStopClickAction(FavoritesLineStopFragment favoritesLineStopFragment, int type) {
        this.type = type;
        this.fragment = favoritesLineStopFragment;
    }

    @Override
    public final Object invoke() {
        FavoritesLineStopFragment favoritesLineStopFragment = this.fragment;
        switch (this.type) {
            case 0:
                // Navigation runs before the context check, so it happens even when the fragment
                // has no context.
                androidx.navigation.fragment.NavHostFragment.findNavController(favoritesLineStopFragment).navigate(new ActionFavoritesToFilteredSearch("SEARCH_LINE"));
                Context hiltContextWrapper = favoritesLineStopFragment.getContext();
                // The analytics event needs a context. When the fragment is not attached, the
                // event is skipped and Unit is still returned.
                if (hiltContextWrapper != null) {
                    AnalyticsEvents.logAddFavourite(hiltContextWrapper, "Fav_Favourites", "Line");
                    break;
                }
                break;
            case 1:
                androidx.navigation.fragment.NavHostFragment.findNavController(favoritesLineStopFragment).navigate(new ActionFavoritesToFilteredSearch("SEARCH_STOP"));
                Context hiltContextWrapper2 = favoritesLineStopFragment.getContext();
                if (hiltContextWrapper2 != null) {
                    AnalyticsEvents.logAddFavourite(hiltContextWrapper2, "Fav_Favourites", "Stop");
                    break;
                }
                break;
            default:
                return new androidx.recyclerview.widget.ItemTouchHelper(new FavoriteReorderCallback(favoritesLineStopFragment));
        }
        return Unit.INSTANCE;
    }
}
