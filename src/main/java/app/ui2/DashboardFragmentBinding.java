/*
 * Binds a dashboard view model to a layout so that a tap on a floating action button opens the map
 * filter screen. The constructor maps the layout's views into an array, hands them to the abstract
 * base, clears their tags and calls invalidateAll, which queues the first pass. setVariable and
 * setViewModel record dirty bits under the object lock. executeBindings later reads and clears
 * those bits in one step and rewires the click listener.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

public class DashboardFragmentBinding
    extends AbstractDashboardBinding {

  /**
   * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 have no entry here,
   * so the listed ids start at 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mapview, 2);
    sViewsWithIds.put(R.id.locate_fab, 3);
    sViewsWithIds.put(R.id.panel_fragment_container, 4);
    sViewsWithIds.put(R.id.snackbar, 5);
    sViewsWithIds.put(R.id.compose_view, 6);
    sViewsWithIds.put(R.id.btn_clear_selection, 7);
  }

  public DashboardFragmentBinding(
      DataBindingComponent bindingComponent, View view) {

    // Eight slots cover indices 0 through 7, which the cast arguments below read.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 8, null, sViewsWithIds));
  }

  private DashboardFragmentBinding(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings) {
    super(bindingComponent, view,
        (ComposeView) bindings[6],
        (FloatingActionButton) bindings[1],
        (FloatingActionButton) bindings[3],
        (MapView) bindings[2],
        (Button) bindings[7]
    );

    this.locateFab.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (mDirtyFlags != 0);
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 11 is accepted; any other id returns false and stores nothing. A value of the wrong
    // type makes the cast throw ClassCastException.
    if (11 == variableId) {

      setViewModel((DashboardFragmentViewModel) variable);

    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(DashboardFragmentViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a setter that runs during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DashboardFragmentViewModel viewModel = this.viewModel;
    // 0x1 marks a new view model and 0x2 the initial bind from invalidateAll. Either one rewires the click
    // handler.
    long viewModelDirty = dirtyFlags & 0x3L;
    MapFilterClickListener viewModelShowFavoriteResultsKt;

    // the click listener is reused and only bound to a non-null view model
    if (viewModelDirty != 0 && viewModel != null) {
      viewModelShowFavoriteResultsKt = this.mClickListener;
      if (viewModelShowFavoriteResultsKt == null) {
        viewModelShowFavoriteResultsKt = new MapFilterClickListener();
        this.mClickListener = viewModelShowFavoriteResultsKt;
      }
      viewModelShowFavoriteResultsKt.value = viewModel;
    } else {
      viewModelShowFavoriteResultsKt = null;
    }
    if (viewModelDirty != 0) {
      // With a null view model the listener is null, so the button's click handler is removed
      // rather than left pointing at an earlier model.
      this.locateFab.setOnClickListener(viewModelShowFavoriteResultsKt);
    }
  }

  public static class MapFilterClickListener implements View.OnClickListener {
    public DashboardFragmentViewModel value;

    @Override
    public final void onClick(View arg0) {
      // Posts a navigation action to the view model's navigationEvent. value is assigned in
      // executeBindings before this listener is attached, so it is not null here.
      this.value.navigationEvent.setValue(new androidx.navigation.ActionOnlyNavDirections(R.id.action_dashboard_to_mapFilterFragment));
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Assigns instead of ORing. Example: a pending 0x1 becomes 0x2, and both fall inside the
        // 0x3 mask, so the listener is still rebuilt.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Kept across passes; only its value field changes when a new view model arrives.
   */
  public MapFilterClickListener mClickListener;
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
