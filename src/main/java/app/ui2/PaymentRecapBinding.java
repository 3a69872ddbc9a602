/*
 * Binds a payment recap screen whose layout holds a toolbar, a terms check box, a pay button, a
 * compose view and an included full-screen loading layout. The screen binds no variables of its
 * own; its one dynamic piece is the included loading binding, attached as a contained binding so
 * invalidation and pending-binding checks are forwarded to it. Dirty bit 1 marks a change reported
 * by the included binding and bit 2 a full invalidation; executeBindings clears both and passes
 * the work on to the included binding.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.SnackBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;


public class PaymentRecapBinding extends CheckBoxToolbarBinding {
    /**
     * Twenty slots in the mapped array; slot 1 receives the binding of the included loading
     * layout, which sits inside the root view at slot 0.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(20);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_loading_item_full_screen_center"}, new int[]{1},
                new int[]{R.layout.layout_loading_item_full_screen_center});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 19 are found by view id; the constructor reads them back by these numbers, so
        // the two must change together.
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recap_scroll_view, 4);
        sViewsWithIds.put(R.id.vertical_linear_layout, 5);
        sViewsWithIds.put(R.id.purchase_layout, 6);
        sViewsWithIds.put(R.id.intersection_start_image_view, 7);
        sViewsWithIds.put(R.id.separator_view, 8);
        sViewsWithIds.put(R.id.intersection_end_image_view, 9);
        sViewsWithIds.put(R.id.horizontal_linear_layout, 10);
        sViewsWithIds.put(R.id.total_text_view, 11);
        sViewsWithIds.put(R.id.panel_payment_view, 12);
        sViewsWithIds.put(R.id.tos_check_box, 13);
        sViewsWithIds.put(R.id.tos_text_view, 14);
        sViewsWithIds.put(R.id.pay_button_layout, 15);
        sViewsWithIds.put(R.id.pay_button, 16);
        sViewsWithIds.put(R.id.disclaimer_textview, 17);
        sViewsWithIds.put(R.id.snackbar_view, 18);
        sViewsWithIds.put(R.id.compose_view, 19);
    }

    public PaymentRecapBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 20, sIncludes, sViewsWithIds));
    }

    private PaymentRecapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets the compose view, pay button, included loading binding, purchase layout,
        // toolbar, terms check box, terms text and total text; each cast must match the layout or
        // construction throws ClassCastException.
        super(bindingComponent, root, (ComposeView) bindings[19], (Button) bindings[16],
                (LoadingBindingBase) bindings[1], (LinearLayout) bindings[6], (MaterialToolbar) bindings[3],
                (MaterialCheckBox) bindings[13], (TextView) bindings[14], (TextView) bindings[11]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        TextView disclaimerTextView = (TextView) bindings[17];
        LinearLayout horizontalLinearLayout = (LinearLayout) bindings[10];
        ImageView intersectionEndImageView = (ImageView) bindings[9];
        ImageView intersectionStartImageView = (ImageView) bindings[7];
        View panelPaymentView = (View) bindings[12];
        FrameLayout payButtonLayout = (FrameLayout) bindings[15];
        ScrollView recapScrollView = (ScrollView) bindings[4];
        ImageView separatorView = (ImageView) bindings[8];
        SnackBarView snackBarView = (SnackBarView) bindings[18];
        LinearLayout verticalLinearLayout = (LinearLayout) bindings[5];
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding loadingBindingBase = this.settingsItemView;
        // Registering the included binding as contained ties it to this binding, so its rebind
        // requests are routed through this one.
        if (loadingBindingBase != null) {
            setContainedBinding(loadingBindingBase);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidating the included binding too keeps its views in step when this screen is fully
        // refreshed.
        this.settingsItemView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this screen.
        if (this.settingsItemView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; field id 0 marks it as changed as a whole and
        // sets bit 1.
        if (localFieldId == 0) {
            LoadingBindingBase loadingBindingBase = (LoadingBindingBase) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Both bits are cleared without being read, since no view of this screen depends on them.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // This screen has no expressions of its own, so a pass only clears the flags and runs the
        // included binding (its own pass: executePendingBindings would hand it back to this still-executing
        // binding, which then asks for a rebind every frame).
        executeBindingsOn(this.settingsItemView);
    }
}
