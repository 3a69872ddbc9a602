package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import e6.g_2;
import e6.v_2;

public class ErrorMessageBinding extends HeaderBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the message text. Slot 0, the root, needs no id entry, which gives a 2-slot
        // array.
        sViewsWithIds.put(R.id.error_message_text_view, 1);
    }

    public ErrorMessageBinding(g_2 bindingComponent, View root) {
        this(bindingComponent, root, v_2.D(root, 2, null, sViewsWithIds));
    }

    private ErrorMessageBinding(g_2 bindingComponent, View root, Object[] bindings) {
        // rootLayout comes from slot 0, so it is the root view itself.
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        I(root);
        B();
    }

    @Override
    public final void B() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean J(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
