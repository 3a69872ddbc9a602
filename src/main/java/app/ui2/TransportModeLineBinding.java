package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import e6.g_2;
import e6.r_2;
import e6.v_2;

public class TransportModeLineBinding extends TransportModeBinding2 {
    public long dirtyFlags = -1L;

    public TransportModeLineBinding(g_2 bindingComponent, @NonNull View rootView) {
        // Indexes 0 to 2 are used, so the array has size 3.
        this(bindingComponent, rootView, v_2.D(rootView, 3, (r_2) null, viewIdMap));
    }

    private TransportModeLineBinding(g_2 bindingComponent, View rootView, Object[] bindings) {
        // Following viewIdMap, index 2 is the line number view and index 1 the transport mode
        // view; the superclass takes them in that order.
        super(bindingComponent, rootView, (TextView)bindings[2], (TextView)bindings[1]
        );
        ((ConstraintLayout)bindings[0]).setTag(null);
        I(rootView);
        B();
    }

    @Override
    public final void B() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean J(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything, unlike bindings that return false
        // for unknown ids.
        return true;
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = (long) (0L);
        }

    }

    @Override
    public final boolean x() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    /**
     * Maps view ids to their binding indexes.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.transport_mode_text_view, 1);
        viewIdMap.put(R.id.line_number_text_view, 2);
    }
}
