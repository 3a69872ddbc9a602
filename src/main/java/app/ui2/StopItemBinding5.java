package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.presentation.LineBoxView;

/**
 * Binding for a stop row with delete and reorder controls. Slot 0 is the root, and slots 1-8
 * follow the map below.
 */
public class StopItemBinding5 extends StopItemBindingBase {
    public static final SparseIntArray STOP_ITEM_VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        STOP_ITEM_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.ViewIds.line_box, 1);
        sparseIntArray.put(R.ViewIds.stop_name_text_view, 2);
        sparseIntArray.put(R.ViewIds.destination_text_view, 3);
        sparseIntArray.put(R.ViewIds.buttons_layout, 4);
        sparseIntArray.put(R.ViewIds.delete_button, 5);
        sparseIntArray.put(R.ViewIds.reorder_layout, 6);
        sparseIntArray.put(R.ViewIds.up_button, 7);
        sparseIntArray.put(R.ViewIds.down_button, 8);
    }

    public StopItemBinding5(e6.g_2 dataBindingComponent, View view) {
        // Array size 9 covers the root plus the eight mapped ids.
        this(dataBindingComponent, view, e6.v_2.D(view, 9, null, STOP_ITEM_VIEW_IDS));
    }

    private StopItemBinding5(e6.g_2 dataBindingComponent, View view, Object[] bindings) {
        // Slots are passed in the base's parameter order, not slot order. Same-typed buttons 5, 8
        // and 7 become delete, down and up.
        super(view, (LinearLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (AppCompatImageButton) bindings[5], (AppCompatImageButton) bindings[8], (AppCompatImageButton) bindings[7], (LineBoxView) bindings[1], dataBindingComponent);
        // buttons_layout must stay a FrameLayout in the layout, or this cast throws.
        FrameLayout buttonsLayout = (FrameLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(view);
        B();
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void B() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        G();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean J(int variableId, Object value) {
        // Accepts any variable id and does not store the value.
        return true;
    }
}
