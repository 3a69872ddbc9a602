/*
 * Sets up a favorites details layout whose views are exposed but carry no bound values. The
 * constructor maps five views through viewIdMap and hands the recycler view and toolbar to the
 * base class. It also checks that an included offline message, when present, contains its message
 * view. invalidateAll sets a dirty bit and requests a rebind; executeBindings only clears that
 * bit, so hasPendingBindings turns false after the first pass.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.favorite.FavoritesDetailsViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class FavoritesDetailsBinding extends FavoritesBindingBase {
    /**
     * Maps layout view ids to the slots that mapBindings fills; slot 0 is the root and is not
     * listed.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts as -1, with all bits set, until invalidateAll replaces it during construction.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.cl_internet_message, 1);
        viewIdMap.put(R.id.app_bar_layout, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.stops_recycler_view, 4);
    }

    public FavoritesDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 5, null, viewIdMap));
    }

    private FavoritesDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView)bindings[4]
        , (MaterialToolbar)bindings[3]
        );
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        android.view.View internetMessage = (android.view.View) bindings[1];
        // A null means no view with that id was found, and the check is skipped.
        if (internetMessage != null) {
            // Construction fails with the missing view's resource name, so a later lookup of that
            // view never returns null.
            if (internetMessage.findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + internetMessage.getResources().getResourceName(R.id.message_offline));
        }

        ((ConstraintLayout)bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag this class ever sets; executeBindings clears it and hasPendingBindings reports it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so no field change asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if(17 == variableId) {
            // The view model is accepted but nothing in this layout is bound to it.
            FavoritesDetailsViewModel viewModel = (FavoritesDetailsViewModel) variable;
        }

        else {
            // Any id other than 17 returns false, so the caller knows the variable was not taken.
            return false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the pending bit; there is nothing to write to the views.
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}
