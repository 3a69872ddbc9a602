/*
 * Keeps the views of the step-by-step footer and a slot for the step they show; the concrete
 * binding's setItineraryOption decides how the step reaches these views.
 */
package app.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import be.evletor.mivb.mobile.itinerary.ItineraryStepViewModel;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;

/**
 * Base of the layout_step_by_step_footer binding: the step shown in the step-by-step footer.
 */
public abstract class ItineraryOptionBindingBase extends ViewDataBinding {
    public final FrameLayout frame;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconView;
    public final ImageView secondIconView;
    public final TextView detailText;
    public final LineBoxExtendedView lineBoxView;

    public ItineraryOptionBindingBase(DataBindingComponent bindingComponent, View root, FrameLayout frame, TextView titleText, TextView subtitleText, ImageView iconView, ImageView secondIconView, TextView detailText, LineBoxExtendedView lineBoxView) {
        super(bindingComponent, root, 0);
        this.frame = frame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.detailText = detailText;
        this.lineBoxView = lineBoxView;
    }

    /**
     * Written by the concrete setItineraryOption; the base only declares the field, so it is null
     * until a setter or subclass code assigns it.
     */
    protected ItineraryStepViewModel option;

    /**
     * Abstract because only the concrete binding knows which views the step fills. The base passes
     * zero observed fields, so it registers no listener on the step.
     */
    public abstract void setItineraryOption(ItineraryStepViewModel option);
}
