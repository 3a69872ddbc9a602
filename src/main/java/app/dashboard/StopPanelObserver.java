/*
 * Observes StatusResult values for the stop panel and turns them into list content, with selector
 * choosing the handling. 0 handles stop departures, 1 handles other-operator departures split into
 * forward and backward groups, and any other value handles a shared-mobility station. In each
 * branch a null result is ignored and the status ordinal decides the work: 0 shows loading, 1
 * renders the data, 3 reports an error, and other ordinals do nothing. Branches 0 and 1 clear and
 * refill the dashboard view model's item adapter and notify it once; the last branch instead gives
 * the recycler view a new adapter.
 */
package app.dashboard;

import androidx.lifecycle.Observer;

import app.core.common.ActionEmptyItem;
import app.core.common.HeaderItem;
import app.core.common.ListItemViewModel;
import app.core.common.StatusResult;
import app.core.common.TextActionViewModel;
import app.departures.DeLijnDepartureItem;
import app.departures.OtherOperatorStopItemViewModel;
import app.departures.OtherOperatorsDepartureItem;
import app.departures.SncbDepartureItem;
import app.departures.StopDepartureViewModel;
import app.departures.StopGroups;
import app.departures.StopLineViewModel;
import app.departures.VilloCambioCollectoAdapter;
import app.departures.VilloCambioCollectoModel;
import app.stop.StopDeparturesItem;
import app.stop.StopViewModel2;
import app.util2.NetworkUtils;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel;
import be.evletor.mivb.mobile.dashboard.PanelDirectionsKt;
import be.evletor.mivb.mobile.dashboard.StopPanelFragment;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;
import be.evletor.mivb.mobile.stop.Stop;
import be.evletor.mivb.mobile.stop.StopDeparture;

import java.util.ArrayList;
import java.util.List;

import adapters.ItemListAdapter;
import adapters.ItemSection;
import com.mikepenz.fastadapter.IItem;
import content.DashboardLoadState;

public final class StopPanelObserver implements Observer {
    public final StopPanelFragment fragment;
    /**
     * Fixed at construction; values other than 0 and 1 take the shared-mobility branch.
     */
    public final int selector;

    public StopPanelObserver(StopPanelFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        StopPanelFragment panel;
        switch (this.selector) {
            case 0:
                panel = this.fragment;
                StatusResult resultRoutes = (StatusResult) value;
                if (resultRoutes != null) {
                    String errorMessage = resultRoutes.message;
                    // Cases match enum ordinals, so reordering the status enum changes which case
                    // runs.
                    switch (resultRoutes.status.ordinal()) {
                        case 0:
                            panel.dashboardViewModel.showLoading();
                            break;
                        case 1:
                            List<StopDeparture> lineDepartures = (List<StopDeparture>)resultRoutes.data;
                            DashboardFragmentViewModel viewModel = panel.dashboardViewModel;
                            // The fragment's onDeparturesLoaded runs before the list is rebuilt.
                            panel.onDeparturesLoaded();
                            ItemListAdapter adapter = viewModel.itemAdapter;
                            // The adapter lives on the view model, so it is cleared first or rows
                            // from the previous result would remain.
                            adapter.clear();
                            ItemSection items = adapter.items;
                            // The no-internet row is added on top but departures still follow, so
                            // being offline with two departures gives three rows.
                            if (!NetworkUtils.isNetworkAvailable(viewModel.getApplication())) {
                                items.add(new IItem[]{new ActionEmptyItem(new TextActionViewModel(viewModel.getApplication(), viewModel.getApplication().getString(R.string.general_error_internet)))});
                            }
                            // A null or empty list yields a single no-realtime row, after the
                            // no-internet row when offline.
                            if (lineDepartures != null && !lineDepartures.isEmpty()) {
                                for (final StopDeparture departure : lineDepartures) {
                                    // One row per departure, in list order, each built from a Stop
                                    // made from that departure.
                                    Stop stop = new Stop(departure);
                                    // A tapped row opens its stop's detail, as the default panel's stop rows do.
                                    StopViewModel2 sv = new StopViewModel2(viewModel.getApplication(), stop, baseStop -> viewModel.navigationEvent.setValue(PanelDirectionsKt.stopDetailDirections(stop)), viewModel);
                                    StopDeparturesItem sdi = new StopDeparturesItem(sv);
                                    items.add(new IItem[]{sdi});
                                }
                            } else {
                                items.add(new IItem[]{new ActionEmptyItem(new TextActionViewModel(viewModel.getApplication(), viewModel.getApplication().getString(R.string.line_detail_no_realtime)))});
                            }
                            // One notification after all rows are added, rather than one per row.
                            adapter.notifyAdapterDataSetChanged();
                            break;
                        case 3:
                            // Empty or null messages post nothing; otherwise the raw message
                            // becomes the error state.
                            if (errorMessage != null && !errorMessage.isEmpty()) {
                                panel.dashboardViewModel.errorState.setValue(new DashboardLoadState(errorMessage, false));
                            }
                            break;
                    }
                }
            // Returns so branch 0 never falls through into branch 1.
            return;
            case 1:
                panel = this.fragment;
                StatusResult resultAllDepartures = (StatusResult) value;
                if (resultAllDepartures != null) {
                    String errorMessage = resultAllDepartures.message;
                    switch (resultAllDepartures.status.ordinal()) {
                        // Loading is handled the same way in all three branches.
                        case 0:
                            panel.dashboardViewModel.showLoading();
                            break;
                        case 1:
                            StopGroups stopGroups = (StopGroups) resultAllDepartures.data;
                            // No data only calls showMessage with the no-data text; the adapter is
                            // not cleared here.
                            if (stopGroups == null) {
                                panel.dashboardViewModel.showMessage(panel.requireActivity().getApplication().getString(R.string.general_label_no_data));

                            } else {
                                ArrayList backwardStops = stopGroups.backwardStops;
                                DashboardFragmentViewModel viewModel = panel.dashboardViewModel;
                                ItemListAdapter adapter = viewModel.itemAdapter;
                                adapter.clear();
                                ItemSection items = adapter.items;
                                ArrayList forwardStops = stopGroups.forwardStops;
                                // The empty case needs backwardStops to be non-null: with backward
                                // null and forward empty, the else branch adds the header and,
                                // since the null check below fails, no rows.
                                if (backwardStops != null && backwardStops.isEmpty() && forwardStops.isEmpty()) {
                                    String noRealtimeMessage = viewModel.getApplication().getString(R.string.line_detail_no_realtime);
                                    viewModel.getApplication();
                                    if (noRealtimeMessage != null) {
                                        adapter.clear();
                                        items.add(new IItem[]{new ActionEmptyItem(new TextActionViewModel(viewModel.getApplication(), noRealtimeMessage))});
                                    }
                                } else {
                                    String headerText = viewModel.getApplication().getString(R.string.multimodal_next_departures);
                                    // The header goes in before any operator rows.
                                    items.add(new IItem[]{new HeaderItem(new ListItemViewModel(viewModel.getApplication(), headerText))});
                                    // Rows are added only when both groups are non-null.
                                    if (forwardStops != null && backwardStops != null) {
                                        // Prefer the forward stops when there are any.
                                        ArrayList<OtherOperatorStop> operatorStops = !forwardStops.isEmpty() ? forwardStops : backwardStops;
                                        // For example, an empty forward group and three backward
                                        // stops list the three backward stops.
                                        for (OtherOperatorStop oostop : operatorStops) {
                                            // A stop without a line gets one whose operator is the
                                            // stop's short name, written onto the stop object
                                            // itself.
                                            if (oostop.line == null) {
                                                Line line = new Line();
                                                line.setOperator(oostop.shortName);
                                                oostop.line = line;
                                            }
                                            // Matching is exact and case-sensitive; stops with any
                                            // other short name add no row. indexOf returns the
                                            // first equal element, so the index is the stop's
                                            // position when stops are distinct, for example 2 for
                                            // the third stop.
                                            if (oostop.shortName.contentEquals("SNCB-NMBS")) {
                                                items.add(new IItem[]{new SncbDepartureItem(new StopLineViewModel(viewModel.getApplication(), oostop), operatorStops.indexOf(oostop))});
                                            } else if (oostop.shortName.contentEquals("DE-LIJN")) {
                                                items.add(new IItem[]{new DeLijnDepartureItem(new OtherOperatorStopItemViewModel(viewModel.getApplication(), oostop), operatorStops.indexOf(oostop))});
                                            } else if (oostop.shortName.contentEquals("TEC")) {
                                                items.add(new IItem[]{new OtherOperatorsDepartureItem(new StopDepartureViewModel(viewModel.getApplication(), oostop), operatorStops.indexOf(oostop))});
                                            }
                                        }
                                    }
                                }
                                // Runs for both the empty and the filled list.
                                adapter.notifyAdapterDataSetChanged();
                            }
                            break;
                        case 3:
                            if (errorMessage != null && !errorMessage.isEmpty()) {
                                // The generic offline message is shown; the error text only
                                // decides whether anything is shown.
                                String msgToSet = panel.requireActivity().getApplication().getString(R.string.offline_no_data_available);
                                panel.dashboardViewModel.showMessage(msgToSet);
                            }
                            break;
                    }
                }
            return;
            default:
                panel = this.fragment;
                StatusResult result = (StatusResult) value;
                if (result != null) {
                    String errorMessage = result.message;
                    switch (result.status.ordinal()) {
                        case 0:
                            panel.dashboardViewModel.showLoading();
                            break;
                        case 1:
                            Object v = result.data;
                            if (v != null) {
                                // The station is kept on the view model and the recycler view gets
                                // a new adapter for it, so the shared item adapter is not used
                                // here.
                                panel.dashboardViewModel.sharedMobilityStation = (VilloCambioCollectoModel) v;
                                VilloCambioCollectoAdapter sharedMobilityAdapter = new VilloCambioCollectoAdapter(panel.dashboardViewModel.sharedMobilityStation);
                                panel.binding.mRecyclerView.setAdapter(sharedMobilityAdapter);

                            } else {
                                // No data only calls showMessage with the no-data text; the
                                // recycler's adapter is not replaced here.
                                panel.dashboardViewModel.showMessage(panel.requireActivity().getApplication().getString(R.string.general_label_no_data));
                            }
                            break;
                        case 3:
                            // As in branch 1, a non-empty error text shows the offline message,
                            // not the text itself.
                            if (errorMessage != null && !errorMessage.isEmpty()) {
                                String msgToSet = panel.requireActivity().getApplication().getString(R.string.offline_no_data_available);
                                panel.dashboardViewModel.showMessage(msgToSet);
                            }
                            break;
                    }
                }
        }
    }
}
