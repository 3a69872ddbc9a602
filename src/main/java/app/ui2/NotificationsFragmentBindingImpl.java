/*
 * Binding for a notifications screen with a toolbar, a message recycler and two Compose views, and
 * no bound variables. The constructor maps eight slots, checks that the included internet-message
 * layout has a required child view, hands four views to the base class and then marks the binding
 * dirty. executeBindings only resets the flags.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;

import com.google.android.material.appbar.MaterialToolbar;


public class NotificationsFragmentBindingImpl extends ToolbarBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are all located by id; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.cl_internet_message, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.loading_error_data, 4);
        sViewsWithIds.put(R.id.notifications_request_compose_view, 5);
        sViewsWithIds.put(R.id.message_detail_recycler, 6);
        sViewsWithIds.put(R.id.notification_rationale_compose_view, 7);
    }

    public NotificationsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // bindIncludes runs on the mapped array before the delegated constructor, so a broken
        // include fails before any base class state is set up.
        this(bindingComponent, root, bindIncludes(mapBindings(bindingComponent,root, 8, null, sViewsWithIds)));
    }

    /*package*/ NotificationsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 6, 7, 5 and 3 reach the base class; slots 1, 2 and 4 are located but not
        // kept.
        super(bindingComponent, root
                , (RecyclerView) bindings[6]
                , (ComposeView) bindings[7]
                , (ComposeView) bindings[5]
                , (MaterialToolbar) bindings[3]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Binds the included internet message layout before the superclass is constructed
    private static Object[] bindIncludes(Object[] bindings) {
        Object internetMessage = bindings[1];
        if (internetMessage != null) {
            // When the include is present but lacks the message_offline child, construction stops
            // with a NullPointerException naming that resource; when the include is absent, no
            // check is made.
            if (((View) internetMessage).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) internetMessage).getResources().getResourceName(R.id.message_offline));
        }
        return bindings;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so a pass only makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
