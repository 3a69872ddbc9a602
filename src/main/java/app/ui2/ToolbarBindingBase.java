/*
 * Abstract base binding holding a layout's MaterialToolbar; it registers 0 observable fields with
 * ViewDataBinding and leaves the binding passes to subclasses.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    public final MaterialToolbar toolbar;

    public ToolbarBindingBase(DataBindingComponent component, View view, MaterialToolbar toolbar) {
        super(component, view, 0);

        this.toolbar = toolbar;
    }

}
