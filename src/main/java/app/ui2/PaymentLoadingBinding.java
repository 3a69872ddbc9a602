package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.airbnb.lottie.LottieAnimationView;

import e6.g_2;
import e6.v_2;

public class PaymentLoadingBinding extends BindingBase {
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 plus the root at slot 0 give the array size of 4 passed above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.loading_icon_animation_view, 1);
        sViewsWithIds.put(R.ViewIds.title_payment_loading_text_view, 2);
        sViewsWithIds.put(R.ViewIds.description_payment_loading_text_view, 3);
    }

    public PaymentLoadingBinding(g_2 bindingComponent, View root) {
        this(bindingComponent, root, v_2.D(root, 4, null, sViewsWithIds));
    }

    private PaymentLoadingBinding(g_2 bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0);
        TextView descriptionView = (TextView) bindings[3];
        LottieAnimationView loadingIconView = (LottieAnimationView) bindings[1];
        TextView titleView = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    @Override
    public final void B() {
        // Resets to the single dirty bit.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final void g() {
        synchronized (this) {
            // Only clears the flag, because no view here is bound to a value.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean J(int index, Object item) {
        // Every variable id is accepted and the value is dropped.
        return true;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        // No observed fields, so change notices are ignored.
        return false;
    }
}
