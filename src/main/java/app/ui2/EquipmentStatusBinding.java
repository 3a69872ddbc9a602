package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

/**
 * Layout-only binding. It has no variables, and g() only clears dirtyFlags, so nothing is pushed
 * into the views after construction.
 */
public class EquipmentStatusBinding extends ImageItemBaseBinding
{
    public static final SparseIntArray VIEW_INDICES;
    
    static {
        VIEW_INDICES = new SparseIntArray();
        EquipmentStatusBinding.VIEW_INDICES.put(R.ViewIds.equipment_image_view, 1);
        EquipmentStatusBinding.VIEW_INDICES.put(R.ViewIds.direction_image_view, 2);
        EquipmentStatusBinding.VIEW_INDICES.put(R.ViewIds.status_text_view, 3);
    }
    
    public long dirtyFlags;
    
    public EquipmentStatusBinding(final e6.g_2 dataBindingComponent, final View view) {
        this(dataBindingComponent, view, e6.v_2.D(view, 4, null, EquipmentStatusBinding.VIEW_INDICES));
    }
    
    private EquipmentStatusBinding(final e6.g_2 dataBindingComponent, final View view, final Object[] bindings) {
        // Slot numbers match VIEW_INDICES: 1 is the equipment image, 2 the direction image and 3
        // the status text. Slot 2 is passed ahead of slot 1.
        super(dataBindingComponent, view, (ImageView)bindings[2], (ImageView)bindings[1], (TextView)bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.I(view);
        this.B();
    }
    
    @Override
    public final void B() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.G();
    }
    
    @Override
    public final boolean E(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
    
    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean x() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Returns true for every variable id without storing anything.
     */
    @Override
    public final boolean J(final int variableId, final Object variable) {
        return true;
    }
}
