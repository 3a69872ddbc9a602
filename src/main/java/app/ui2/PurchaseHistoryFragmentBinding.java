/*
 * Binds the purchase history screen: a toolbar, a recycler view and an included full-screen
 * loading layout whose root visibility follows the view model. Setting the view model, or a change
 * of its loading visibility, sets dirty bits and schedules a rebind. executeBindings rereads the
 * ObservableInt, keeps its listener registered at local id 1, applies the visibility and then runs
 * the included binding's pending work. invalidateAll and hasPendingBindings also reach into the
 * included binding, so both are refreshed and checked together.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseHistoryViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 1 is the loading item, 2 the loading visibility, 4 the view model, and 8 is set by
 * invalidateAll.
 */
public class PurchaseHistoryFragmentBinding extends PurchaseHistoryBinding {
    /**
     * Starts with every bit set, until invalidateAll replaces it with 8 during construction.
     */
    public long dirtyFlags = -1L;

    public PurchaseHistoryFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings uses includedLayouts to build the included loading binding into slot 2, and
        // viewIdMap to fill slots 3 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 6, includedLayouts, viewIdMap));
    }

    private PurchaseHistoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView)bindings[5]
        , (LoadingBindingBase)bindings[2]

        , (MaterialToolbar)bindings[4]
        );
        AppBarLayout appBar = (AppBarLayout) bindings[3];

        ((ConstraintLayout) bindings[0]).setTag(null);
        ((CoordinatorLayout) bindings[1]).setTag(null);

        // Link the included loading layout to this binding.
        ViewDataBinding loadingBinding = this.loadingItem;
        // Registering the included binding as contained lets its rebind requests go through this
        // binding.
        if (loadingBinding != null) {
            setContainedBinding(loadingBinding);
        }

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 8 lies in the 0xe mask, so the next pass reapplies the
            // visibility.
            dirtyFlags = 8L;
        }
        // The included binding is invalidated as well, so executeBindingsOn refreshes its views in
        // the same pass.
        loadingItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 1 is the loading visibility that executeBindings registers; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingItem((LoadingBindingBase) object, fieldId);
            case 1:
                return onChangeViewModelLoadingVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 1 is set here, but no mask in executeBindings includes it.
     */
    private boolean onChangeLoadingItem(LoadingBindingBase loadingItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(ObservableInt loadingVisibility, int fieldId) {
        // ObservableInt reports its changes with field id 0; returning true requests a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Id 8 is the same one setViewModel passes to notifyPropertyChanged.
        if(8 == variableId) {
            setViewModel((PurchaseHistoryViewModel) variable);
        }

        else {
            // Any other id returns false, so the caller knows the variable was not taken.
            return false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable PurchaseHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 lies in the 0xe mask, so replacing the view model reapplies the loading
            // visibility.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock lets a change during this pass set fresh bits for
            // another rebind.
            this.dirtyFlags = 0L;
        }

        be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseHistoryViewModel model = viewModel;
        ObservableInt modelLoadingVisibility = null;
        int modelLoadingVisibilityVisibility = 0;

        // 0xe is 2 | 4 | 8, so the visibility is reread when it changed, the view model was
        // replaced, or invalidateAll ran. With a null view model it stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xeL) != 0L) {
            if (model != null) {
                modelLoadingVisibility = model.getLoadingVisibility();
            }
            // Moves the id 1 listener to the current view model's observable, so its later changes
            // reach onFieldChange.
            updateRegistration(1, modelLoadingVisibility);


            if (modelLoadingVisibility != null) {
                modelLoadingVisibilityVisibility = modelLoadingVisibility.get();
            }
        }
        // For example, after only a visibility change dirtyFlags is 2, and 2 & 0xe is 2, so the
        // new value is applied.
        if ((dirtyFlags & 0xeL) != 0L) {
            // The value goes to the included layout's root view, not to views inside it.
            loadingItem.getRoot().setVisibility(modelLoadingVisibilityVisibility);
        }
        // Runs whatever the dirty bits are, so pending changes inside the included binding are
        // executed on every pass.
        executeBindingsOn(loadingItem);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) { return true; }
        }
        // A pending change in the included layout counts as pending for this screen too.
        if(loadingItem.hasPendingBindings()) { return true; }
        return false;
    }

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        // The 6 matches the array size passed to mapBindings.
        includedLayouts = new IncludedLayouts(6);
        // The include sits in the view at slot 1, the CoordinatorLayout, and its binding lands in
        // slot 2.
        includedLayouts.setIncludes(1,
                new String[] {"layout_loading_item_full_screen_center"},
                new int[] {2},
                new int[] {R.layout.layout_loading_item_full_screen_center});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_bar_layout, 3);
        viewIdMap.put(R.id.toolbar, 4);
        // Slots 0 and 1, the root and the coordinator, are not listed here.
        viewIdMap.put(R.id.galvinor_payment_history_recycler_view, 5);
    }
}
