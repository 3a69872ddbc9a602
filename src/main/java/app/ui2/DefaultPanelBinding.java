/*
 * Concrete binding for the default panel layout. The constructor has mapBindings() walk the
 * inflated tree into a 21-slot array using the id map. It casts thirteen slots into the superclass
 * fields, keeps the empty-favorites placeholder and the empty-address layout as fields of its own,
 * and only type-checks the remaining views. setVariable() recognises one variable id, but
 * executeBindings() writes to no view, so each rebind just clears the dirty flags that
 * invalidateAll() set.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.FakeSearchBarView;
import be.evletor.mivb.mobile.core.presentation.HeaderView;
import be.evletor.mivb.mobile.dashboard.DefaultPanelViewModel;
import be.evletor.mivb.mobile.disruption.DisruptionHighPriorityView;

@SuppressWarnings("unchecked")
public class DefaultPanelBinding extends DefaultPanelBaseBinding  {

    /**
     * Ids take slots 1 to 20. Slot 0 is not listed because mapBindings() places the root there.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_background_view, 1);
        sViewsWithIds.put(R.id.drag_view, 2);
        sViewsWithIds.put(R.id.itinerary_search_bar, 3);
        sViewsWithIds.put(R.id.main_message, 4);
        sViewsWithIds.put(R.id.sign_in_group, 5);
        sViewsWithIds.put(R.id.sign_in_background_view, 6);
        sViewsWithIds.put(R.id.sign_in_button, 7);
        sViewsWithIds.put(R.id.close_sign_in_button, 8);
        sViewsWithIds.put(R.id.empty_addresses_button, 9);
        sViewsWithIds.put(R.id.addresses_recycler_view, 10);
        sViewsWithIds.put(R.id.spacer, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.favorite_stops_recycler_view, 13);
        sViewsWithIds.put(R.id.manage_favorites_button, 14);
        sViewsWithIds.put(R.id.nearby_header_view, 15);
        sViewsWithIds.put(R.id.empty_nearby_stops_text_view, 16);
        sViewsWithIds.put(R.id.nearby_stops_recycler_view, 17);
        sViewsWithIds.put(R.id.nearby_location_request_compose_view, 18);
        sViewsWithIds.put(R.id.empty_favorites_placeholder, 19);
        sViewsWithIds.put(R.id.empty_address_layout, 20);
    }

    public DefaultPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one above the highest index used (20, the empty-address card), and index 0 is the root
        // ConstraintLayout. Adding an id to the map means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 21, null, sViewsWithIds));
    }
    private DefaultPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type that the layout declares under that slot's id. A
        // mismatch throws ClassCastException while the binding is being built.
        super(bindingComponent, root
            , (RecyclerView) bindings[10]
            , (ImageButton) bindings[8]
            , (Button) bindings[9]
            , (TextView) bindings[16]
            , (RecyclerView) bindings[13]
            , (FakeSearchBarView) bindings[3]
            , (DisruptionHighPriorityView) bindings[4]
            , (Button) bindings[14]
            , (HeaderView) bindings[15]
            , (ComposeView) bindings[18]
            , (RecyclerView) bindings[17]
            , (Button) bindings[7]
            , (Group) bindings[5]
            );
        // These two slots are cast only to View, so the layout may use any view type for them.
        this.emptyFavoritesPlaceholder = (View) bindings[19];
        this.emptyAddressLayout = (View) bindings[20];
        // views without a field of their own are only type-checked
        View dragView = (View) bindings[2];
        View headerBackgroundView = (View) bindings[1];
        NestedScrollView scrollView = (NestedScrollView) bindings[12];
        View signInBackgroundView = (View) bindings[6];
        View spacer = (View) bindings[11];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view's tag after the root's layout tag was cleared
        // above. Both steps must come before invalidateAll(), which schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, so hasPendingBindings() stays true until executeBindings() writes 0.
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
        // Variable id 12 is the one this layout accepts. setVariable() returns true for it and
        // false for any other id; true signals that the variable belongs to this binding.
        if (12 == variableId) {
            DefaultPanelViewModel defaultPanelViewModel = (DefaultPanelViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
        // Zeroing under the same lock that invalidateAll() uses means a concurrent invalidate
        // either lands before the reset or leaves 0x2 set and schedules its own rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /** Shown on NoFavoriteException / AddressNotFoundException (DefaultPanelFragment). */
    @NonNull
    public final View emptyFavoritesPlaceholder;
    /**
     * Kept as a field, unlike the other unlisted views, so the screen's code can reach the
     * empty-address view directly.
     */
    @NonNull
    public final View emptyAddressLayout;
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
