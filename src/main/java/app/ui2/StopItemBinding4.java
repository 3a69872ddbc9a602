/*
 * Connects the stop item row layout, with its line box, origin and destination texts, delete
 * button and up and down reorder buttons, to LineRowBaseBinding. Views are looked up by id and
 * handed over in the base constructor's order, with the binding component last, and the root is
 * tagged with this binding. The row binds no data, so executeBindings only clears mDirtyFlags and
 * setVariable accepts any id without effect.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.presentation.LineBoxView;

public class StopItemBinding4 extends LineRowBaseBinding  {

    /**
     * Nine ids take slots 1 to 9 with the root in slot 0, hence the 10 slots requested in
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.line_box, 1);
        sViewsWithIds.put(R.id.direction_image_view, 2);
        sViewsWithIds.put(R.id.origin_text_view, 3);
        sViewsWithIds.put(R.id.destination_text_view, 4);
        sViewsWithIds.put(R.id.buttons_layout, 5);
        sViewsWithIds.put(R.id.delete_button, 6);
        sViewsWithIds.put(R.id.reorder_layout, 7);
        sViewsWithIds.put(R.id.up_button, 8);
        sViewsWithIds.put(R.id.down_button, 9);
    }

    public StopItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 10, null, sViewsWithIds));
    }
    private StopItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other bindings here, this constructor call takes the root first and the
        // binding component last.
        super(root
            , (LinearLayout) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (AppCompatImageButton) bindings[6]
            , (AppCompatImageButton) bindings[9]
            , (AppCompatImageButton) bindings[8]
            , (LineBoxView) bindings[1]
            , bindingComponent);
        FrameLayout buttonsLayout = (FrameLayout) bindings[5];
        ImageView directionImageView = (ImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the full-rebind mark and keeps hasPendingBindings true until
                // executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set when the object is built; the constructor's invalidateAll narrows the flags
     * to bit 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
