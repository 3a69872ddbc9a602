package app.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseHistoryViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import e6.g_2;
import e6.v_2;

/**
 * Abstract base for the purchase history screen. The 2 passed to super matches the two local field
 * ids, 0 and 1, that the subclass handles in E.
 */
public abstract class PurchaseHistoryBinding extends v_2 {

    public PurchaseHistoryBinding(g_2 bindingComponent, View root, RecyclerView purchaseHistoryRecyclerView, LoadingBindingBase loadingItem, MaterialToolbar toolbar) {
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
