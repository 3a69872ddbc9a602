package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.evletor.mivb.mobile.R;

@SuppressWarnings("unchecked")
public class RelativeTextBinding extends RelativeBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 1);
    }

    public RelativeTextBinding(@Nullable e6.g_2 bindingComponent, @NonNull View root) {
        // 2 covers the root RelativeLayout at index 0 and text_view at index 1.
        this(bindingComponent, root, e6.v_2.D(root, 2, null, sViewsWithIds));
    }
    private RelativeTextBinding(e6.g_2 bindingComponent, View root, Object[] bindings) {
        // RelativeBindingBase takes only a local field count, so the text view is cast but never
        // stored.
        super(bindingComponent, root, 0);
        // views without a field of their own are only type-checked
        TextView textView = (TextView) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    /**
     * The constructor calls this last, so a new binding starts with flags 0x1 and x() true.
     */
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
    public final boolean J(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
