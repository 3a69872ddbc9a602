/*
 * Keeps the line id, direction and data source chosen for a line selection screen. The
 * two-argument constructor fills only lineId, from its second argument, and leaves source and
 * direction null.
 */
package be.evletor.mivb.mobile.line;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class LineSelectionViewModel extends AndroidViewModel {

    public final String lineId;
    public LineDataSource source;
    public String direction;

    public LineSelectionViewModel(Application application, String mode) {
        super(application);
        this.lineId = mode;
    }

    public LineSelectionViewModel(Application application, LineDataSource source, String lineId, String direction, int offset, int limit) {
        super(application);
        this.source = source;
        this.lineId = lineId;
        this.direction = direction;
    }
}
