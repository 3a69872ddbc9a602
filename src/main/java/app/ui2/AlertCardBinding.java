/*
 * Binds the alert card layout. The constructor collects the card's views by index from the id map,
 * passes the two buttons to the superclass and type-checks the rest. No variable feeds any view,
 * so the binding cycle only moves a dirty-flag word: the constructor's invalidateAll() sets it to
 * 0x1 and requests a rebind, and executeBindings() zeroes it without touching a view.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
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

    /**
     * Maps each view id to its slot in the array that mapBindings() builds. Slot 0 is the
     * ScrollView root, so the slots run from 0 to 6.
     */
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

    public AlertCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array length, one more than the top slot 6. A new id above 6 needs this
        // number raised, or its slot falls outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 7, null, sViewsWithIds));
    }
    private AlertCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (the know-more button) and slot 6 (the validate button) go to the superclass in
        // that order. A layout view of another type under either id fails the cast with a
        // ClassCastException.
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
        // Stores this binding as the root view's tag so the binding can be looked up from the view
        // later. The root's own layout tag has just been cleared.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting flags with 0x1 before calling requestRebind(), so hasPendingBindings() reports pending
     * work until executeBindings() runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    /**
     * Takes the lock so the reset is seen by hasPendingBindings(). With no bound values, there is
     * nothing else to write.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
