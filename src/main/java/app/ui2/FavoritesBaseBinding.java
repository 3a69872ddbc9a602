package app.ui2;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.favorite.FavoritesViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the favorites screen: a list, an included loading layout and two buttons, driven by
 * mVm.
 */
public abstract class FavoritesBaseBinding extends ViewDataBinding {
  public final RecyclerView favoritesList;
  public final LoadingBindingBase loadingLayout;
  public final Button primaryButton;
  public final Button secondaryButton;
  public FavoritesViewModel mVm;

  public FavoritesBaseBinding(DataBindingComponent bindingComponent, View root, RecyclerView favoritesList,
      LoadingBindingBase loadingLayout, Button primaryButton, Button secondaryButton) {
    // Declares two local fields, unlike the other bases here, which pass 0.
    super(bindingComponent, root, 2);
    this.favoritesList = favoritesList;
    this.loadingLayout = loadingLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setVm(FavoritesViewModel vm);
}
