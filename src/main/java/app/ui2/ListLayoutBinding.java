/*
 * Abstract binding base holding a recycler view, a loading-error view, a FrameLayout container and
 * a toolbar. It declares no variables, so it only gives typed access to those views.
 */
package app.ui2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.common.LoadingErrorDataView_Old;

public abstract class ListLayoutBinding extends ViewDataBinding {
    public ListLayoutBinding(DataBindingComponent _bindingComponent, View _root,
            RecyclerView recyclerView,
            LoadingErrorDataView_Old loadingError, FrameLayout container,
            Toolbar toolbar) {
        // The base binding registers zero local observable fields.
        super(_bindingComponent, _root, 0);
        this.mRecyclerView = recyclerView;
        this.mLoadingError = loadingError;
        this.mContainer = container;
        this.mToolbar = toolbar;
    }

    public final RecyclerView mRecyclerView;
    public final LoadingErrorDataView_Old mLoadingError;
    public final FrameLayout mContainer;
    public final Toolbar mToolbar;
}
