package app.ui2;

import android.view.View;
import android.widget.FrameLayout;

import e6.g_2;
import e6.v_2;

/**
 * Concrete binding for a lone FrameLayout root with no variables.
 */
public class FrameContainerBinding extends v_2 {

    /**
     * Always 0, and never read in this class.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final FrameLayout frameLayout;
    public long mDirtyFlags;

    public FrameContainerBinding(
        g_2 bindingComponent, View root
    ) {
        // With one slot, index 0 is the root itself. The root must be a FrameLayout or this cast
        // fails.
        this(bindingComponent, root, (FrameLayout) v_2.D(root, 1, null, null)[0]);
    }

    private FrameContainerBinding(
        g_2 bindingComponent, View root, FrameLayout frameLayout
    ) {
        super(
            bindingComponent, root, 0
        );
        this.frameLayout = frameLayout;
        this.mDirtyFlags = -1L;
        this.frameLayout.setTag(null);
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
        return variableSet;
}

    @Override
    public final void g() {
        // Only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
