/*
 * Abstract data-binding base for a stop row: it holds the stop name and distance text views and
 * three flexbox rows, one each for metro, tram and bus lines, and registers no observable local
 * fields.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class AbstractStopDetailBinding extends ViewDataBinding {
    public static final int NONE;

    public final FlexboxLayout busFlexboxLayout;

    public final TextView distanceTextView;

    public final FlexboxLayout metroFlexboxLayout;

    public final TextView stopNameTextView;

    public final FlexboxLayout tramFlexboxLayout;

    static {
        NONE = 0;
    }

    /**
     * Parameters run bus, distance, metro, stop name, tram rather than layout order, so subclasses
     * must pass their views in exactly this order.
     */
    public AbstractStopDetailBinding(DataBindingComponent _bindingComponent, View _root,
            FlexboxLayout busFlexboxLayout, TextView distanceTextView, FlexboxLayout metroFlexboxLayout,
            TextView stopNameTextView, FlexboxLayout tramFlexboxLayout) {
        super(_bindingComponent, _root, 0);
        this.busFlexboxLayout = busFlexboxLayout;
        this.distanceTextView = distanceTextView;
        this.metroFlexboxLayout = metroFlexboxLayout;
        this.stopNameTextView = stopNameTextView;
        this.tramFlexboxLayout = tramFlexboxLayout;
    }
}
