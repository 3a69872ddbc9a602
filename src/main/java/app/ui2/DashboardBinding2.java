/*
 * Binds a dashboard layout. The public constructor maps the inflated tree into a seven-slot array,
 * and the private one casts those slots to the base class's views and marks the binding dirty. At
 * bind time the only work is clearing dirtyFlags in executeBindings(), so hasPendingBindings() is
 * true from construction until the first execution. setVariable accepts only id 10.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel;
import be.evletor.mivb.mobile.dashboard.HeaderPanelView;

/**
 * Layout-only dashboard binding. executeBindings() only clears dirtyFlags, so no value is pushed into these
 * views.
 */
public class DashboardBinding2 extends DashboardBindingBase {
    /**
     * Maps view ids to slot numbers in the array that mapBindings() returns. Slot 0 is always the
     * root, so numbering starts at 1 and the constructor asks for 7 slots.
     */
    public static final SparseIntArray VIEW_INDICES;
    public long dirtyFlags;
    
    static {
        VIEW_INDICES = new SparseIntArray();
        DashboardBinding2.VIEW_INDICES.put(R.id.header_panel_view, 1);
        DashboardBinding2.VIEW_INDICES.put(R.id.illu_image_view, 2);
        DashboardBinding2.VIEW_INDICES.put(R.id.stops_recycler_view, 3);
        DashboardBinding2.VIEW_INDICES.put(R.id.dates_text_view, 4);
        DashboardBinding2.VIEW_INDICES.put(R.id.content_text_view, 5);
        DashboardBinding2.VIEW_INDICES.put(R.id.go_button, 6);
    }
    
    public DashboardBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 7, null, DashboardBinding2.VIEW_INDICES));
    }
    
    private DashboardBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slot order matters: the content text is slot 5, the dates text slot 4, the button slot 6
        // and the header slot 1, matching the puts above. A view of another class in one of these
        // slots throws ClassCastException.
        super(dataBindingComponent, view, (TextView)bindings[5], (TextView)bindings[4], (Button)bindings[6], (HeaderPanelView)bindings[1]);
        this.dirtyFlags = -1L;
        final ImageView imageView = (ImageView)bindings[2];
        final ScrollView scrollView = (ScrollView)bindings[3];
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // the view.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is used. Any nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Any other id returns false, so the caller learns this layout has no such variable. For
        // id 10, a non-null value of another type throws ClassCastException at the cast.
        if (10 != variableId) {
            return false;
        }
        final DashboardFragmentViewModel dashboardFragmentViewModel = (DashboardFragmentViewModel)variable;
        return true;
    }
}
