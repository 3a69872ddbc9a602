/*
 * Binds the onboarding screen: a FrameLayout root holding a views root, a ViewPager2, skip and
 * next buttons, a dots indicator and a ComposeView, all found through viewIdMap and handed to
 * OnboardingPagerBinding. No field is observed, so onFieldChange ignores every slot and
 * executeBindings has no view to update and only clears dirtyFlags. setVariable recognizes only id
 * 69; dirtyFlags matters only for hasPendingBindings between construction or invalidateAll and the
 * next pass.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.onboarding.OnBoardingViewModel;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OnBoardingBinding extends OnboardingPagerBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    // Maps the ids of views without bindings to their index in the bound views array.
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.views_root, 1);
        viewIdMap.put(R.id.view_pager, 2);
        viewIdMap.put(R.id.skip_button, 3);
        viewIdMap.put(R.id.pager_indicator, 4);
        viewIdMap.put(R.id.next_button, 5);
        viewIdMap.put(R.id.compose_view, 6);
    }

    public OnBoardingBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component,view, 7, null, viewIdMap));
    }

    private OnBoardingBinding(DataBindingComponent component, View view, Object[] values) {
        // The parent's parameter order is the reverse of the array order: compose view 6, next
        // button 5, indicator 4, skip button 3, pager 2 and views root 1.
        super(component, view, (ComposeView) values[6], (Button) values[5], (DotsIndicator) values[4], (Button) values[3], (ViewPager2) values[2], (ConstraintLayout) values[1]);
        dirtyFlags = -1L;

        ((FrameLayout) values[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() true until executeBindings() clears it.
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            default:
                return (false);

        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (69 == variableId) {
            // A value of another type for id 69 fails this cast with a ClassCastException; every
            // other id returns false.
            OnBoardingViewModel castedVariable = (OnBoardingViewModel) variable;
        } else
            variableSet = false;

        return (variableSet);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

}
