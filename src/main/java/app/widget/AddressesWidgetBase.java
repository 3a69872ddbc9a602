/*
 * Widget receiver base that, on the first broadcast, fetches the application's component under a
 * lock before AppWidgetProvider handles the broadcast. The volatile flag is checked both before
 * and inside the lock, so the lookup runs once per instance even if broadcasts arrive on several
 * threads.
 */
package app.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import be.evletor.mivb.mobile.widget.provider.FavoritesAddressesWidgetProvider;

import componentmanager.ComponentOwner;

public abstract class AddressesWidgetBase extends AppWidgetProvider {
    public final Object injectLock = new Object();
    public volatile boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fast path: once the flag is true, later broadcasts skip the lock entirely.
        if (!this.injected) {
            synchronized (this.injectLock) {
                if (!this.injected) {
                    // The application's component (what Hilt's generatedComponent(context) gives a receiver).
                    Object injector = ((ComponentOwner) context.getApplicationContext()).component();
                    FavoritesAddressesWidgetProvider provider = (FavoritesAddressesWidgetProvider) this;
                    // null check
                    injector.getClass();
                    // Set only after the lookup and cast succeed, so an exception leaves it false
                    // and the next broadcast tries again.
                    this.injected = true;
                }
            }
        }

        super.onReceive(context, intent);
    }
}
