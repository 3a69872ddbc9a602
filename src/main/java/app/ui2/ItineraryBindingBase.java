/*
 * Keeps the view references of the step overview screen that a concrete binding hands in. It has
 * no observed fields and no variable, so it binds nothing, and the screen's code drives the map,
 * the sliding panel and the list through these fields.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import be.evletor.mivb.mobile.itinerary.ItineraryOptionView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Base of the fragment_step_overview binding: map, itinerary option, steps list and sliding panel.
 */
public abstract class ItineraryBindingBase extends ViewDataBinding {
    /**
     * Lets the screen show Compose content inside this view-based layout; the view shows nothing
     * until content is set on it.
     */
    public final ComposeView composeView;
    public final ItineraryOptionView itineraryOptionView;
    public final RecyclerView recyclerView;
    public final FloatingActionButton floatingButton;
    public final MapView mapView;
    public final SlidingUpPanelLayout slidingPanel;
    public final LinearLayout container;
    public final MaterialToolbar toolbar;

    public ItineraryBindingBase(DataBindingComponent bindingComponent, View root, ComposeView composeView, ItineraryOptionView itineraryOptionView, RecyclerView recyclerView, FloatingActionButton floatingButton, MapView mapView, SlidingUpPanelLayout slidingPanel, LinearLayout container, MaterialToolbar toolbar) {
        // Zero observed fields, so no listener is registered on any data.
        super(bindingComponent, root, 0);
        this.composeView = composeView;
        this.itineraryOptionView = itineraryOptionView;
        this.recyclerView = recyclerView;
        this.floatingButton = floatingButton;
        this.mapView = mapView;
        this.slidingPanel = slidingPanel;
        this.container = container;
        this.toolbar = toolbar;
    }
}
