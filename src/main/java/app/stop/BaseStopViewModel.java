/*
 * Abstract AndroidViewModel defining what a stop item exposes: title and content-description text,
 * its Line, int visibilities for the live data, line, departures, no-departures and alert
 * sections, and click and long-click handlers. Subclasses supply every value. The public listener
 * and navigator fields stay null until they are assigned from outside.
 */
package app.stop;

import android.app.Application;
import android.view.View;

import be.evletor.mivb.mobile.line.Line;

public abstract class BaseStopViewModel extends androidx.lifecycle.AndroidViewModel {

    public StopSelectionListener listener;
    public StopNavigator navigator;

    public BaseStopViewModel(Application application) {
        super(application);
    }

    public abstract String getContentDescription();

    public abstract int getLiveDataVisibility();

    public abstract Line getLine();

    public abstract int getLineVisibility();

    public abstract int getNoDeparturesVisibility();

    public abstract int getDeparturesVisibility();

    public abstract String getTitle();

    public abstract int getAlertVisibility();

    public abstract void onViewClicked(View view);

    public abstract void onViewLongClicked(View view);
}
