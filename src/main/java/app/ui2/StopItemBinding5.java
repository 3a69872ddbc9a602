/*
 * Binds a list item with a line box, stop name and destination texts, a delete button and a
 * reorder group with up and down buttons, without writing any values to them. The constructor maps
 * nine slots through the id table, passes seven views to the base class in that class's parameter
 * order and calls invalidateAll, which sets bit 0 and requests a rebind; executeBindings only
 * clears the flag.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.presentation.LineBoxView;

public class StopItemBinding5 extends StopItemBindingBase {
    /**
     * Ids for slots 1 to 8; slot 0 is the root ConstraintLayout, hence nine slots.
     */
    public static final SparseIntArray STOP_ITEM_VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        STOP_ITEM_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.line_box, 1);
        sparseIntArray.put(R.id.stop_name_text_view, 2);
        sparseIntArray.put(R.id.destination_text_view, 3);
        sparseIntArray.put(R.id.buttons_layout, 4);
        sparseIntArray.put(R.id.delete_button, 5);
        sparseIntArray.put(R.id.reorder_layout, 6);
        sparseIntArray.put(R.id.up_button, 7);
        sparseIntArray.put(R.id.down_button, 8);
    }

    public StopItemBinding5(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 9, null, STOP_ITEM_VIEW_IDS));
    }

    private StopItemBinding5(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Argument order follows the base constructor: root view, reorder layout (6), destination
        // (3), stop name (2), delete (5), down (8), up (7), line box (1), then the component.
        // Swapping two same-typed buttons would compile but bind the wrong view.
        super(view, (LinearLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (AppCompatImageButton) bindings[5], (AppCompatImageButton) bindings[8], (AppCompatImageButton) bindings[7], (LineBoxView) bindings[1], dataBindingComponent);
        FrameLayout buttonsLayout = (FrameLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
