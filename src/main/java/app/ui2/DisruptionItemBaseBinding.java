/*
 * Base for disruption item bindings: holds the icon, description and title views as final fields
 * and the current disruption in mDisruption, which subclasses set through setDisruption and read
 * while binding.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.evletor.mivb.mobile.disruption.Disruption;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DisruptionItemBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView descriptionView;
    public final TextView titleView;
    public Disruption mDisruption;

    public DisruptionItemBaseBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView descriptionView, TextView titleView) {
        // Zero local fields are passed, so nothing is registered for change observation.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    public abstract void setDisruption(Disruption disruption);
}
