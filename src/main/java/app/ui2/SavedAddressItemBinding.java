/*
 * Binds a saved address row whose icon, name, location, buttons layout, delete button, reorder
 * layout and up and down buttons are all located through sViewsWithIds. The mapped views go to
 * ItemActionsBindingBase as constructor arguments. No value is bound to any view; the dirty flag
 * only tracks whether a rebind is pending, set to 0x1 by invalidateAll and cleared by
 * executeBindings.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SavedAddressItemBinding extends ItemActionsBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 of the nine-slot array are assigned by id; slot 0 is the root constraint
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_icon_image_view, 1);
        sViewsWithIds.put(R.id.address_name_text_view, 2);
        sViewsWithIds.put(R.id.address_location_text_view, 3);
        sViewsWithIds.put(R.id.buttons_layout, 4);
        sViewsWithIds.put(R.id.delete_button, 5);
        sViewsWithIds.put(R.id.reorder_layout, 6);
        sViewsWithIds.put(R.id.up_button, 7);
        sViewsWithIds.put(R.id.down_button, 8);
    }

    public SavedAddressItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 9, null, sViewsWithIds));
    }

    private SavedAddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are not in slot order: icon 1, location 3, name 2, delete 5, down 8, reorder
        // layout 6, up 7, so a changed slot must be moved here too.
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageButton) bindings[5]
                , (AppCompatImageButton) bindings[8]
                , (LinearLayout) bindings[6]
                , (AppCompatImageButton) bindings[7]
        );
        // Slot 4 must hold a FrameLayout, or the cast throws ClassCastException during
        // construction.
        FrameLayout buttonsLayout = (FrameLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id, known or not, yields true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, executing only marks the binding clean until the next
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
