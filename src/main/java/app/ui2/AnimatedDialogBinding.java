/*
 * Connects the animated dialog layout to its binding object: mapBindings collects the root and the
 * four views with ids into a slot array, the OK button from slot 4 goes to DialogBinding, and the
 * root is tagged with this binding. The layout has no variables or observed fields, so
 * setVariable, onFieldChange and executeBindings change no view. mDirtyFlags only tracks whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.airbnb.lottie.LottieAnimationView;

public class AnimatedDialogBinding extends DialogBinding  {

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so the
     * count of 5 passed there is one more than the highest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.animation_view, 1);
        sViewsWithIds.put(R.id.title_description_text_view, 2);
        sViewsWithIds.put(R.id.description_text_view, 3);
        sViewsWithIds.put(R.id.ok_button, 4);
    }

    public AnimatedDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 5, null, sViewsWithIds));
    }
    private AnimatedDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[4]
            );
        LottieAnimationView animationView = (LottieAnimationView) bindings[1];
        TextView descriptionTextView = (TextView) bindings[3];
        TextView titleDescriptionTextView = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's own tag was cleared on the line above; setRootTag now stores this binding on
        // the root, so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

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
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
