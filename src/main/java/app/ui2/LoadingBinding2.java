/*
 * Abstract base for loading-screen bindings that passes the component, the root and the
 * observed-field count unchanged to ViewDataBinding.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class LoadingBinding2 extends ViewDataBinding {

    public LoadingBinding2(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public static final int NO_ID = 0;
}
