/*
 * Base binding for one step of a trip timeline: start and end sections, time, delay, departure and
 * arrival texts, a line box and a timeline view, driven by an OccupancyInstruction. It holds the
 * views only, registers no observable fields and leaves setViewModel to a subclass.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.itinerary2.OccupancyInstruction;

import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.line.TimeLineView;


public abstract class TimelineStepBinding extends ViewDataBinding {
    public final TextView arrivalText;
    public final TextView delayText;
    public final TextView departureText;
    public final ImageButton expandButton;
    public final ImageView endIcon;
    public final LinearLayout endLayout;
    public final LineBoxExtendedView lineBoxView;
    public final ImageView lineIcon;
    public final LinearLayout startLayout;
    public final TextView timeText;
    public final TimeLineView timeLineView;
    public OccupancyInstruction viewModel;

    /**
     * Views are assigned by position and several share a type: the first ImageView is the line
     * icon and the second the end icon, the two LinearLayouts are start then end, and the four
     * TextViews are time, delay, departure and arrival in that order.
     */
    public TimelineStepBinding(DataBindingComponent bindingComponent, View root, ImageButton imageButton, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TimeLineView timeLineView2, LineBoxExtendedView lineBoxExtendedView) {
        super(bindingComponent, root, 0);
        this.expandButton = imageButton;
        this.lineIcon = imageView;
        this.startLayout = linearLayout;
        this.endLayout = linearLayout2;
        this.endIcon = imageView2;
        this.timeText = textView;
        this.delayText = textView2;
        this.departureText = textView3;
        this.arrivalText = textView4;
        this.timeLineView = timeLineView2;
        this.lineBoxView = lineBoxExtendedView;
    }

    public abstract void setViewModel(OccupancyInstruction newViewModel);
}
