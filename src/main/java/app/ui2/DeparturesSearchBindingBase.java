/*
 * Exposes the departures search screen's list, search box and toolbar, and declares setViewModel.
 * OtherOperatorsDeparturesBinding implements it by storing the model and requesting a rebind. The
 * 0 passed to the super constructor means no observable field is tracked.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesViewModel;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class DeparturesSearchBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final MaterialToolbar toolbar;
    public OtherOperatorsDeparturesViewModel viewModel;
    
    public DeparturesSearchBindingBase(final DataBindingComponent dataBindingComponent, final View view, final RecyclerView recyclerView, final SearchView searchView, final MaterialToolbar toolbar) {
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }
    
    public abstract void setViewModel(final OtherOperatorsDeparturesViewModel viewModel);
}
