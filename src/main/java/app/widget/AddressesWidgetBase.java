package app.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import be.evletor.mivb.mobile.widget.provider.FavoritesAddressesWidgetProvider;

import com.google.android.gms.internal.mlkit_vision_barcode.te_2;

public abstract class AddressesWidgetBase extends AppWidgetProvider {
    public final Object injectLock = new Object();
    /**
     * Volatile so that a thread skipping the lock still sees injection completed by another
     * thread.
     */
    public volatile boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Double-checked: the second test inside the lock stops two concurrent broadcasts from
        // injecting twice.
        if (!this.injected) {
            synchronized (this.injectLock) {
                if (!this.injected) {
                    FavoritesAddressesWidgetProvider_GeneratedInjector injector = (FavoritesAddressesWidgetProvider_GeneratedInjector) te_2.a(context);
                    // Throws ClassCastException if a subclass other than this provider extends the
                    // base.
                    FavoritesAddressesWidgetProvider provider = (FavoritesAddressesWidgetProvider) this;
                    // null check
                    injector.getClass();
                    this.injected = true;
                }
            }
        }

        // Runs after injection, so the platform dispatch sees the fields already set.
        super.onReceive(context, intent);
    }
}
