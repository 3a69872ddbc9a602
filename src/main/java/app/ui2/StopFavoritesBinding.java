/*
 * Binds a screen made of a toolbar, a stop list and an offline message block. Five slots are
 * mapped, the list and toolbar go to the base class, and the offline block is checked for its
 * required child. setVariable accepts id 3 alone.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.favorite.AddStopFavoriteSelectionViewModel;

import com.google.android.material.appbar.AppBarLayout;


/**
 * Toolbar-and-list screen. No variable reaches the views, since executeBindings() only clears dirtyFlags.
 */
public class StopFavoritesBinding extends ListToolbarBaseBinding
{
    /**
     * Slot 0 is the root and every other slot comes from an id here, so mapBindings() is asked for
     * 5 slots.
     */
    public static final SparseIntArray VIEW_INDICES;
    
    static {
        VIEW_INDICES = new SparseIntArray();
        StopFavoritesBinding.VIEW_INDICES.put(R.id.cl_internet_message, 1);
        StopFavoritesBinding.VIEW_INDICES.put(R.id.app_bar_layout, 2);
        StopFavoritesBinding.VIEW_INDICES.put(R.id.toolbar, 3);
        StopFavoritesBinding.VIEW_INDICES.put(R.id.stops_recycler_view, 4);
    }
    
    public long dirtyFlags;
    
    public StopFavoritesBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 5, null, StopFavoritesBinding.VIEW_INDICES));
    }
    
    private StopFavoritesBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slot 4, the list, is passed before slot 3, the toolbar. The casts throw
        // ClassCastException if the layout holds other view classes under these ids.
        super(dataBindingComponent, view, (RecyclerView)bindings[4], (Toolbar)bindings[3]);
        this.dirtyFlags = -1L;
        final AppBarLayout appBarLayout = (AppBarLayout)bindings[2];
        final Object offlineMessageView = bindings[1];
        // The offline message slot may be null; bind is then not called.
        if (offlineMessageView != null) {
            // The check only needs the child to exist. getResourceName() turns the id into its
            // resource name for the exception message.
            if (((View) offlineMessageView).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) offlineMessageView).getResources().getResourceName(R.id.message_offline));
        }
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is ever set here. Any nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Ids other than 3 return false. For id 3, a non-null value that is not an
        // AddStopFavoriteSelectionViewModel throws ClassCastException, and the value is not kept.
        if (3 != variableId) {
            return false;
        }
        final AddStopFavoriteSelectionViewModel viewModel = (AddStopFavoriteSelectionViewModel)variable;
        return true;
    }
}
