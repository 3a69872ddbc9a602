/*
 * Single-method callback that is handed a Stop.
 */
package be.evletor.mivb.mobile.line;

import be.evletor.mivb.mobile.stop.Stop;

public interface StopCallback {
    void onStop(Stop stop);
}
