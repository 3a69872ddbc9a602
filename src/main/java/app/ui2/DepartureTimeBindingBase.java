/*
 * Abstract ViewDataBinding that only passes its component, root view and local field count to the
 * superclass.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class DepartureTimeBindingBase extends ViewDataBinding {
    public DepartureTimeBindingBase(Object dataBindingComponent, View view, int localFieldCount) {
        super(dataBindingComponent, view, localFieldCount);
    }
}
