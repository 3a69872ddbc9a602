/*
 * Binds the other-operators departures screen. Views are mapped into six slots, and the model
 * given through setVariable or setViewModel drives the search box. Setting the model raises bit
 * 0x1, notifies id 46 and requests a rebind. executeBindings() then reads the model once, sets the
 * search box's hint and query listener, and shows the box only for one fixed stop name.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class OtherOperatorsDeparturesBinding extends DeparturesSearchBindingBase
{
    /**
     * Slot 1 is absent from this table: the search view is found by its binding tag, not by id,
     * and slot 0 is the root.
     */
    public static final SparseIntArray VIEW_INDICES;
    
    static {
        VIEW_INDICES = new SparseIntArray();
        OtherOperatorsDeparturesBinding.VIEW_INDICES.put(R.id.cl_internet_message, 2);
        OtherOperatorsDeparturesBinding.VIEW_INDICES.put(R.id.app_bar_layout, 3);
        OtherOperatorsDeparturesBinding.VIEW_INDICES.put(R.id.toolbar, 4);
        OtherOperatorsDeparturesBinding.VIEW_INDICES.put(R.id.recyclerView, 5);
    }
    
    public long dirtyFlags;
    
    public OtherOperatorsDeparturesBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 6, null, OtherOperatorsDeparturesBinding.VIEW_INDICES));
    }
    
    private OtherOperatorsDeparturesBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, (RecyclerView)bindings[5], (SearchView)bindings[1], (MaterialToolbar)bindings[4]);
        this.dirtyFlags = -1L;
        final AppBarLayout appBarLayout = (AppBarLayout)bindings[3];
        // Slot 2 holds the offline message block. When present it must contain message_offline, or
        // construction fails with a NullPointerException naming the missing id. A null slot skips
        // the check.
        final Object offlineMessageView = bindings[2];
        if (offlineMessageView != null) {
            if (((View) offlineMessageView).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) offlineMessageView).getResources().getResourceName(R.id.message_offline));
        }
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Clears the binding tag on the search view, which mapBindings() has already used to find
        // it.
        this.searchView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        long dirtyFlags = 0L;
        String queryHint = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final OtherOperatorsDeparturesViewModel viewModel = this.viewModel;
        int visibility = 0;
        // Bit 0x1 comes from setViewModel and bit 0x2 from invalidateAll(). Either one refreshes the search
        // view.
        final long viewModelDirty = dirtyFlags & 0x3L;
        // With a model, the hint comes from a string resource. Visibility becomes GONE (8) for
        // every stop name except the literal, which keeps 0 (VISIBLE).
        if (viewModelDirty != 0L && viewModel != null) {
            queryHint = viewModel.getApplication().getString(R.string.search_sncb_message);
            if (!viewModel.selectedStopName.contentEquals((CharSequence)"SNCB-NMBS")) {
                visibility = 8;
            }
        }
        // This also runs with a null model. The hint and the listener are then set to null, and
        // the box stays VISIBLE.
        if (viewModelDirty != 0L) {
            this.searchView.setQueryHint(queryHint);
            this.searchView.setOnQueryTextListener(viewModel);
            this.searchView.setVisibility(visibility);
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
        // Id 46 is the same id that setViewModel() notifies; any other id returns false.
        if (46 == variableId) {
            this.setViewModel((OtherOperatorsDeparturesViewModel)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public final void setViewModel(final OtherOperatorsDeparturesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(46);
        // Listeners are notified at once, while the view update only happens when the scheduled
        // rebind runs.
        this.requestRebind();
    }
}
