package item;

import be.evletor.mivb.mobile.line.Line;

/** One row of the favourite lines widget: the line the factory draws and the provider opens on a tap. */
public final class LineWidgetItem {
    public final Line line;

    public LineWidgetItem(Line line) {
        this.line = line;
    }
}
