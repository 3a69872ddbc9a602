/*
 * Base for the favorites screen binding: holds the favorites list, an included empty-state binding
 * and two buttons, plus the FavoritesViewModel that subclasses set through setViewModel and
 * getViewModel returns.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.favorite.FavoritesViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FavoritesBaseBinding extends ViewDataBinding {
  public final RecyclerView favoritesList;
  public final LoadingBindingBase emptyState;
  public final Button primaryButton;
  public final Button secondaryButton;
  public FavoritesViewModel mVm;

  public FavoritesBaseBinding(DataBindingComponent bindingComponent, View root, RecyclerView favoritesList,
      LoadingBindingBase emptyState, Button primaryButton, Button secondaryButton) {
    // Reserves two local fields for observation, unlike the other constructors here that pass a
    // literal zero.
    super(bindingComponent, root, 2);
    this.favoritesList = favoritesList;
    this.emptyState = emptyState;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public FavoritesViewModel getViewModel() {
    return mVm;
  }

  public abstract void setViewModel(FavoritesViewModel vm);
}
