package app.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseHistoryViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the purchase history screen. The 2 passed to super matches the two local field
 * ids, 0 and 1, that the subclass handles in onFieldChange.
 */
public abstract class PurchaseHistoryBinding extends ViewDataBinding {

    public PurchaseHistoryBinding(DataBindingComponent bindingComponent, View root, RecyclerView purchaseHistoryRecyclerView, LoadingBindingBase loadingItem, MaterialToolbar toolbar) {
        super(bindingComponent, root, 2);
        this.purchaseHistoryRecyclerView = purchaseHistoryRecyclerView;
        this.loadingItem = loadingItem;
        this.toolbar = toolbar;
    }
    public PurchaseHistoryViewModel viewModel;
    /**
     * Subclasses must store the argument in viewModel; null is allowed.
     */
    public abstract void setViewModel(@Nullable PurchaseHistoryViewModel viewModel);
    public final @NonNull RecyclerView purchaseHistoryRecyclerView;
    public final @NonNull LoadingBindingBase loadingItem;
    public final @NonNull MaterialToolbar toolbar;

}
