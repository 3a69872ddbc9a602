/*
 * Keeps the views of one itinerary step drawn on the time line and a slot for that step; the
 * concrete binding implements setItinerary and decides which views the step fills.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import be.evletor.mivb.mobile.itinerary.ItineraryStepViewModel2;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.line.TimeLineView;

/**
 * Base of the layout_itinerary_detail_entry binding: one step of an itinerary on the time line.
 */
public abstract class TimeLineItemBindingBase extends ViewDataBinding {
    public final ImageButton button;
    public final ImageView arrowIcon;
    public final LinearLayout stopsContainer;
    public final ImageView iconView;
    public final View divider;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView subtitleText;
    public final TimeLineView timeLineView;
    public final LineBoxExtendedView lineBoxView;

    public TimeLineItemBindingBase(DataBindingComponent bindingComponent, View root, ImageButton button, ImageView arrowIcon, LinearLayout stopsContainer, ImageView iconView, View divider, TextView nameText, TextView timeText, TextView subtitleText, TimeLineView timeLineView, LineBoxExtendedView lineBoxView) {
        // Zero observed fields are passed, so the base registers no listener on the step or its
        // data.
        super(bindingComponent, root, 0);
        this.button = button;
        this.arrowIcon = arrowIcon;
        this.stopsContainer = stopsContainer;
        this.iconView = iconView;
        this.divider = divider;
        this.nameText = nameText;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
        this.timeLineView = timeLineView;
        this.lineBoxView = lineBoxView;
    }

    /**
     * Null until the concrete setItinerary or other subclass code assigns it; the base reads it
     * nowhere.
     */
    protected ItineraryStepViewModel2 itinerary;

    /**
     * Abstract because the base holds no logic that moves the step into these views.
     */
    public abstract void setItinerary(ItineraryStepViewModel2 itinerary);
}
