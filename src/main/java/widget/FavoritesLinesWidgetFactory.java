/*
 * Supplies the rows of a favourite-lines widget list. onDataSetChanged reads the favourite lines
 * from the local database, resolves each one to its stored line with the favourite's direction,
 * and replaces the static list held by FavoritesLinesWidgetService. getCount and getViewAt read
 * that shared list. Each row shows the mode code, a line number styled by whether it is numeric,
 * the line colours, the termini, and a fill-in intent with the line id and direction. Exceptions
 * while loading or building a row go to the crash reporter instead of propagating.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.ModeDefinition;
import be.evletor.mivb.mobile.widget.service.FavoritesLinesWidgetService;

import app.util2.NameFormatter;

import crash.CrashReporter;

import item.LineWidgetItem;

import line.entity.LineEntity;

import favorites.FavoriteLine;

import linedata.LineRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Factory for the favorites items.
 */
public class FavoritesLinesWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    // <editor-fold defaultstate="collapsed" desc="Dependencies">
    /* DEPENDENCIES */

    public final Context context;
    /**
     * Supplies both the favourites DAO, through the cache, and the lines DAO used for each lookup.
     */
    public final LineRepository lineRepository;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">
    /* CONSTRUCTORS */

    public FavoritesLinesWidgetFactory(Context context,
                                       Intent intent,
                                       LineRepository lineRepository) {
        this.lineRepository = lineRepository;
        this.context = context;

        int appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
        );
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Interface RemoteViewsService.RemoteViewsFactory">
    /* REMOTE FACTORY METHODS */

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDataSetChanged() {
        // When an exception happens before the shared list is reassigned, it is recorded and the
        // widget keeps its previous rows.
        try {
            // Reads the local database directly; this is allowed because onDataSetChanged is not
            // called on the main thread.
            // The favourite lines in their order, each drawn from its stored line in the favourite's
            // direction; a favourite whose line is not stored is left out.
            final List list = this.lineRepository.getLinesCache().getFavoriteLinesDao().getAllFavoriteStops();
            final ArrayList<Line> lines = new ArrayList<>();
            for (FavoriteLine favorite : (List<FavoriteLine>) list) {
                final LineEntity entity = this.lineRepository.getLinesDao().findLine(favorite.lineId);
                if (entity == null) continue;
                final Line line = new Line(entity);
                // The direction set here is what getViewAt later sends as EXTRA_LINE_DIRECTION_ID.
                line.setDirection(favorite.direction);
                lines.add(line);
            }
            // Built only after every lookup has finished, so a failed lookup never clears the rows
            // already shown.
            FavoritesLinesWidgetService.favorites = new ArrayList<>();
            for (Line line : lines) {
                FavoritesLinesWidgetService.favorites.add(new LineWidgetItem(line));
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final int getCount() {
        int i = 0;
        // Reports 0 rows until the first load has assigned the list.
        if (FavoritesLinesWidgetService.favorites != null) {
            i = FavoritesLinesWidgetService.favorites.size();
        }
        return i;
    }

    @Override
    public final RemoteViews getViewAt(final int position) {
        // Created before the try, so a row that fails part-way still returns this layout instead
        // of null.
        final RemoteViews row = new RemoteViews(this.context.getPackageName(), R.layout.item_favorite_line_widget);
        try {
            final Line line = ((LineWidgetItem) FavoritesLinesWidgetService.favorites.get(position)).line;
            // Fallback text shown when the line's mode is not in ModeDefinition.BY_NAME.
            String str = "";
            final HashMap modes = ModeDefinition.BY_NAME;
            row.setTextViewText(R.id.transport_mode_text_view, (ModeDefinition) modes.get(line.getMode()) == null ? str : ((ModeDefinition) modes.get(line.getMode())).code);
            String number = line.getId();
            // A null or empty id leaves the number view as the layout defines it.
            if (number != null && !number.isEmpty()) {
                try {
                    // Only the parse result matters. "92" is shown as plain text, while "T7" or an
                    // out-of-range value such as "99999999999" throws here and goes to the styled
                    // branch.
                    Integer.parseInt(number);
                    row.setTextViewText(R.id.line_number_text_view, number);
                } catch (NumberFormatException e) {
                    final SpannableString spannable = new SpannableString(number);
                    final RelativeSizeSpan wideSpan = new RelativeSizeSpan(0.6f);
                    // The span covers index 0 to 1, so only the first character is drawn at 60%
                    // size. The id is known to be non-empty here.
                    spannable.setSpan(wideSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    row.setTextViewText(R.id.line_number_text_view, spannable);
                }
            }
            // The parsed front colour is unboxed to an int before it is applied.
            row.setTextColor(R.id.line_number_text_view, line.getParsedFrontColor().intValue());
            // Backgrounds alternate by position: rows 0, 2, 4 get the rounded primary400 drawable,
            // and rows 1, 3, 5 get the flat Primary500 colour.
            if (position % 2 == 0) {
                row.setInt(R.id.line_layout, "setBackgroundResource", R.drawable.rectangle_primary400_radius_12dp);
            } else {
                row.setInt(R.id.line_layout, "setBackgroundResource", R.color.Primary500);
            }
            // From API 31, RemoteViews can set a ColorStateList, so the colour tints the existing
            // background. Older versions replace the background with a flat colour.
            if (Build.VERSION.SDK_INT >= 31) {
                // A single state_enabled entry maps the view's enabled state to the line's back
                // colour.
                row.setColorStateList(R.id.line_number_text_view, "setBackgroundTintList", new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{line.getParsedBackColor()}));
            } else {
                row.setInt(R.id.line_number_text_view, "setBackgroundColor", line.getParsedBackColor());
            }
            // Termini are filled only when both terminals exist; otherwise the layout's default
            // text stays.
            if (line.getTerminalA() != null && line.getTerminalB() != null) {
                row.setTextViewText(R.id.origin_terminus_text_view, NameFormatter.format(line.getOriginName()));
                row.setTextViewText(R.id.destination_terminus_text_view, NameFormatter.format(line.getDestinationName()));
            }
            final Bundle b = new Bundle();
            b.putString("EXTRA_LINE_ID", line.getId());
            b.putString("EXTRA_LINE_DIRECTION_ID", line.getDirection());
            final Intent fillInIntent = new Intent();
            fillInIntent.setPackage(this.context.getPackageName());
            fillInIntent.putExtras(b);
            // The whole row layout is the tap target, unlike the address widget.
            row.setOnClickFillInIntent(R.id.line_layout, fillInIntent);
        } catch (Exception e2) {
            // The row returned after this may be only partly filled.
            CrashReporter.getInstance().recordException(e2);
        }
        return row;
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Null tells the host to show its default loading view.
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        // Every row uses the same layout; a failed row still returns that layout.
        return 1;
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
