package app.ui2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.evletor.mivb.mobile.R;

public class MessageRowBinding extends MessageBinding  {

    /**
     * Slot 1 holds the message text. Slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.message, 1);
    }

    public MessageRowBinding(e6.g_2 bindingComponent, View root) {
        // Size 2 covers slots 0 and 1.
        this(bindingComponent, root, e6.v_2.D(root, 2, null, sViewsWithIds));
    }
    private MessageRowBinding(e6.g_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    @Override
    public final void B() {
        synchronized(this) {
                // Uses bit 1 for the rebind, though no variable is stored.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 4 is accepted and cast to Spanned, which throws for a non-null value of another type.
        // The value is not kept, and other ids return false.
        if (4 == variableId) {
            Spanned message = (Spanned) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
