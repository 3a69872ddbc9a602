package item;

import be.evletor.mivb.mobile.stop.BaseStop;

/** One row of the favourite stops widget: the stop the factory draws and the provider opens on a tap. */
public final class StopWidgetItem {
    public final BaseStop stop;

    public StopWidgetItem(BaseStop stop) {
        this.stop = stop;
    }
}
