/*
 * Wraps inflated equipment-status rows. The constructor maps the tree into four slots and hands
 * the two image views and the status text to the base class. Bit 0x1 is the only dirty bit:
 * invalidateAll() sets it and executeBindings() clears it, and that is all a rebind does.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

/**
 * Layout-only binding. It has no variables, and executeBindings() only clears dirtyFlags, so nothing is pushed
 * into the views after construction.
 */
public class EquipmentStatusBinding extends ImageItemBaseBinding
{
    /**
     * Slot 0 is the root, so the three ids take slots 1 to 3 and mapBindings() is asked for 4
     * slots.
     */
    public static final SparseIntArray VIEW_INDICES;
    
    static {
        VIEW_INDICES = new SparseIntArray();
        EquipmentStatusBinding.VIEW_INDICES.put(R.id.equipment_image_view, 1);
        EquipmentStatusBinding.VIEW_INDICES.put(R.id.direction_image_view, 2);
        EquipmentStatusBinding.VIEW_INDICES.put(R.id.status_text_view, 3);
    }
    
    public long dirtyFlags;
    
    public EquipmentStatusBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 4, null, EquipmentStatusBinding.VIEW_INDICES));
    }
    
    private EquipmentStatusBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slot 2 is passed before slot 1, so the base class receives the direction image first and
        // the equipment image second, then the status text from slot 3.
        super(dataBindingComponent, view, (ImageView)bindings[2], (ImageView)bindings[1], (TextView)bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
        // Returns true for every id and value, so a caller is never told that a variable does not
        // exist here. The value is not stored.
        return true;
    }
}
