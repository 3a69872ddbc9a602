/*
 * Binds a place row. The constructor maps four slots and passes slot 2 and slot 1 to the base
 * class as the content view and the label. Setting a PlaceViewModel flags a rebind.
 * executeBindings() then shows the place's name and hides the content view when withFavorites is
 * true.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import app.search.address.PlaceViewModel;

public class PlaceItemBinding extends ViewModelBaseBinding {
    
    /**
     * Only the icon is found by id. Slots 1 and 2 come from binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    
    static {
        VIEW_INDICES.put(R.id.place_icon_image_view, 3);
    }
    
    /**
     * Bit 0x1 is raised by setViewModel and bit 0x2 by invalidateAll(). executeBindings() applies the model when either bit
     * is set (mask 0x3).
     */
    public long dirtyFlags;
    
    public PlaceItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, VIEW_INDICES));
    }
    
    private PlaceItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The base constructor takes root, content view, label and component in that order, unlike
        // the other bindings here.
        super(root, (View)bindings[2], (TextView)bindings[1], bindingComponent);
        this.dirtyFlags = -1L;
        final ImageView imageView = (ImageView)bindings[3];
        // The tags on the content view, the root and the label are cleared because mapBindings()
        // has already used them to fill the slots.
        this.contentView.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.labelTextView.setTag(null);
        this.setRootTag(root);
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String displayName = null;
        int visibility = 0;
        final PlaceViewModel viewModel = this.mViewModel;
        final long viewModelDirty = dirtyFlags & 0x3L;
        // Example: withFavorites true gives visibility 4 (INVISIBLE), which keeps the view's space
        // in the layout, while false leaves 0 (VISIBLE). A null model leaves the view visible and
        // sets the label text to null.
        if (viewModelDirty != 0L && viewModel != null) {
            if (viewModel.withFavorites) {
                visibility = 4;
            }
            displayName = viewModel.place.getName();
        }
        if (viewModelDirty != 0L) {
            this.contentView.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.labelTextView, displayName);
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
        // Id 52 matches the id setViewModel() notifies. Other ids return false without touching
        // the model.
        if (52 != variableId) {
            return false;
        }
        this.setViewModel((PlaceViewModel)variable);
        return true;
    }
    
    @Override
    public final void setViewModel(final PlaceViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(52);
        this.requestRebind();
    }
}
