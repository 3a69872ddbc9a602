/*
 * Abstract base for screens made of a toolbar over a RecyclerView; it holds both views supplied by
 * a subclass, registers no observed fields and binds no data itself.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public RecyclerBinding(DataBindingComponent bindingComponent, View root
         , RecyclerView recyclerView
         , MaterialToolbar toolbar
  ) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
