/*
 * Binds a payment loading screen: a ConstraintLayout holding an animation view and two text views
 * for a title and a description. It has no variables and no observed fields. Its whole state is
 * one dirty flag that invalidateAll sets and executeBindings clears, and the binding writes no
 * view.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PaymentLoadingBinding extends BindingBase {
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 by id; the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_icon_animation_view, 1);
        sViewsWithIds.put(R.id.title_payment_loading_text_view, 2);
        sViewsWithIds.put(R.id.description_payment_loading_text_view, 3);
    }

    public PaymentLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, sViewsWithIds));
    }

    private PaymentLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that there are no observed local fields.
        super(
                bindingComponent,
                root,
                0);
        // The child views are cast here but not stored in fields, so they cannot be reached
        // through this binding.
        TextView descriptionView = (TextView) bindings[3];
        LottieAnimationView loadingIconView = (LottieAnimationView) bindings[1];
        TextView titleView = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because a pass has nothing to bind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int index, Object item) {
        // Accepts any variable id without storing the item.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change notice is rejected.
        return false;
    }
}
