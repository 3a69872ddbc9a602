/*
 * Abstract holder for a dashboard's views: a RecyclerView, a header panel, a flexbox area, a
 * constraint container and an accept button. All five are handed in by the caller and stay fixed
 * for the binding's lifetime. Passing 0 to the superclass declares no observed local fields.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel;
import be.evletor.mivb.mobile.dashboard.HeaderPanelView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DashboardBinding extends ViewDataBinding {
    public final RecyclerView mRecyclerView;

    public final HeaderPanelView mHeaderPanel;

    public final FlexboxLayout mFlexboxLayout;

    public final ConstraintLayout mContainer;

    public final Button mAcceptButton;

    public DashboardFragmentViewModel mViewModel;

    /**
     * The views arrive already found, so this class does no view lookups of its own.
     */
    public DashboardBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, HeaderPanelView headerOne, FlexboxLayout flexboxLayout, ConstraintLayout container, Button acceptButton) {
        super(bindingComponent, root, 0);

        this.mRecyclerView = recyclerView;
        this.mHeaderPanel = headerOne;

        this.mFlexboxLayout = flexboxLayout;
        this.mContainer = container;
        this.mAcceptButton = acceptButton;
    }

    public abstract void setViewModel(DashboardFragmentViewModel viewModel);
}
