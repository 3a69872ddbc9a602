/*
 * Keeps the views of one line's departures row at a stop and inflates that row through the data
 * binding library. It binds no data itself, so the code holding the binding fills the views.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import be.evletor.mivb.mobile.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Base of the item_stop_departures binding: a line with its next departures at a stop.
 */
public abstract class LineBoxBindingBase extends ViewDataBinding {
    /**
     * A FlexboxLayout wraps its children, so departures that do not fit on one line move to
     * further lines.
     */
    public final FlexboxLayout departuresFlexbox;
    public final ImageButton disruptionImageView;
    public final LineBoxExtendedView lineBoxStopDeparture;
    public final TextView noRealtimeTextView;
    public final ConstraintLayout rootLayout;
    public final TextView stopNameTextView;
    public final TextView terminusTextView;

    public LineBoxBindingBase(DataBindingComponent bindingComponent, View root, FlexboxLayout departuresFlexbox, ImageButton disruptionImageView, LineBoxExtendedView lineBoxStopDeparture, TextView noRealtimeTextView, ConstraintLayout rootLayout, TextView stopNameTextView, TextView terminusTextView) {
        // Zero observed fields, so changes to the row's data do not reach these views through the
        // base.
        super(bindingComponent, root, 0);
        this.departuresFlexbox = departuresFlexbox;
        this.disruptionImageView = disruptionImageView;
        this.lineBoxStopDeparture = lineBoxStopDeparture;
        this.noRealtimeTextView = noRealtimeTextView;
        this.rootLayout = rootLayout;
        this.stopNameTextView = stopNameTextView;
        this.terminusTextView = terminusTextView;
    }

    public static LineBoxBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed, so the library's default applies; the library builds the
        // binding for item_stop_departures and it is returned typed as this base.
        return inflateInternal(inflater, R.layout.item_stop_departures, root, attachToRoot, null);
    }
}
