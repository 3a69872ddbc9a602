/*
 * Abstract binding that stores the occupancy text view and the lateral right view as final fields
 * and passes zero local fields to ViewDataBinding; its constructor takes the component as the last
 * parameter.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

public abstract class OccupancyBindingBase extends ViewDataBinding {
    public final TextView occupancyTextView;
    public final View lateralRightView;

    public OccupancyBindingBase(View view, View lateralRightView, TextView occupancyTextView,
            DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.occupancyTextView = occupancyTextView;
        this.lateralRightView = lateralRightView;
    }
}
