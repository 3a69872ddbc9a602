package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

/**
 * Binds a title and a button. No variable drives updates, so g() only clears the flags.
 */
public class TitleButtonBinding extends ActionTextBindingBase {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.title_text_view, 1);
        TitleButtonBinding.sViewsWithIds.put(R.id.button, 2);
    }

    public TitleButtonBinding(@Nullable e6.g_2 bindingComponent, @NonNull View root) {
        // The 3 is the slot count, 0 to 2. Slot 0 is the root ConstraintLayout and is not in the
        // id map.
        this(bindingComponent, root, e6.v_2.D(root, 3, null, TitleButtonBinding.sViewsWithIds));
    }

    private TitleButtonBinding(@Nullable e6.g_2 bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.I(root);
        this.B();
    }

    @Override
    public final void B() {
        synchronized (this) {
            // B() replaces any bits with 1, so x() reports pending until the next g().
            this.mDirtyFlags = 1L;
        }
        this.G();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean J(int variableId, Object variable) {
        // Every variable id is reported as handled, and the value is not stored.
        return true;
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
