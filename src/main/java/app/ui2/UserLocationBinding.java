package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

@SuppressWarnings("unchecked")
public class UserLocationBinding extends DepartureTimeBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_location_image_view, 1);
    }

    public UserLocationBinding(@Nullable e6.g_2 bindingComponent, @NonNull View root) {
        // 2 covers the root ConstraintLayout at index 0 and user_location_image_view at index 1.
        this(bindingComponent, root, e6.v_2.D(root, 2, null, sViewsWithIds));
    }
    private UserLocationBinding(e6.g_2 bindingComponent, View root, Object[] bindings) {
        // No views go to the superclass. The image view is only cast, so a wrong view type still
        // fails here.
        super(bindingComponent, root, 0);
        // views without a field of their own are only type-checked
        ImageView userLocationImageView = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    /**
     * Starts from flags 0x1, replacing the all-ones default set at the field declaration.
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

    /**
     * Only clears the flags; nothing is written to views.
     */
    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
