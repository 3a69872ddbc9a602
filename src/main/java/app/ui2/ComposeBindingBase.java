/*
 * Abstract base binding holding a layout's ComposeView; it registers 0 observable fields with
 * ViewDataBinding and leaves the binding passes to subclasses.
 */
package app.ui2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBindingBase extends ViewDataBinding {

    public static final int NONE;

    public final ComposeView composeView;

    static {
        NONE = 0;
    }

    public ComposeBindingBase(DataBindingComponent component, View view, ComposeView composeView) {
        super(component, view, 0);

        this.composeView = composeView;
    }

}
