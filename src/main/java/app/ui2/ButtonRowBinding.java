package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

public class ButtonRowBinding extends ButtonRowBaseBinding  {

    /**
     * Slots 1 to 3 hold the title, button and image button. Slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text_view, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.image_button, 3);
    }

    public ButtonRowBinding(e6.g_2 bindingComponent, View root) {
        // Size 4 must exceed the highest slot, 3.
        this(bindingComponent, root, e6.v_2.D(root, 4, null, sViewsWithIds));
    }
    private ButtonRowBinding(e6.g_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[2]
            , (ImageButton) bindings[3]
            , (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    @Override
    public final void B() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    public final boolean x() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean J(int variableId, Object variable)  {
        // Reports every variable id as set, though this binding stores none.
        return true;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
