/*
 * Binds a vehicle type's name into a subtitle text view. mapBindings uses the id table and the
 * binding tags to collect four views, and the views at indices 3 and 1 go to the base class.
 * setItem stores the item, sets bit 0x1 and requests a rebind. executeBindings then writes the
 * name when bit 0x1 or the invalidate bit 0x2 is set.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.departures.VilloCambioCollectoModel;

import be.evletor.mivb.mobile.R;

public class NoVehicleBinding extends TextPairBaseBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        final SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        // Views with these ids fill indices 2 and 3 of the mapped array. Indices 0 and 1 come from
        // binding tags.
        sViewsWithIds.put(R.id.separator_view, 2);
        sViewsWithIds.put(R.id.no_vehicle_tv, 3);
    }
    public long mDirtyFlags;

    public NoVehicleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, VIEWS_WITH_IDS));
    }

    private NoVehicleBinding(DataBindingComponent bindingComponent, View root, Object[] collectViews) {
        super(bindingComponent, root,
                (TextView) collectViews[3],
                (TextView) collectViews[1]);
        // Every bit is set at first, but invalidateAll below resets the flags to 0x2.
        this.mDirtyFlags = -1L;
        final View view = (View) collectViews[2];
        ((ConstraintLayout) collectViews[0]).setTag(null);
        this.subtitleTextView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 40 is accepted. The object is cast to VehicleType, so a value of
        // another type throws ClassCastException.
        if (40 == variableId) {
            this.setItem((VilloCambioCollectoModel.VehicleType)object);
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(final VilloCambioCollectoModel.VehicleType item) {
        this.mItem = item;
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
        final VilloCambioCollectoModel.VehicleType item = this.mItem;
        final long changed = mDirtyFlags & 0x3;
        // A null item still counts as a change, so the subtitle is cleared to null.
        final String name = changed != 0L && item != null ? item.getName() : null;
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.subtitleTextView, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
