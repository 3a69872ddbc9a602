package app.ui2;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the fake search bar bindings: the frame at the root.
 */
public abstract class FrameLayoutBindingBase extends ViewDataBinding {
    public final FrameLayout view;

    public FrameLayoutBindingBase(DataBindingComponent bindingComponent, View root, FrameLayout view) {
        super(bindingComponent, root, 0);
        this.view = view;
    }
}
