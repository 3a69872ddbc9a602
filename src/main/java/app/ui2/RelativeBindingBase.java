/*
 * Abstract base that only forwards the binding component, root view and observable field count to
 * ViewDataBinding, adding no fields of its own.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import android.view.View;

@SuppressWarnings("unchecked")
public abstract class RelativeBindingBase extends ViewDataBinding {

    public RelativeBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
