package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

/**
 * Views of the dashboard layout: a Compose host, two floating action buttons and a Mapbox map
 * view.
 */
public abstract class AbstractDashboardBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public final FloatingActionButton locateFab;

    public final FloatingActionButton addFab;

    public final MapView mapView;

    public DashboardFragmentViewModel viewModel;

    public AbstractDashboardBinding(DataBindingComponent _bindingComponent, View _root,
        ComposeView composeView, FloatingActionButton locateFab, FloatingActionButton addFab,
        MapView mapView) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
        this.locateFab = locateFab;
        this.addFab = addFab;
        this.mapView = mapView;
    }

    /**
     * viewModel is public and non-final. This abstract setter is the entry point that subclasses
     * implement.
     */
    public abstract void setViewModel(DashboardFragmentViewModel viewModel);
}
