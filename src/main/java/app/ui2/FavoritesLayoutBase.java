/*
 * Keeps the single list view of the favourite lines and stops layout; with zero observed fields it
 * binds nothing itself, so the code holding the binding fills the list.
 */
package app.ui2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the fragment_favorites_line_stop binding: the favourite lines and stops list.
 */
public abstract class FavoritesLayoutBase extends ViewDataBinding {
    public final RecyclerView favoritesRecyclerView;

    public FavoritesLayoutBase(DataBindingComponent bindingComponent, View root, RecyclerView favoritesRecyclerView) {
        super(bindingComponent, root, 0);
        this.favoritesRecyclerView = favoritesRecyclerView;
    }
}
