/*
 * Abstract binding that exposes a MaterialToolbar; passing 0 to super reserves no local field ids,
 * so it observes no values.
 */
package app.ui2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public ToolbarBinding2(DataBindingComponent bindingComponent, @NonNull View rootView,
                           MaterialToolbar toolbar) {
        super(bindingComponent, rootView, ZERO_INDEX);
        this.toolbar = toolbar;
    }
    private static final int ZERO_INDEX = 0;
    public final MaterialToolbar toolbar;
}
