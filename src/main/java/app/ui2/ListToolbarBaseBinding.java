/*
 * Keeps the RecyclerView and Toolbar that a subclass passes in. It registers no observable local
 * fields (count 0) and leaves variables and rebinding to subclasses.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public ListToolbarBaseBinding(DataBindingComponent _bindingComponent, View _root,
                                RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
