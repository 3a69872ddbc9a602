/*
 * Tells the hosts of three favorites home-screen widgets to reload their collection data. Each
 * method finds the placed widget ids for one provider component and calls
 * notifyAppWidgetViewDataChanged for that widget's collection view. When called from a
 * MainActivity, it also records in a Firebase Analytics user property whether any such widget is
 * placed. updateStopsWidget chains the other two.
 */
package widget.update;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import be.evletor.mivb.mobile.MainActivity;
import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.widget.provider.FavoritesAddressesWidgetProvider;
import be.evletor.mivb.mobile.widget.provider.FavoritesLinesWidgetProvider;
import be.evletor.mivb.mobile.widget.provider.FavoritesStopsWidgetProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * <p>
 * Notifies the favorites widgets that their data changed and, when called from
 * {@link MainActivity}, records whether each widget kind is placed.
 */
public class WidgetUpdater {

   /**
    * Starts with the addresses widget and ends with the lines widget, so this one call refreshes
    * all three favorites widgets.
    */
   public static void updateStopsWidget(Context context) {
      WidgetUpdater.updateAddressesWidget(context);
      AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
      ComponentName componentName = new ComponentName(
            context.getPackageName(), FavoritesStopsWidgetProvider.class.getName());

      /* Notify active hosts for a change in the backed data set. */
      int[] widgetIds = widgetManager.getAppWidgetIds(componentName);
      // The analytics property is written only when the context is a MainActivity; other contexts
      // skip it.
      if (context instanceof MainActivity) {

         // A null or empty id array reports "false", and any placed widget reports "true".
         FirebaseAnalytics.getInstance(context).setUserProperty(
               "Widget_Stops", ((widgetIds == null) || (widgetIds.length == 0)) ? "false" : "true");
      }
      // Marks the list view's collection data stale so each host refetches it; with no ids,
      // nothing is refreshed.
      widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.favorites_stops_list_view);
      WidgetUpdater.updateLinesWidget(context);
   }

   public static void updateLinesWidget(Context context) {
      AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
      ComponentName componentName = new ComponentName(
            context.getPackageName(), FavoritesLinesWidgetProvider.class.getName());
      int[] widgetIds = widgetManager.getAppWidgetIds(componentName);
      if (context instanceof MainActivity) {

         FirebaseAnalytics.getInstance(context).setUserProperty(
               "Widget_Lines", ((widgetIds == null) || (widgetIds.length == 0)) ? "false" : "true");
      }
      widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.favorites_lines_list_view);
   }

   public static void updateAddressesWidget(Context context) {
      AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
      ComponentName componentName = new ComponentName(
            context.getPackageName(), FavoritesAddressesWidgetProvider.class.getName());
      int[] widgetIds = widgetManager.getAppWidgetIds(componentName);
      if (context instanceof MainActivity) {

         FirebaseAnalytics.getInstance(context).setUserProperty(
               "Widget_Itinerary", ((widgetIds == null) || (widgetIds.length == 0)) ? "false" : "true");
      }
      // The addresses widget uses a grid view id, unlike the list views of the other two.
      widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.favorites_addresses_grid_view);
   }
}
