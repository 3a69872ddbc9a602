/*
 * Base receiver for two favourites widgets, picked by widgetType: 0 means the lines widget, any
 * other value the stops widget. On the first broadcast it takes the application component once,
 * under double-checked locking on a volatile flag, and gives the matching repository to the
 * subclass before AppWidgetProvider handles the broadcast.
 */
package app.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import be.evletor.mivb.mobile.widget.provider.FavoritesLinesWidgetProvider;
import be.evletor.mivb.mobile.widget.provider.FavoritesStopsWidgetProvider;

import componentmanager.ComponentOwner;




import app.di2.AppComponentImpl;

public abstract class FavoritesWidgetBase extends AppWidgetProvider {
    /**
     * Also decides the cast in onReceive: 0 needs this to be a FavoritesLinesWidgetProvider,
     * anything else a FavoritesStopsWidgetProvider, and a mismatch throws ClassCastException on
     * the first broadcast.
     */
    public final int widgetType;
    public final Object injectLock;
    public volatile boolean injected;

    public FavoritesWidgetBase(int widgetType) {
        this.widgetType = widgetType;
        switch (widgetType) {
            case 0:
                injected = false;
                this.injectLock = new Object();
                break;
            default:
                injected = false;
                this.injectLock = new Object();
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (widgetType) {
            case 0:
                if (!this.injected) {
                    synchronized (this.injectLock) {
                        // Second check inside the lock: a thread that waited while another
                        // injected sees true and skips.
                        if (!this.injected) {
                            // The application's component (what Hilt's generatedComponent(context) gives a receiver).
                            AppComponentImpl component = (AppComponentImpl) ((ComponentOwner) context.getApplicationContext()).component();
                            ((FavoritesLinesWidgetProvider) this).setWidgetState(component.createLineRepository());
                            // Written last, so an exception during lookup leaves the flag false
                            // and a later broadcast retries.
                            this.injected = true;
                        }
                    }
                }

                // Runs on every broadcast, whether or not injection happened on this call.
                super.onReceive(context, intent);
                break;
            default:
                if (!this.injected) {
                    synchronized (this.injectLock) {
                        if (!this.injected) {
                            FavoritesStopsWidgetProvider provider = (FavoritesStopsWidgetProvider) this;
                            AppComponentImpl appComponent = (AppComponentImpl) ((ComponentOwner) context.getApplicationContext()).component();
                            // Assigns the field directly, whereas the lines branch goes through
                            // setWidgetState.
                            provider.repository = appComponent.stopRepository();
                            this.injected = true;
                        }
                    }
                }

                super.onReceive(context, intent);
        }

    }

}
