/*
 * Holds observable colour resource ids and visibilities for two alternating panel elements. The
 * constructor starts the first shown in Primary500 and the second hidden in Grey600. resetState
 * clears the dashboard selection and swaps them, showing the second in Primary500 and hiding the
 * first in Grey800.
 */
package app.dashboard;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel;
import panels.DashboardListener;

public class PanelStyleViewModel extends AndroidViewModel {
    public final ObservableInt firstVisibility;
    public final ObservableInt secondVisibility;
    /**
     * resetState casts this to DashboardFragmentViewModel, so resetting with any other
     * implementation fails with a ClassCastException.
     */
    public final DashboardListener dashboardModel;

    public final ObservableInt firstColor;
    public final ObservableInt secondColor;

    public PanelStyleViewModel(Application application, DashboardListener dashboardModel, boolean reset) {
        super(application);
        this.dashboardModel = dashboardModel;
        // Colours are stored as resource ids, not resolved colour values.
        this.firstColor = new ObservableInt(R.color.Primary500);
        this.secondColor = new ObservableInt(R.color.Grey600);
        // The first element starts shown and the second starts hidden but still laid out.
        this.firstVisibility = new ObservableInt(View.VISIBLE);
        this.secondVisibility = new ObservableInt(View.INVISIBLE);
        // When reset is true the model starts in the reset state instead of these defaults.
        if (reset) {
            resetState();
        }
    }

    public final void resetState() {
        ((DashboardFragmentViewModel)this.dashboardModel).selection.setValue(null);
        ((DashboardFragmentViewModel)this.dashboardModel).selectionState.setValue(null);
        this.secondColor.set(R.color.Primary500);
        this.firstColor.set(R.color.Grey800);
        this.firstVisibility.set(View.INVISIBLE);
        this.secondVisibility.set(View.VISIBLE);
    }
}
