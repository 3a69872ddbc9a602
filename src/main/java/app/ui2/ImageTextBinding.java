/*
 * Binds a DockingPoint model to an icon and two text views. The public constructor collects four
 * views from the layout and hands the icon to the base class. setModel stores the model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later copies the model's image resource,
 * capacity and name into the views. Dirty bits are read and cleared under the instance lock, so a
 * set that arrives during a pass stays flagged for the next one.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.departures.DockingPoint;

public class ImageTextBinding extends ImageBaseBinding {
    public final TextView mboundView2;
    public final TextView mboundView3;
    public long mDirtyFlags;

    public ImageTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns four views found by their binding tags: index 0 is the root layout,
        // index 1 the icon, and indices 2 and 3 the texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, null));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] collectViews) {
        super(bindingComponent, root, (ImageView) collectViews[1]);
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        ((LinearLayout) collectViews[0]).setTag(null);
        (this.mboundView2 = (TextView) collectViews[2]).setTag(null);
        (this.mboundView3 = (TextView) collectViews[3]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full rebind. executeBindings masks with 0x3, so either this bit or
            // the model bit 0x1 causes all three views to be written.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object object) {
        if (40 == variableId) {
            this.setModel((DockingPoint)object);
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(final DockingPoint model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(40);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DockingPoint model = this.mModel;
        final long changed = mDirtyFlags & 0x3;
        String name = null;
        int imageResource = 0;
        String capacity = null;
        // A null model still counts as a change, so the views are written with resource 0 and null
        // texts. For example, after setModel(null) the flags are 0x1 and the icon and both texts
        // are cleared.
        if (changed != 0x0L && model != null) {
            name = model.getName();
            imageResource = model.getImageResource();
            capacity = model.getCapacity();
        }
        if (changed != 0x0L) {
            this.iconView.setImageResource(imageResource);
            TextViewBindingAdapter.setText(this.mboundView2, capacity);
            TextViewBindingAdapter.setText(this.mboundView3, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
