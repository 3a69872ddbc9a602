/*
 * Binds a row with an icon, a title and a subtitle to a PlaceItemViewModel. All three views are
 * taken by binding tag, because no id table is passed to mapBindings(). setVariable with id 53
 * stores the model and requests a rebind. executeBindings() then copies the highlighted name, icon
 * and subtitle into the views, collapsing the subtitle when it is null.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.itinerary2.PlaceItemViewModel;

public class ServiceInfoBinding extends ViewDataBinding {
    public final ImageView iconImageView;
    public final TextView subtitleTextView;
    public final TextView titleTextView;
    public PlaceItemViewModel viewModel;
    /**
     * Bit 0x1 is raised when variable 53 arrives and bit 0x2 by invalidateAll(). executeBindings() applies the model when
     * either bit is set.
     */
    public long dirtyFlags;
    
    public ServiceInfoBinding(final DataBindingComponent dataBindingComponent, final View root) {
        super(dataBindingComponent, root, 0);
        // Passing null for the id table means every child slot must come from a binding tag: slot
        // 3 is the subtitle, 2 the title and 1 the icon.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent,root, 4, null, null);
        this.subtitleTextView = (TextView)bindings[3];
        this.titleTextView = (TextView)bindings[2];
        this.iconImageView = (ImageView)bindings[1];
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        // The tags are cleared after mapping, since mapBindings() has already used them to find
        // these views.
        this.subtitleTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.iconImageView.setTag(null);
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
        boolean hideSubtitle = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PlaceItemViewModel viewModel = this.viewModel;
        int visibility = 0;
        final long viewModelDirty = dirtyFlags & 0x3L;
        SpannableString highlightedName = null;
        Drawable icon = null;
        String subtitle = null;
        if (viewModelDirty != 0L) {
            if (viewModel != null) {
                highlightedName = viewModel.getHighlightedName();
                icon = viewModel.getIcon();
                subtitle = viewModel.getSubtitle();
                final String subtitle2 = viewModel.getSubtitle();
                hideSubtitle = false;
                if (subtitle2 == null) {
                    hideSubtitle = true;
                }
            }
            // With no model, hideSubtitle keeps its false default. The subtitle then stays VISIBLE
            // with null text, the title is set to null and the icon drawable is removed.
            if (hideSubtitle) {
                visibility = 8;
            }
        }
        if (viewModelDirty != 0L) {
            TextViewBindingAdapter.setText(this.subtitleTextView, subtitle);
            this.subtitleTextView.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.titleTextView, highlightedName);
            this.iconImageView.setImageDrawable(icon);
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
        // Any other id returns false and leaves the model as it was.
        if (53 == variableId) {
            this.viewModel = (PlaceItemViewModel)variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(53);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
