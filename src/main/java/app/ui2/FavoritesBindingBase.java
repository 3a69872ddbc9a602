/*
 * Keeps the list and toolbar of the favourites details screen, plus a view model field with a
 * plain getter and setter.
 */
package app.ui2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import be.evletor.mivb.mobile.favorite.FavoritesDetailsViewModel;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base of the fragment_favorites_details binding: the favourites list under a toolbar.
 */
public abstract class FavoritesBindingBase extends ViewDataBinding {
    public final RecyclerView favoritesList;
    public final MaterialToolbar toolbar;

    public FavoritesBindingBase(DataBindingComponent bindingComponent, View root, RecyclerView favoritesList, MaterialToolbar toolbar) {
        super(bindingComponent, root, 0);
        this.favoritesList = favoritesList;
        this.toolbar = toolbar;
    }

    /**
     * The setter only stores the reference: it marks nothing dirty and requests no rebind, so
     * setting it changes no view by itself.
     */
    protected FavoritesDetailsViewModel mViewModel;

    public FavoritesDetailsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(FavoritesDetailsViewModel viewModel) {
        mViewModel = viewModel;
    }
}
