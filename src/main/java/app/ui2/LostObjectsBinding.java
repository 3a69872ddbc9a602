/*
 * Binds the lost-objects screen to a SyncViewModel. Three buttons and the toolbar go to the
 * superclass, three more views become fields here, and the included offline-message layout is
 * checked for its required child. setViewModel() stores the model, marks bit 0x1 dirty and
 * requests a rebind. executeBindings() then snapshots and clears the flags, points three reusable
 * listener objects at the model and attaches them to the buttons. Each listener, when clicked,
 * sets TRUE on one of the model's three click values, so clicks reach the model only through those
 * values.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.setting.LoadingButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import preference.SyncViewModel;

@SuppressWarnings("unchecked")
public class LostObjectsBinding extends ToolbarBaseBinding  {

    /**
     * Slot 0 (the root) and slots 1 to 3 (the three buttons) are not in this map. mapBindings()
     * fills them from the views' binding tags, which is why the constructor clears those tags
     * afterwards.
     */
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
        sViewsWithIds.put(R.id.tv_delay_modal_description, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.submit_button, 13);
    }
    // the views the screen's code (LostAndFoundFragment) reads: the office address text, the choices' detail
    // container and the submit button
    public final TextView tvDelayModalDescription;
    public final LinearLayout container;
    public final LoadingButton submitButton;
    /**
     * Cached listener, created on the first rebind that has a non-null model and reused for every
     * later model.
     */
    @Nullable
    public LostObjectsBinding.FirstButtonClickListener mViewModelFirstButtonClickListener;
    @Nullable
    public LostObjectsBinding.SecondButtonClickListener mViewModelSecondButtonClickListener;
    @Nullable
    public LostObjectsBinding.ThirdButtonClickListener mViewModelThirdButtonClickListener;

    public LostObjectsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots: 0 for the root, 1 to 3 from the buttons' tags, and 4 to 13 from
        // the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 14, null, sViewsWithIds));
    }
    private LostObjectsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes firstButton, slot 2 becomes secondButton and slot 1 becomes thirdButton.
        // The tag order runs opposite to the field order.
        super(bindingComponent, root
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (MaterialToolbar) bindings[6]
            );
        this.tvDelayModalDescription = (TextView) bindings[11];
        this.container = (LinearLayout) bindings[12];
        this.submitButton = (LoadingButton) bindings[13];
        // views without a field of their own are only type-checked
        AppBarLayout appBarLayout = (AppBarLayout) bindings[5];
        // The included layout is mapped as a plain view. When it is present, it must contain
        // message_offline, or construction fails with a NullPointerException that names the
        // missing resource.
        Object clInternetMessage = bindings[4];
        if (clInternetMessage != null) {
            if (((View) clInternetMessage).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) clInternetMessage).getResources().getResourceName(R.id.message_offline));
        }
        FrameLayout hardToIdentifyDivider = (FrameLayout) bindings[10];
        FrameLayout lostSinceAWhileDivider = (FrameLayout) bindings[9];
        FrameLayout recentlyLostDivider = (FrameLayout) bindings[8];
        RelativeLayout titleLayout = (RelativeLayout) bindings[7];
        // The binding tags that let mapBindings() find these buttons are cleared now that the
        // references are held.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the first rebind sees bit 0x2 and wires the
        // buttons even before any model is set. With no model, each button receives a null
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 35 routes to setViewModel, which passes the same id to notifyPropertyChanged(). Any other id returns
        // false.
        if (35 == variableId) {
            setViewModel((SyncViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before taking the lock, then ORs in bit 0x1 so a pending 0x2 from
     * invalidateAll() is kept. For example, the flags are 0x2 after construction, setViewModel(vm)
     * makes them 0x3, and the next executeBindings() sees 0x3 & 0x3 != 0.
     */
    @Override
    public final void setViewModel(@Nullable SyncViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed inside the lock, and the model is read after it. A
        // setViewModel() call arriving during this pass therefore sets 0x1 again and gets a rebind
        // of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SyncViewModel viewModel = mViewModel;
        // These stay null unless a model is present. Passing null to setOnClickListener() below
        // then removes any listener that an earlier model left on the buttons.
        LostObjectsBinding.FirstButtonClickListener viewModelFirstButtonClickListener = null;
        LostObjectsBinding.SecondButtonClickListener viewModelSecondButtonClickListener = null;
        LostObjectsBinding.ThirdButtonClickListener viewModelThirdButtonClickListener = null;

        // Mask 0x3 covers bit 0x1 (view model) and bit 0x2 (set by invalidateAll()), so the constructor's invalidateAll()
        // call also wires the buttons.
        if ((dirtyFlags & 0x3L) != 0) {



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
        // Every pass that meets the mask reassigns all three buttons together, since all three
        // listeners come from the same model.
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstButton.setOnClickListener(viewModelFirstButtonClickListener);
            this.secondButton.setOnClickListener(viewModelSecondButtonClickListener);
            this.thirdButton.setOnClickListener(viewModelThirdButtonClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ThirdButtonClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned on every executeBindings() pass with a non-null view model. The listener is attached only in
         * that case, so value is non-null while attached.
         */
        public SyncViewModel value;

        /**
         * Ignores the clicked view and always writes TRUE. This class never writes FALSE back, so
         * repeated clicks repeat the same value.
         */
        @Override
        public final void onClick(android.view.View arg0) {
            this.value.thirdButtonClicked.setValue(Boolean.TRUE);
        }
    }
    /**
     * Works the same way as ThirdButtonClickListener, but is attached to secondButton and writes
     * TRUE to secondButtonClicked.
     */
    public static class SecondButtonClickListener implements android.view.View.OnClickListener{
        public SyncViewModel value;

        @Override
        public final void onClick(android.view.View arg0) {
            this.value.secondButtonClicked.setValue(Boolean.TRUE);
        }
    }
    /**
     * Attached to firstButton (slot 3), and writes TRUE to firstButtonClicked when clicked.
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
