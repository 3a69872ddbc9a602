/*
 * Abstract base that adds only a NONE constant of 0 and passes the binding component, root view
 * and observable field count straight to ViewDataBinding.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import android.view.View;

@SuppressWarnings("unchecked")
public abstract class EmptyBaseBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public EmptyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
