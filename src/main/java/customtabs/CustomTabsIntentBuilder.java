/*
 * Builds an ACTION_VIEW intent for a Custom Tabs browser and wraps it in a Dispatcher. The session
 * constructor points the intent at the session's browser package and stores the session binder as
 * an extra. build() then fills in the remaining Custom Tabs extras on that same intent.
 */
package customtabs;

import android.content.Intent;
import android.os.Bundle;

import app.ui.Dispatcher;

/**
 * A helper class for building Custom Tabs intents.
 */
public final class CustomTabsIntentBuilder {

    public final Intent intent = new Intent(Intent.ACTION_VIEW);
    /**
     * Both constructors set this to true, and build() copies it into the instant-apps extra.
     */
    public final boolean enableInstantApps;

    public final SessionHolder sessionHolder = new SessionHolder();

    public CustomTabsIntentBuilder() {
        enableInstantApps = true;
    }

    public CustomTabsIntentBuilder(CustomTabsSessionToken session) {
        enableInstantApps = true;
        if (session != null) {
            // Targeting the session's package sends the view request to the browser that owns the
            // session.
            intent.setPackage(session.componentName.getPackageName());
            CustomTabsServiceWrapper binder = session.serviceConnection;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder);
            intent.putExtras(bundle);
        }
    }

    public final Dispatcher build() {
        // Custom Tabs browsers recognise a Custom Tabs request by the presence of the session
        // extra, so a null binder is put when the intent has no session.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", enableInstantApps);

        intent.putExtras(new Bundle());

        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

        return new Dispatcher(intent, 26);
    }
}
