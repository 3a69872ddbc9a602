/*
 * Binds a filtered search screen to a FilteredSearchViewModel: the model becomes the search view's
 * query listener and supplies its hint. Only two dirty bits exist, 1 for a new model and 2 for
 * full invalidation, and executeBindings applies both listener and hint whenever either is set. No
 * observables are registered, so changes inside the same model reach the screen only through
 * another setViewModel or invalidateAll.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.search.FilteredSearchViewModel;

import com.google.android.material.appbar.AppBarLayout;


public class FilteredSearchBinding2 extends FilteredSearchBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Views found by id rather than by binding, mapped to their slots in the six-element
        // array: app bar 2, toolbar 3, list 4, no-connection layout 5; slot 0 is the root and slot
        // 1 the search view.
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.no_connection_layout, 5);
    }

    public FilteredSearchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 6, null, sViewsWithIds));
    }

    private FilteredSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 5, 4, 1 and 3 to the base in that order; each cast must match the view
        // class in the layout or construction throws ClassCastException.
        super(bindingComponent, root, (LinearLayout) bindings[5], (RecyclerView) bindings[4],
                (SearchView) bindings[1], (Toolbar) bindings[3]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setViewModel((FilteredSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FilteredSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered here, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilteredSearchViewModel filteredSearchViewModel = this.viewModel;
        // 3 matches either bit. With a null model both the listener and the hint are set to null.
        long changedFlags = j & 3L;
        String placeholder = changedFlags != 0L && filteredSearchViewModel != null
                ? filteredSearchViewModel.getPlaceholder() : null;
        if (changedFlags != 0L) {
            // The model itself is the SearchView's OnQueryTextListener, so query events go
            // straight to it.
            this.searchView.setOnQueryTextListener(filteredSearchViewModel);
            this.searchView.setQueryHint(placeholder);
        }
    }
}
