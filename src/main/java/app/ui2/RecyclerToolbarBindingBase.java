/*
 * Abstract binding that keeps a recycler view and a toolbar in final fields, set once from its
 * constructor, and declares no local fields to ViewDataBinding. The constructor takes the two
 * views after the component and root view.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerToolbarBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public RecyclerToolbarBindingBase(DataBindingComponent dataBindingComponent, View view,
            RecyclerView recyclerView, MaterialToolbar materialToolbar) {
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.toolbar = materialToolbar;
    }
}
