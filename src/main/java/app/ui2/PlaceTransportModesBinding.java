/*
 * Base for place row bindings: keeps the occupancy, bus, metro, tram and mode image views and the
 * name text view as final fields, and holds the PlaceItemViewModel in mPlaceViewModel for
 * subclasses to set and read while binding.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.itinerary2.PlaceItemViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PlaceTransportModesBinding extends ViewDataBinding {
    public final ImageView busIcon;
    public final ImageView metroIcon;
    public PlaceItemViewModel mPlaceViewModel;
    public final TextView nameText;
    public final ImageView occupancyIcon;
    public final ImageView tramIcon;
    public final ImageView modeIcon;

    public PlaceTransportModesBinding(DataBindingComponent bindingComponent, View root, ImageView occupancyIcon, ImageView busIcon, ImageView metroIcon, TextView nameText, ImageView tramIcon, ImageView modeIcon) {
        // Zero local fields are passed, so the view model is not registered for change
        // observation.
        super(bindingComponent, root, 0);
        this.occupancyIcon = occupancyIcon;
        this.busIcon = busIcon;
        this.metroIcon = metroIcon;
        this.nameText = nameText;
        this.tramIcon = tramIcon;
        this.modeIcon = modeIcon;
    }
}
