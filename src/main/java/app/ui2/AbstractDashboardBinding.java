/*
 * Abstract data-binding base for the dashboard screen. Its constructor stores the Compose host,
 * the locate and add buttons, the map view and the clear-selection button as final fields, and
 * subclasses implement setViewModel to push a DashboardFragmentViewModel into the layout.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;

import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

/**
 * Views of the dashboard layout: a Compose host, two floating action buttons, a Mapbox map
 * view and the clear-selection button.
 */
public abstract class AbstractDashboardBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public final FloatingActionButton locateFab;

    public final FloatingActionButton addFab;

    public final MapView mapView;

    public final Button btnClearSelection;

    /**
     * Not final and never assigned in this class, so it starts out null.
     */
    public DashboardFragmentViewModel viewModel;

    public AbstractDashboardBinding(DataBindingComponent _bindingComponent, View _root,
        ComposeView composeView, FloatingActionButton locateFab, FloatingActionButton addFab,
        MapView mapView, Button btnClearSelection) {
        // The 0 tells ViewDataBinding that this layout observes no local fields.
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
        this.locateFab = locateFab;
        this.addFab = addFab;
        this.mapView = mapView;
        this.btnClearSelection = btnClearSelection;
    }

    public abstract void setViewModel(DashboardFragmentViewModel viewModel);
}
