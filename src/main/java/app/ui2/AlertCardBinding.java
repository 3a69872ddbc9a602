package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.evletor.mivb.mobile.R;

@SuppressWarnings("unchecked")
public class AlertCardBinding extends ActionButtonsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_image_view, 1);
        sViewsWithIds.put(R.id.title_textview, 2);
        sViewsWithIds.put(R.id.subtitle_textview, 3);
        sViewsWithIds.put(R.id.description_text_view, 4);
        sViewsWithIds.put(R.id.know_more_button, 5);
        sViewsWithIds.put(R.id.validate_button, 6);
    }

    public AlertCardBinding(@Nullable e6.g_2 bindingComponent, @NonNull View root) {
        // The 7 is one above the highest index used below (6, validate_button). Index 0 is the
        // root ScrollView, so adding a mapped view means raising this count.
        this(bindingComponent, root, e6.v_2.D(root, 7, null, sViewsWithIds));
    }
    /**
     * Index 5 (know_more_button) and index 6 (validate_button) fill the superclass Button
     * arguments in that order. A wrong view type fails here with ClassCastException.
     */
    private AlertCardBinding(e6.g_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[5]
            , (Button) bindings[6]
            );
        // views without a field of their own are only type-checked
        TextView descriptionTextView = (TextView) bindings[4];
        ImageView mapImageView = (ImageView) bindings[1];
        TextView subtitleTextView = (TextView) bindings[3];
        TextView titleTextView = (TextView) bindings[2];
        ((ScrollView) bindings[0]).setTag(null);
        I(root);
        B();
    }

    /**
     * Replaces the all-ones starting flags with 0x1 before calling G(), so x() reports pending
     * work until g() runs.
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
