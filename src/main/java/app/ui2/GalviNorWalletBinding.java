/*
 * Binds a screen layout with a toolbar, a scrolling set of cards and buttons, a camera frame and a
 * snackbar view, none of which receive values. Twenty views are located through the id map and an
 * included loading layout, but only the root container and the loading binding are handed to
 * ContainerBinding. The only change observed is local field 0, whose notifications set bit 0x1 and
 * trigger a rebind. invalidateAll(), hasPendingBindings() and executeBindings() each also act on
 * the included loading binding, so that child is refreshed and flushed with this one.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.SnackBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unchecked")
public class GalviNorWalletBinding extends ContainerBinding  {

    /**
     * The container at slot 0 includes the loading layout, whose binding fills slot 1; the other
     * eighteen views are found by id at slots 2 to 19.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0
            , new String[] {"layout_loading_item_full_screen_center"}
            , new int[] {1}
            , new int[] {R.layout.layout_loading_item_full_screen_center});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.galvinor_wallet_scroll_view, 4);
        sViewsWithIds.put(R.id.galvinor_wallet_scroll_view_constraint_layout, 5);
        sViewsWithIds.put(R.id.active_title_card_view, 6);
        sViewsWithIds.put(R.id.active_title_card_layout, 7);
        sViewsWithIds.put(R.id.active_title_card_text_view, 8);
        sViewsWithIds.put(R.id.active_title_empty_text_view, 9);
        sViewsWithIds.put(R.id.active_subtitle_empty_text_view, 10);
        sViewsWithIds.put(R.id.active_title_layout, 11);
        sViewsWithIds.put(R.id.subscriptions_card_view, 12);
        sViewsWithIds.put(R.id.available_title_card_layout, 13);
        sViewsWithIds.put(R.id.buy_ticket_button, 14);
        sViewsWithIds.put(R.id.available_title_layout, 15);
        sViewsWithIds.put(R.id.available_title_text_view, 16);
        sViewsWithIds.put(R.id.camera_framelayout, 17);
        sViewsWithIds.put(R.id.toggle_light_button, 18);
        sViewsWithIds.put(R.id.snackbar_view, 19);
    }
    public long mDirtyFlags = -1L;

    public GalviNorWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 20, sIncludes, sViewsWithIds));
    }

    private GalviNorWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast checks a slot's view type as the screen is built; a layout with another view
        // type at that slot fails here with ClassCastException.
        super(bindingComponent, root, (ConstraintLayout) bindings[0]
            , (LoadingBindingBase) bindings[1]
            );
        final TextView activeSubtitleEmptyTextView = (TextView) bindings[10];
        final ConstraintLayout activeTitleCardLayout = (ConstraintLayout) bindings[7];
        final TextView activeTitleCardTextView = (TextView) bindings[8];
        final CardView activeTitleCardView = (CardView) bindings[6];
        final TextView activeTitleEmptyTextView = (TextView) bindings[9];
        final LinearLayout activeTitleLayout = (LinearLayout) bindings[11];
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        final ConstraintLayout availableTitleCardLayout = (ConstraintLayout) bindings[13];
        final LinearLayout availableTitleLayout = (LinearLayout) bindings[15];
        final TextView availableTitleTextView = (TextView) bindings[16];
        final NestedScrollView galvinorWalletScrollView = (NestedScrollView) bindings[4];
        final ConstraintLayout galvinorWalletScrollViewConstraintLayout = (ConstraintLayout) bindings[5];
        final Button buyTicketButton = (Button) bindings[14];
        final FrameLayout walletCameraLayout = (FrameLayout) bindings[17];
        final SnackBarView snackbarView = (SnackBarView) bindings[19];
        final CardView subscriptionsCardView = (CardView) bindings[12];
        final FloatingActionButton walletToggleLightButtonLayout = (FloatingActionButton) bindings[18];
        final MaterialToolbar walletToolbar = (MaterialToolbar) bindings[3];
        ((ConstraintLayout) container).setTag(null);
        // Registering the included binding routes any rebind it requests through this binding.
        ViewDataBinding mboundView1 = (LoadingBindingBase) this.loadingInclude;
        if (mboundView1 != null) {
            setContainedBinding(mboundView1);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, while 0x1 is left for changes reported through
                // onChangeContainer(). The included loading binding is invalidated too, so its own
                // views are rebound in the same pass.
                mDirtyFlags = 0x2L;
        }
        ((LoadingBindingBase) loadingInclude).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (((LoadingBindingBase) loadingInclude).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one routed; any other id returns false, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeContainer((LoadingBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainer(LoadingBindingBase Container, int fieldId) {
        // Only fieldId 0 marks this binding dirty, and returning true lets ViewDataBinding request
        // a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no views of its own to write, the pass only clears the bits and executes the
        // included loading binding.
        executeBindingsOn(((LoadingBindingBase) loadingInclude));
    }
}
