package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import in.ViewBindingWrapper;
import preference.SyncViewModel;

@SuppressWarnings("unchecked")
public class LostObjectsBinding extends ToolbarBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_internet_message, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.title_layout, 7);
        sViewsWithIds.put(R.id.recently_lost_divider, 8);
        sViewsWithIds.put(R.id.lost_since_a_while_divider, 9);
        sViewsWithIds.put(R.id.hardToIdentify_divider, 10);
    }
    @Nullable
    public LostObjectsBinding.FirstButtonClickListener mViewModelFirstButtonClickListener;
    @Nullable
    public LostObjectsBinding.SecondButtonClickListener mViewModelSecondButtonClickListener;
    @Nullable
    public LostObjectsBinding.ThirdButtonClickListener mViewModelThirdButtonClickListener;

    public LostObjectsBinding(@Nullable e6.g_2 bindingComponent, @NonNull View root) {
        // 11 is one above the highest mapped index (10). Indices 1 to 3, the buttons, are not in
        // the map but are still read below.
        this(bindingComponent, root, e6.v_2.D(root, 11, null, sViewsWithIds));
    }
    private LostObjectsBinding(e6.g_2 bindingComponent, View root, Object[] bindings) {
        // Buttons are passed in reverse index order: first is bindings[3], second is bindings[2],
        // third is bindings[1].
        super(bindingComponent, root
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (MaterialToolbar) bindings[6]
            );
        // views without a field of their own are only type-checked
        AppBarLayout appBarLayout = (AppBarLayout) bindings[5];
        // Index 4 may be null, so the included layout is bound only when present.
        Object clInternetMessage = bindings[4];
        if (clInternetMessage != null) {
            ViewBindingWrapper.bind((View) clInternetMessage);
        }
        FrameLayout hardToIdentifyDivider = (FrameLayout) bindings[10];
        FrameLayout lostSinceAWhileDivider = (FrameLayout) bindings[9];
        FrameLayout recentlyLostDivider = (FrameLayout) bindings[8];
        RelativeLayout titleLayout = (RelativeLayout) bindings[7];
        // Tags are cleared on the three buttons and the root; the other views keep theirs.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.thirdButton.setTag(null);
        I(root);
        B();
    }

    @Override
    public final void B() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 35 routes to setViewModel, which passes the same id to d(). Any other id returns
        // false.
        if (35 == variableId) {
            setViewModel((SyncViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable SyncViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        d(35);
        G();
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
        // Flags are copied and zeroed under the lock, so a setViewModel during this pass leaves
        // bit 0x1 set for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SyncViewModel viewModel = mViewModel;
        LostObjectsBinding.FirstButtonClickListener viewModelFirstButtonClickListener = null;
        LostObjectsBinding.SecondButtonClickListener viewModelSecondButtonClickListener = null;
        LostObjectsBinding.ThirdButtonClickListener viewModelThirdButtonClickListener = null;

        // Mask 0x3 covers bit 0x1 (view model) and bit 0x2 (set by B()), so the constructor's B()
        // call also wires the buttons.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all three listeners stay null, and the block below
                // removes the buttons' click handlers.
                if (viewModel != null) {
                    // listeners are created once and pointed at the current view model
                    viewModelFirstButtonClickListener = mViewModelFirstButtonClickListener;
                    if (viewModelFirstButtonClickListener == null) {
                        viewModelFirstButtonClickListener = new LostObjectsBinding.FirstButtonClickListener();
                        mViewModelFirstButtonClickListener = viewModelFirstButtonClickListener;
                    }
                    viewModelFirstButtonClickListener.value = viewModel;
                    viewModelSecondButtonClickListener = mViewModelSecondButtonClickListener;
                    if (viewModelSecondButtonClickListener == null) {
                        viewModelSecondButtonClickListener = new LostObjectsBinding.SecondButtonClickListener();
                        mViewModelSecondButtonClickListener = viewModelSecondButtonClickListener;
                    }
                    viewModelSecondButtonClickListener.value = viewModel;
                    viewModelThirdButtonClickListener = mViewModelThirdButtonClickListener;
                    if (viewModelThirdButtonClickListener == null) {
                        viewModelThirdButtonClickListener = new LostObjectsBinding.ThirdButtonClickListener();
                        mViewModelThirdButtonClickListener = viewModelThirdButtonClickListener;
                    }
                    viewModelThirdButtonClickListener.value = viewModel;
                }
        }
        // Uses the same mask, so setOnClickListener is called even when the listeners are null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstButton.setOnClickListener(viewModelFirstButtonClickListener);
            this.secondButton.setOnClickListener(viewModelSecondButtonClickListener);
            this.thirdButton.setOnClickListener(viewModelThirdButtonClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ThirdButtonClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned on every g() pass with a non-null view model. The listener is attached only in
         * that case, so value is non-null while attached.
         */
        public SyncViewModel value;

        @Override
        public final void onClick(android.view.View arg0) {
            // Each click sets TRUE again, even when the value is already TRUE.
            this.value.thirdButtonClicked.setValue(Boolean.TRUE);
        }
    }
    /**
     * Same pattern as the third listener, writing secondButtonClicked instead.
     */
    public static class SecondButtonClickListener implements android.view.View.OnClickListener{
        public SyncViewModel value;

        @Override
        public final void onClick(android.view.View arg0) {
            this.value.secondButtonClicked.setValue(Boolean.TRUE);
        }
    }
    /**
     * Same pattern as the third listener, writing firstButtonClicked instead.
     */
    public static class FirstButtonClickListener implements android.view.View.OnClickListener{
        public SyncViewModel value;

        @Override
        public final void onClick(android.view.View arg0) {
            this.value.firstButtonClicked.setValue(Boolean.TRUE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
