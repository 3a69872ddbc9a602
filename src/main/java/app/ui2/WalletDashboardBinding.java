/*
 * Binds a wallet dashboard made of a toolbar and three included card layouts, each with its own
 * InfoCardBinding. The constructor sets this binding as the container of each non-null card.
 * invalidateAll(), executeBindings() and hasPendingBindings() each fan out to the three cards, so
 * the whole tree is reset, rebuilt or checked as one. Changes reported through onFieldChange()
 * raise one dirty bit per local field, so this binding is scheduled again.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class WalletDashboardBinding extends ToolbarContentBaseBinding
{
    /**
     * The includes live inside slot 1: the three item_wallet_dashboard layouts take slots 2, 3 and
     * 4 of a seven-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_INDICES;
    
    static {
        (INCLUDES = new ViewDataBinding.IncludedLayouts(7)).setIncludes(1, new String[] { "item_wallet_dashboard", "item_wallet_dashboard", "item_wallet_dashboard" }, new int[] { 2, 3, 4 }, new int[] { R.layout.item_wallet_dashboard, R.layout.item_wallet_dashboard, R.layout.item_wallet_dashboard });
        VIEW_INDICES = new SparseIntArray();
        // The app bar and toolbar come from ids in slots 5 and 6. Slot 0 is the ScrollView root
        // and slot 1 is the ConstraintLayout that holds the cards.
        WalletDashboardBinding.VIEW_INDICES.put(R.id.app_bar_layout, 5);
        WalletDashboardBinding.VIEW_INDICES.put(R.id.toolbar, 6);
    }
    
    public long dirtyFlags;
    
    public WalletDashboardBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 7, WalletDashboardBinding.INCLUDES, WalletDashboardBinding.VIEW_INDICES));
    }
    
    private WalletDashboardBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The cards are read from slots 4, 3 and 2 and the toolbar from slot 6. A slot holding
        // anything else throws ClassCastException.
        super(dataBindingComponent, view, (InfoCardBinding)bindings[4], (InfoCardBinding)bindings[3], (MaterialToolbar)bindings[6], (InfoCardBinding)bindings[2]);
        this.dirtyFlags = -1L;
        final AppBarLayout appBarLayout = (AppBarLayout)bindings[5];
        final ViewDataBinding firstStatusView = this.firstStatusView;
        // Each card's containing binding is pointed back at this binding. A null card is skipped.
        if (firstStatusView != null) {
            setContainedBinding(firstStatusView);
        }
        ((ScrollView)bindings[0]).setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        final ViewDataBinding secondStatusView = this.secondStatusView;
        if (secondStatusView != null) {
            setContainedBinding(secondStatusView);
        }
        final ViewDataBinding thirdStatusView = this.thirdStatusView;
        if (thirdStatusView != null) {
            setContainedBinding(thirdStatusView);
        }
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    /**
     * Bit 0x8 is the only bit not tied to a card. The three cards are reset before requestRebind() runs on
     * this binding.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.thirdStatusView.invalidateAll();
        this.secondStatusView.invalidateAll();
        this.firstStatusView.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 raises bit 0x1, field 1 raises 0x2 and field 2 raises 0x4. Returning true
        // lets the framework schedule a rebind of this binding.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                final InfoCardBinding infoCardBinding = (InfoCardBinding)object;
                // fieldId 0 is the data binding id for a change to all properties. Any other field
                // id falls through to return false, so no rebind is requested.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                break;
            }
            case 1: {
                final InfoCardBinding infoCardBinding2 = (InfoCardBinding)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                break;
            }
            case 0: {
                final InfoCardBinding infoCardBinding3 = (InfoCardBinding)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }
    
    /**
     * Clears this binding's bits first, then runs the pending bindings of each card from third to first.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // executeBindingsOn() runs each card's pending bindings, so the cards are refreshed in the
        // same pass as this binding.
        executeBindingsOn(this.thirdStatusView);
        executeBindingsOn(this.secondStatusView);
        executeBindingsOn(this.firstStatusView);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Example: with this binding's flags at 0 and only the second card dirty, the third-card
        // check returns false and the second-card check returns true.
        if (this.thirdStatusView.hasPendingBindings()) {
            return true;
        }
        if (this.secondStatusView.hasPendingBindings()) {
            return true;
        }
        if (this.firstStatusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Returns true for every id, without storing the value.
        return true;
    }
}
