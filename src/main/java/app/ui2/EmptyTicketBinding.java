package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.google.android.material.appbar.MaterialToolbar;

import e6.g_2;
import e6.v_2;

/**
 * Empty-ticket screen. It fills EmptyStateBinding with the buy button and the toolbar.
 */
public class EmptyTicketBinding extends EmptyStateBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Six ids on slots 1 to 6. Only slot 2 (toolbar) and slot 6 (buy button) reach the parent.
        // The others are only looked up.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.empty_image_view, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.sub_title_text_view, 5);
        sViewsWithIds.put(R.id.buy_ticket_button, 6);
    }

    public long mDirtyFlags;

    public EmptyTicketBinding(
        g_2 bindingComponent, View root
    ) {
        // Seven slots: the root at 0 plus the six ids.
        this(bindingComponent, root, v_2.D(root, 7, null, sViewsWithIds));
    }

    private EmptyTicketBinding(
        g_2 bindingComponent, View root, Object[] bindings
    ) {
        super(
            bindingComponent, root,
            (Button) bindings[6],
            (MaterialToolbar) bindings[2]
        );
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void B() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean J(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports every variable id as set while storing nothing.
        return variableSet;
}

    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
