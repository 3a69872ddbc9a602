/*
 * Supplies the rows of a favourite-addresses widget list. onDataSetChanged fetches the addresses
 * with a blocking network call and replaces the static list held by
 * FavoritesAddressesWidgetService. getCount and getViewAt then read that shared list, and
 * onDestroy empties it. Each row shows the name with an icon chosen by type, and carries a fill-in
 * intent with the address name, type, reference and coordinates. Because the list is static, every
 * factory instance reads and writes the same data.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.favorite.FavoriteMapper;
import app.favorite2.FavoritesRepository;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.favorite.FavoritePlaceOld;
import be.evletor.mivb.mobile.favorite.FavoriteTypeDefinition;
import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.widget.service.FavoritesAddressesWidgetService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import response.AddressResponse;

import retrofit2.Response;

import preference.AppPreferencesStore;

public class FavoritesAddressesWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    // <editor-fold defaultstate="collapsed" desc="Dependencies">
    /* DEPENDENCIES */

    public final Context context;
    /**
     * Used only to reach the favorites service for the address fetch.
     */
    public final FavoritesRepository repository;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">

    public FavoritesAddressesWidgetFactory(Context context,
                                           Intent intent,
                                           FavoritesRepository repository,
                                           AppPreferencesStore userPreferences) {

        this.context = context;
        this.repository = repository;

        final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Interface RemoteViewsService.RemoteViewsFactory">

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDataSetChanged() {
        // Stays null when the call throws IOException, so the previous list is left untouched.
        Response<List<AddressResponse>> response;
        try {
            // execute() blocks until the server answers. onDataSetChanged runs off the main
            // thread, so waiting here does not freeze the UI.
            response = repository.getFavoritesService().fetchLines().execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        if (response != null)
        {
            // The list is replaced before its body is checked. A response with a null body, such
            // as an unsuccessful HTTP status, therefore leaves the widget with zero rows.
            FavoritesAddressesWidgetService.favorites = new ArrayList<>();
            new FavoriteMapper();
            // Local alias of the list just assigned, filled below in response order.
            final ArrayList favorites = FavoritesAddressesWidgetService.favorites;
            final List<AddressResponse> body = response.body();
            final ArrayList<FavoritePlaceOld> places = new ArrayList<>();
            if (body != null) {
                for (AddressResponse address : body) {
                    places.add(new FavoritePlaceOld(address));
                }
            }
            // Appended only after every address has been converted, so the shared list gets all of
            // them together.
            favorites.addAll(places);
        }
    }

    @Override
    public final void onDestroy() {
        // The list is null until a fetch has succeeded at least once.
        if(FavoritesAddressesWidgetService.favorites != null)
            FavoritesAddressesWidgetService.favorites.clear();
    }

    @Override
    public final int getCount() {
        // Reports 0 rows before any successful fetch.
        int count = 0;
        if (FavoritesAddressesWidgetService.favorites != null) {
            count = FavoritesAddressesWidgetService.favorites.size();
        }
        return count;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        // The position must lie within 0 to getCount() minus 1. The shared list is read here
        // without a null check.
        FavoritePlaceOld currentItem = (FavoritePlaceOld) FavoritesAddressesWidgetService.favorites.get(position);

        final Place place = currentItem.place;
        Bundle extras = new Bundle();
        extras.putString("EXTRA_ADDRESS_NAME", ((FavoritePlaceOld) FavoritesAddressesWidgetService.favorites.get(position)).name);
        extras.putString("EXTRA_ADDRESS_TYPE", place.type);

        extras.putString("EXTRA_ADDRESS_REFERENCE", place.address);
        // Coordinates come from the place's location and are passed as doubles.
        extras.putDouble("EXTRA_ADDRESS_LAT", place.location.latitude);
        extras.putDouble("EXTRA_ADDRESS_LNG", place.location.longitude);

        Intent fillInIntent = new Intent();
        // The fill-in intent carries only the package and extras. The collection's template intent
        // supplies the rest when the row is tapped.
        fillInIntent.setPackage(context.getPackageName());
        fillInIntent.putExtras(extras);

        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_favorite_addresses_widget);
        row.setTextViewText(R.id.address_name_text_view, ((FavoritePlaceOld) FavoritesAddressesWidgetService.favorites.get(position)).name);

        final String type = ((FavoritePlaceOld) FavoritesAddressesWidgetService.favorites.get(position)).type;
        final HashMap byKey = FavoriteTypeDefinition.typeByKey;
        // Type names are compared case-sensitively. HOME, WORK, SPORT and SCHOOL each get their
        // own drawable; anything else, for example "home" or "GYM", falls through to the heart
        // outline.
        if (type.contentEquals("HOME"))
        {
            // The arguments are start, top, end and bottom, so the icon sits above the name; 0
            // means no drawable on that side.
            row.setTextViewCompoundDrawables(R.id.address_name_text_view, 0, R.drawable.ico_house, 0, 0);
        }
        else if (((FavoritePlaceOld) FavoritesAddressesWidgetService.favorites.get(position)).type.contentEquals("WORK"))
        {
            row.setTextViewCompoundDrawables(R.id.address_name_text_view, 0, R.drawable.ico_work, 0, 0);
        }
        else if (((FavoritePlaceOld) FavoritesAddressesWidgetService.favorites.get(position)).type.contentEquals("SPORT"))
        {
            row.setTextViewCompoundDrawables(R.id.address_name_text_view, 0, R.drawable.ico_sport, 0, 0);
        }
        else if (((FavoritePlaceOld) FavoritesAddressesWidgetService.favorites.get(position)).type.contentEquals("SCHOOL"))
        {
            row.setTextViewCompoundDrawables(R.id.address_name_text_view, 0, R.drawable.ico_school, 0, 0);
        }
        else
        {
            row.setTextViewCompoundDrawables(R.id.address_name_text_view, 0, R.drawable.ico_heart_outline, 0, 0);
        }

        // Only the name text view responds to taps.
        row.setOnClickFillInIntent(R.id.address_name_text_view, fillInIntent);

        return row;
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Null tells the host to show its default loading view.
        return (null);
    }

    @Override
    public final int getViewTypeCount() {
        // Every row uses the same item layout.
        return (1);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, running from 0 to getCount() minus 1.
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    // </editor-fold>
}
