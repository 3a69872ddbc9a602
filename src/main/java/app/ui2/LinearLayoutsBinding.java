/*
 * Abstract data-binding base that holds a left and a right LinearLayout and a title TextView as
 * final fields set in the constructor; it passes zero observable local fields to the superclass.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


public abstract class LinearLayoutsBinding extends ViewDataBinding {

    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView titleView;

    public LinearLayoutsBinding(DataBindingComponent component, View view, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        super(component, view, 0);
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
        this.titleView = textView;
    }
}
