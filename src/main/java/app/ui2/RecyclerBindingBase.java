/*
 * Abstract base binding holding a layout's RecyclerView; it registers 0 observable fields with
 * ViewDataBinding and leaves the binding passes to subclasses.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBindingBase(DataBindingComponent component, View view, RecyclerView recyclerView) {
        super(component, view, 0);

        this.recyclerView = recyclerView;
    }

}
