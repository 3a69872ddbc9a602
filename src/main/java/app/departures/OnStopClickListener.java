/*
 * Callback invoked with the stop a user picks from a departures list.
 */
package app.departures;

import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;

public interface OnStopClickListener {
    void onStopSelected(OtherOperatorStop stop);
}
