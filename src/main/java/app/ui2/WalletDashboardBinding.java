package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Screen with three nested InfoCardBinding cards. Its own state is only dirty bits; the cards
 * carry the content.
 */
public class WalletDashboardBinding extends ToolbarContentBaseBinding
{
    /**
     * Slots 2, 3 and 4 each take item_wallet_dashboard under the layout at slot 1, and the
     * constructor reads them back as the three InfoCardBinding arguments. With the app bar at 5
     * and the toolbar at 6, that makes 7 slots.
     */
    public static final e6.r_2 INCLUDES;
    public static final SparseIntArray VIEW_INDICES;
    
    static {
        (INCLUDES = new e6.r_2(7)).a(1, new String[] { "item_wallet_dashboard", "item_wallet_dashboard", "item_wallet_dashboard" }, new int[] { 2, 3, 4 }, new int[] { R.layout.item_wallet_dashboard, R.layout.item_wallet_dashboard, R.layout.item_wallet_dashboard });
        VIEW_INDICES = new SparseIntArray();
        WalletDashboardBinding.VIEW_INDICES.put(R.ViewIds.app_bar_layout, 5);
        WalletDashboardBinding.VIEW_INDICES.put(R.ViewIds.toolbar, 6);
    }
    
    public long dirtyFlags;
    
    public WalletDashboardBinding(final e6.g_2 dataBindingComponent, final View view) {
        this(dataBindingComponent, view, e6.v_2.D(view, 7, WalletDashboardBinding.INCLUDES, WalletDashboardBinding.VIEW_INDICES));
    }
    
    private WalletDashboardBinding(final e6.g_2 dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, (InfoCardBinding)bindings[4], (InfoCardBinding)bindings[3], (MaterialToolbar)bindings[6], (InfoCardBinding)bindings[2]);
        this.dirtyFlags = -1L;
        final AppBarLayout appBarLayout = (AppBarLayout)bindings[5];
        final e6.v_2 firstStatusView = this.firstStatusView;
        // Each card's j is pointed back at this binding. A null card is skipped.
        if (firstStatusView != null) {
            firstStatusView.j = this;
        }
        ((ScrollView)bindings[0]).setTag((Object)null);
        ((ConstraintLayout)bindings[1]).setTag((Object)null);
        final e6.v_2 secondStatusView = this.secondStatusView;
        if (secondStatusView != null) {
            secondStatusView.j = this;
        }
        final e6.v_2 thirdStatusView = this.thirdStatusView;
        if (thirdStatusView != null) {
            thirdStatusView.j = this;
        }
        this.I(view);
        this.B();
    }
    
    /**
     * Bit 0x8 is the only bit not tied to a card. The three cards are reset before G() runs on
     * this binding.
     */
    @Override
    public final void B() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.thirdStatusView.B();
        this.secondStatusView.B();
        this.firstStatusView.B();
        this.G();
    }
    
    /**
     * Each local field owns one dirty bit: 0 maps to 0x1, 1 to 0x2 and 2 to 0x4. Only fieldId 0
     * sets the bit; any other fieldId breaks out and returns false.
     */
    @Override
    public final boolean E(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                final InfoCardBinding infoCardBinding = (InfoCardBinding)object;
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
     * Clears this binding's bits first, then runs j() on each card from third to first.
     */
    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.thirdStatusView.j();
        this.secondStatusView.j();
        this.firstStatusView.j();
    }
    
    /**
     * True if this binding or any card has pending bits. Checking stops at the first card that
     * reports true.
     */
    @Override
    public final boolean x() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.thirdStatusView.x()) {
            return true;
        }
        if (this.secondStatusView.x()) {
            return true;
        }
        if (this.firstStatusView.x()) {
            return true;
        }
        return false;
    }
    
    /**
     * Accepts every variable id and stores nothing.
     */
    @Override
    public final boolean J(final int variableId, final Object variable) {
        return true;
    }
}
