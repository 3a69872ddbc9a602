/*
 * Binds an itinerary map screen: a map view, a locate button, a sliding panel with a step
 * overview, an option view, a detail list, a Compose view, a toolbar and an offline message
 * include. The public constructor has mapBindings collect the views into an array. The private
 * constructor passes them by index to ItineraryBindingBase, checks the include, clears tags and
 * queues a first pass through invalidateAll(). After that, only invalidateAll() marks the binding
 * dirty.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.ItineraryOptionView;
import be.evletor.mivb.mobile.itinerary.StepOverviewViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Only lays out views. No variable or observed field drives updates, so executeBindings() does nothing but clear
 * the flags.
 */
public class ItineraryMapBinding extends ItineraryBindingBase {

    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 has no entry here and is read
     * as the root ConstraintLayout whose tag the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then replaces this with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.cl_internet_message, 1);
        ItineraryMapBinding.sViewsWithIds.put(R.id.appBarLayout, 2);
        ItineraryMapBinding.sViewsWithIds.put(R.id.toolbar, 3);
        ItineraryMapBinding.sViewsWithIds.put(R.id.sliding_layout, 4);
        ItineraryMapBinding.sViewsWithIds.put(R.id.mapview, 5);
        ItineraryMapBinding.sViewsWithIds.put(R.id.locate_fab, 6);
        ItineraryMapBinding.sViewsWithIds.put(R.id.step_overview_layout, 7);
        ItineraryMapBinding.sViewsWithIds.put(R.id.itinerary_option, 8);
        ItineraryMapBinding.sViewsWithIds.put(R.id.list_itinerary_detail, 9);
        ItineraryMapBinding.sViewsWithIds.put(R.id.compose_view, 10);
    }

    public ItineraryMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 11-slot array, so every index up
        // to 10 read below is in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 11, null, ItineraryMapBinding.sViewsWithIds));
    }

    private ItineraryMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts fix which slot feeds which base field. If an id moves to another slot in
        // sViewsWithIds, these indexes must follow, or the cast fails or the wrong view lands in a
        // field.
        super(bindingComponent, root, (ComposeView) bindings[10], (ItineraryOptionView) bindings[8],
                (RecyclerView) bindings[9], (FloatingActionButton) bindings[6], (MapView) bindings[5],
                (SlidingUpPanelLayout) bindings[4], (LinearLayout) bindings[7], (MaterialToolbar) bindings[3]);
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        final Object internetMessageView = bindings[1];
        // The include may be absent; its slot is then null and the check is skipped. When present,
        // it must contain message_offline, or construction stops with a NullPointerException
        // naming that id.
        if (internetMessageView != null) {
            if (((View) internetMessageView).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) internetMessageView).getResources().getResourceName(R.id.message_offline));
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag ties the root view to this binding so the binding can be looked up from it
        // later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // requestRebind schedules executeBindings() rather than running it at once.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both branches return false, so no observed field change ever marks this binding dirty.
        switch (localFieldId) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            final StepOverviewViewModel stepOverviewViewModel = (StepOverviewViewModel) variable;
            return true;
        }
        // Any other variable id is reported as not handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction until the first executeBindings(), because only that method
        // zeroes the flags.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
