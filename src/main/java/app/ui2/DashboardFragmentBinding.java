package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

/**
 * Binds one view model, used only to wire the click handler of locateFab.
 */
public class DashboardFragmentBinding
    extends AbstractDashboardBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.ViewIds.mapview, 2);
    sViewsWithIds.put(R.ViewIds.locate_fab, 3);
    sViewsWithIds.put(R.ViewIds.panel_fragment_container, 4);
    sViewsWithIds.put(R.ViewIds.snackbar, 5);
    sViewsWithIds.put(R.ViewIds.compose_view, 6);
  }

  public DashboardFragmentBinding(
      e6.g_2 bindingComponent, View view) {

    this(bindingComponent, view, e6.v_2.D(view, 7, null, sViewsWithIds));
  }

  private DashboardFragmentBinding(
      e6.g_2 bindingComponent,
      View view,
      Object[] bindings) {
    super(bindingComponent, view,
        (ComposeView) bindings[6],
        (FloatingActionButton) bindings[1],
        (FloatingActionButton) bindings[3],
        (MapView) bindings[2]
    );

    this.locateFab.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    I(view);
    B();
  }

  @Override
  public final boolean x() {
    synchronized (this) {
      return (mDirtyFlags != 0);
    }
  }

  @Override
  public final boolean J(int variableId, Object variable) {
    // Id 11 is the only accepted id. Any other returns false and leaves state unchanged.
    boolean variableSet = true;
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
    d(11);
    G();
  }

  @Override
  public final void g() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DashboardFragmentViewModel viewModel = this.viewModel;
    // 0x1 marks a new view model and 0x2 the initial bind from B. Either one rewires the click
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
      // With a null view model this installs a null listener, clearing any handler set earlier.
      this.locateFab.setOnClickListener(viewModelShowFavoriteResultsKt);
    }
  }

  /**
   * Each tap emits a navigation to the map filter destination. value is assigned before the
   * listener is attached, so it is set when clicked.
   */
  public static class MapFilterClickListener implements View.OnClickListener {
    public DashboardFragmentViewModel value;

    @Override
    public final void onClick(View arg0) {
      this.value.navigationEvent.emit(new g7.a_2(R.ViewIds.action_dashboard_to_mapFilterFragment));
    }
  }

  @Override
  public final boolean E(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void B() {
    synchronized (this) {
        mDirtyFlags = 0x2L;
    }
    G();
  }

  public MapFilterClickListener mClickListener;
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
