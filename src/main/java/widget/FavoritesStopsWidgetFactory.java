/*
 * Supplies the rows of a favourite-stops widget list. onDataSetChanged runs a blocking read-only
 * query for the favourite stops, wraps each result as a Stop and replaces the static list in
 * FavoritesStopsWidgetService. getCount and getViewAt read that shared list. A row shows the stop
 * name and, when the stop has a line, its mode code, number, colours and destination. A missing
 * list or an out-of-range position yields an error layout, which is why two view types are
 * declared.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.room.util.DBUtil;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.ModeDefinition;
import be.evletor.mivb.mobile.stop.BaseStop;
import be.evletor.mivb.mobile.stop.Stop;
import be.evletor.mivb.mobile.widget.service.FavoritesStopsWidgetService;

import app.favorite.FavoriteMapper;

import app.favorite.stop.FavoriteStopTransformation;
import app.favorite.stop.StopDatabase;


import app.stop.StopRepository;

import app.util2.NameFormatter;

import item.StopWidgetItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoritesStopsWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    // <editor-fold defaultstate="collapsed" desc="Dependencies">
    /* DEPENDENCIES */

    public final Context context;
    /**
     * The source of the stop database that the favourites query runs against.
     */
    public final StopRepository stopRepository;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">
    /* CONSTRUCTORS */

    public FavoritesStopsWidgetFactory(Context context,
                                       StopRepository stopRepository) {
        this.stopRepository = stopRepository;
        this.context = context;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Interface RemoteViewsService.RemoteViewsFactory">

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDataSetChanged() {
        final FavoriteMapper mapper = this.stopRepository.getFavoritesMapper();
        // Read-only query outside of a transaction
        final List list = (List) DBUtil.performBlocking(
                ((StopDatabase) this.stopRepository.getStopsDaoOld()).db, true, false,
                // The favourite stops joined to their stop and line rows, in their order
                connection -> StopDatabase.readFavoriteStops(connection));
        // A null query result is treated as no favourites.
        final ArrayList<Stop> stops = new ArrayList<>();
        if (list != null) {
            for (FavoriteStopTransformation entity : (List<FavoriteStopTransformation>) list) {
                stops.add(new Stop(entity));
            }
        }
        // Replaced even when there are no stops, so a user with no favourite stops sees zero rows.
        FavoritesStopsWidgetService.favorites = new ArrayList<>();
        for (Stop stop : stops) {
            FavoritesStopsWidgetService.favorites.add(new StopWidgetItem(stop));
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final int getCount() {
        // Reports 0 rows until the first load has assigned the list.
        int i = 0;
        if (FavoritesStopsWidgetService.favorites != null) {
            i = FavoritesStopsWidgetService.favorites.size();
        }
        return i;
    }

    @Override
    public final RemoteViews getViewAt(final int position) {
        // For example, position 3 with 3 items, or a list not loaded yet, falls through to the
        // error layout.
        if (FavoritesStopsWidgetService.favorites != null && FavoritesStopsWidgetService.favorites.size() > position) {
            final BaseStop stop = ((StopWidgetItem) FavoritesStopsWidgetService.favorites.get(position)).stop;
            final RemoteViews mFavoritesStopsWidget = new RemoteViews(this.context.getPackageName(), R.layout.item_favorite_stop_widget);
            mFavoritesStopsWidget.setTextViewText(R.id.stop_name_text_view, stop.name);
            // Without a line, only the name and a click intent carrying a null line id are set.
            if (stop.line != null) {
                final HashMap modes = ModeDefinition.BY_NAME;
                // An unknown or unmapped mode shows an empty code.
                mFavoritesStopsWidget.setTextViewText(R.id.transport_mode_text_view, (ModeDefinition) modes.get(stop.line.getMode()) == null ? "" : ((ModeDefinition) modes.get(stop.line.getMode())).code);
                if (stop.line.getId() != null) {
                    String number = stop.line.getId();
                    if (number != null && !number.isEmpty()) {
                        try {
                            // Numeric ids such as "71" are shown plain; others get their first
                            // character drawn at 60% size.
                            Integer.parseInt(number);
                            mFavoritesStopsWidget.setTextViewText(R.id.line_number_text_view, number);
                        } catch (NumberFormatException e) {
                            final SpannableString spannable = new SpannableString(number);
                            final RelativeSizeSpan wideSpan = new RelativeSizeSpan(0.6f);
                            spannable.setSpan(wideSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mFavoritesStopsWidget.setTextViewText(R.id.line_number_text_view, spannable);
                        }
                    }
                }
                mFavoritesStopsWidget.setTextColor(R.id.line_number_text_view, stop.line.getParsedFrontColor().intValue());
                // Even rows get the rounded primary400 drawable, and odd rows a transparent
                // background.
                if (position % 2 == 0) {
                    mFavoritesStopsWidget.setInt(R.id.stop_layout, "setBackgroundResource", R.drawable.rectangle_primary400_radius_12dp);
                } else {
                    mFavoritesStopsWidget.setInt(R.id.stop_layout, "setBackgroundResource", android.R.color.transparent);
                }
                // From API 31, RemoteViews can set a ColorStateList, so the colour tints the
                // existing background. Older versions replace the background with a flat colour.
                if (Build.VERSION.SDK_INT >= 31) {
                    mFavoritesStopsWidget.setColorStateList(R.id.line_number_text_view, "setBackgroundTintList", new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{stop.line.getParsedBackColor()}));
                } else {
                    mFavoritesStopsWidget.setInt(R.id.line_number_text_view, "setBackgroundColor", stop.line.getParsedBackColor());
                }
                // The formatted destination name is inserted into the format_location_to string
                // resource.
                mFavoritesStopsWidget.setTextViewText(R.id.direction_text_view, this.context.getString(R.string.format_location_to, NameFormatter.format(stop.line.getDestinationName())));
            }
            final Bundle b = new Bundle();
            b.putString("EXTRA_STOP_ID", stop.stopId);
            // Null when the stop has no line, so a receiver must accept a missing line id.
            b.putString("EXTRA_LINE_ID", stop.line != null ? stop.line.getId() : null);
            final Intent fillInIntent = new Intent();
            fillInIntent.setPackage(this.context.getPackageName());
            fillInIntent.putExtras(b);
            mFavoritesStopsWidget.setOnClickFillInIntent(R.id.stop_layout, fillInIntent);
            return mFavoritesStopsWidget;
        }
        // The error layout counts as the second view type.
        return new RemoteViews(this.context.getPackageName(), R.layout.item_widget_error);
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Null tells the host to show its default loading view.
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        // Two layouts: the stop row and the error row.
        return 2;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions in the shared list.
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    // </editor-fold>
}
