/*
 * Groups what one Custom Tabs session needs: the service, the callback binder that intents carry
 * as the session extra, and the browser component whose package they target.
 */
package customtabs;

import android.content.ComponentName;

import tabservice.TabsService;

public final class CustomTabsSessionToken {

    public final TabsService service;
    public final CustomTabsServiceWrapper serviceConnection;
    public final ComponentName componentName;

    public CustomTabsSessionToken(TabsService service, CustomTabsServiceWrapper serviceWrapper, ComponentName componentName) {
        this.service = service;
        this.serviceConnection = serviceWrapper;
        this.componentName = componentName;
    }
}
