/*
 * Adapts a plain Android ServiceConnection to Custom Tabs. On connect it resolves the binder into
 * a TabsService and passes a client built from it to the subclass hook onCustomTabsConnected. An
 * in-process implementation is used directly; any other binder is wrapped in a TabsServiceProxy.
 * applicationContext must be assigned before the system delivers the connection.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import tabservice.TabsService;
import tabservice.TabsServiceProxy;

public abstract class CustomTabsServiceConnection implements ServiceConnection {

    /**
     * Must be set before onServiceConnected runs, or that callback throws.
     */
    public Context applicationContext;

    /**
     * Called once the Custom Tabs service has been connected.
     */
    public abstract void onCustomTabsConnected(ComponentName name, io.reactivex.internal.operators.single.b_2 client);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (applicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }

        TabsService binder;
        if (service == null) {
            binder = null;
        } else {
            // queryLocalInterface returns an object only when the service lives in this process.
            IInterface localInterface = service.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (localInterface != null && localInterface instanceof TabsService) {
                binder = (TabsService) localInterface;
            } else {
                // remote service: talk to it through a proxy
                TabsServiceProxy proxy = new TabsServiceProxy();
                proxy.remote = service;
                binder = proxy;
            }
        }

        // A null binder still reaches the hook, with a null service inside the client.
        onCustomTabsConnected(name, new io.reactivex.internal.operators.single.b_2(binder, false, name, 29));
    }
}
