/*
 * Declares an abstract binding for a search screen with a toolbar, a search view, a result list
 * and an error layout. The constructor stores the views a subclass hands in. The view model sits
 * in a plain public field, and filling it is left to the abstract setViewModel.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.search.FilteredSearchViewModel;

public abstract class FilteredSearchBinding extends ViewDataBinding {
  @NonNull public final LinearLayout errorView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SearchView searchView;

  @NonNull public final Toolbar toolbar;

  public FilteredSearchViewModel viewModel;

  public FilteredSearchBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout container, RecyclerView recyclerView, SearchView searchView, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    // The container parameter is stored as errorView.
    this.errorView = container;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FilteredSearchViewModel viewModel);
}
