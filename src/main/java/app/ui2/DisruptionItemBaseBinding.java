package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.evletor.mivb.mobile.disruption.Disruption;
import e6.g_2;
import e6.v_2;

/**
 * Base for a disruption view with an icon, a title and a description. Subclasses decide how
 * mDisruption reaches the views.
 */
public abstract class DisruptionItemBaseBinding extends v_2 {
    public final ImageView iconView;
    public final TextView descriptionView;
    public final TextView titleView;
    public Disruption mDisruption;

    public DisruptionItemBaseBinding(g_2 bindingComponent, View root, ImageView iconView, TextView descriptionView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    public abstract void setDisruption(Disruption disruption);
}
