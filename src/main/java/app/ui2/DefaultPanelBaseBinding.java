/*
 * Abstract base for the default panel's binding. It holds final references to thirteen views of
 * that layout, including the lists, buttons, search bar, headers, Compose host and sign-in group,
 * so callers reach them without looking them up. A subclass maps the views and passes them to the
 * single constructor in its parameter order. This class sets no values on the views and tracks no
 * observable fields.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.common.FakeSearchBarView;
import be.evletor.mivb.mobile.core.presentation.HeaderView;
import be.evletor.mivb.mobile.disruption.DisruptionHighPriorityView;

@SuppressWarnings("unchecked")
public abstract class DefaultPanelBaseBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final RecyclerView addressesRecyclerView;
    @NonNull
    public final ImageButton closeSignInButton;
    @NonNull
    public final Button emptyAddressesButton;
    @NonNull
    public final TextView emptyNearbyStopsTextView;
    @NonNull
    public final RecyclerView favoriteStopsRecyclerView;
    @NonNull
    public final FakeSearchBarView itinerarySearchBar;
    @NonNull
    public final DisruptionHighPriorityView disruptionPriorityView;
    @NonNull
    public final Button manageFavoritesButton;
    @NonNull
    public final HeaderView nearbyHeaderView;
    /**
     * A ComposeView lets Compose UI content sit inside this view-based hierarchy.
     */
    @NonNull
    public final ComposeView nearbyLocationRequestComposeView;
    @NonNull
    public final RecyclerView nearbyStopsRecyclerView;
    @NonNull
    public final Button signInButton;
    /**
     * A ConstraintLayout Group, so changing its visibility also changes the visibility of every
     * view it references.
     */
    @NonNull
    public final Group signInGroup;

    static {
        NONE = 0;
    }

    /**
     * The parameter order differs from the field order. A subclass must pass views in the order of
     * this signature, as DefaultPanelBinding does, or the fields are swapped silently wherever the
     * types match.
     */
    public DefaultPanelBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, RecyclerView addressesRecyclerView, ImageButton closeSignInButton, Button emptyAddressesButton, TextView emptyNearbyStopsTextView, RecyclerView favoriteStopsRecyclerView, FakeSearchBarView itinerarySearchBar, DisruptionHighPriorityView disruptionPriorityView, Button manageFavoritesButton, HeaderView nearbyHeaderView, ComposeView nearbyLocationRequestComposeView, RecyclerView nearbyStopsRecyclerView, Button signInButton, Group signInGroup) {
        // The third argument is the local field count, here 0. onFieldChange() in the subclass accordingly
        // handles no field ids.
        super(bindingComponent, root, 0);
        this.addressesRecyclerView = addressesRecyclerView;
        this.closeSignInButton = closeSignInButton;
        this.emptyAddressesButton = emptyAddressesButton;
        this.emptyNearbyStopsTextView = emptyNearbyStopsTextView;
        this.favoriteStopsRecyclerView = favoriteStopsRecyclerView;
        this.itinerarySearchBar = itinerarySearchBar;
        this.disruptionPriorityView = disruptionPriorityView;
        this.manageFavoritesButton = manageFavoritesButton;
        this.nearbyHeaderView = nearbyHeaderView;
        this.nearbyLocationRequestComposeView = nearbyLocationRequestComposeView;
        this.nearbyStopsRecyclerView = nearbyStopsRecyclerView;
        this.signInButton = signInButton;
        this.signInGroup = signInGroup;
    }
}
