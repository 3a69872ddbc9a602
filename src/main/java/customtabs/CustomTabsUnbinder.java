/*
 * Connection used only to warm up the Custom Tabs service. When the connection is made it requests
 * a warm-up and at once unbinds itself through the stored context. That context must be the one
 * used to bind.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import tabservice.TabsServiceProxy;

/**
 * A connection callback that unbinds the CustomTabs Service connection once CustomTabs is connected.
 */
public final class CustomTabsUnbinder extends CustomTabsServiceConnection {
    public final Context context;

    public CustomTabsUnbinder(Context context) {
        this.context = context;
    }

    @Override
    public final void onCustomTabsConnected(ComponentName name, io.reactivex.internal.operators.single.b_2 client) {
        // A RemoteException from the warm-up is ignored, so the unbind below still runs.
        try {
            ((TabsServiceProxy) client.b).warmUp();
        } catch (RemoteException ignored) {
        }
        context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
