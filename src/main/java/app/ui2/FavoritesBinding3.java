/*
 * Binds a layout with an app bar, toolbar, tab layout, view pager, snack bar view and an included
 * offline message layout, without setting any values from a model. The constructor first runs
 * mapViews, which maps seven slots and checks the included message layout, then hands the tab
 * layout, pager and toolbar to the superclass. invalidateAll sets bit 1 and requests a rebind, and
 * executeBindings only clears the flags. setVariable accepts variable id 69, casting the value to
 * FavoritesViewModel, and rejects other ids.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;


import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.SnackBarView;
import be.evletor.mivb.mobile.favorite.FavoritesViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public class FavoritesBinding3 extends TabsBinding {
    /**
     * Ids for slots 1 to 6; slot 0 is the root, hence seven slots in mapViews.
     */
    public static final SparseIntArray FAVORITES_VIEW_IDS;
    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces it with 2, and executeBindings() clears it
     * to 0.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        FAVORITES_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.cl_internet_message, 1);
        sparseIntArray.put(R.id.app_bar_layout, 2);
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.favorites_tab_layout, 4);
        sparseIntArray.put(R.id.favorites_view_pager, 5);
        sparseIntArray.put(R.id.snackBar, 6);
    }

    public FavoritesBinding3(DataBindingComponent dataBindingComponent, View view) {
        // The static helper is needed because Java allows work before the this(...) call only
        // inside its argument expressions.
        this(dataBindingComponent, view, mapViews(dataBindingComponent, view));
    }

    private FavoritesBinding3(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order matters: slots 4, 5 and 3 go to the superclass as tab layout, pager and
        // toolbar.
        super(dataBindingComponent, view, (TabLayout) bindings[4], (ViewPager2) bindings[5], (MaterialToolbar) bindings[3]);
        SnackBarView snackBar = (SnackBarView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Maps the layout's views and binds the included internet message layout before the super constructor runs.
    private static Object[] mapViews(DataBindingComponent dataBindingComponent, View view) {
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent,view, 7, null, FAVORITES_VIEW_IDS);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        Object internetMessage = bindings[1];
        // The included layout may be absent from the mapped views; only when it is present must it
        // contain the offline message view.
        if (internetMessage != null) {
            // Throws during construction, naming the missing id through its resource name, so a
            // broken include is reported before any binding pass.
            if (((View) internetMessage).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) internetMessage).getResources().getResourceName(R.id.message_offline));
        }
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any other id returns false; for id 69 a non-null value of another type throws
        // ClassCastException at the cast.
        if (69 != variableId) {
            return false;
        }
        FavoritesViewModel viewModel = (FavoritesViewModel) value;
        return true;
    }
}
