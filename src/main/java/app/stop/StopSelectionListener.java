/*
 * Single-method callback that receives a selected BaseStop; AllDeparturesListener implements it.
 */
package app.stop;

import be.evletor.mivb.mobile.stop.BaseStop;

public interface StopSelectionListener {
    void onStopSelected(BaseStop baseStop);
}
