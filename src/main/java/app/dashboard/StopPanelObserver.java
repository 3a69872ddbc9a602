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
import content.HiltContextWrapper;

/**
 * One Observer class serves three StatusResult streams. Selector 0 handles stop departures, 1
 * handles other operators' departures, and any other value handles the VilloCambioCollectoModel.
 * Null results are ignored.
 */
public final class StopPanelObserver implements Observer {
    public final StopPanelFragment fragment;
    public final int selector;

    public StopPanelObserver(StopPanelFragment fragment, int i) {
        this.selector = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object l) {
        StopPanelFragment sec;
        switch (this.selector) {
            case 0:
                sec = this.fragment;
                StatusResult resultRoutes = (StatusResult)l;
                if (resultRoutes != null) {
                    String errorMessage = resultRoutes.message;
                    // Only ordinals 0, 1 and 3 act: 0 shows loading, 1 renders data, and 3 reports
                    // the message. Any other ordinal leaves the screen unchanged.
                    switch (resultRoutes.status.ordinal()) {
                        case 0:
                            sec.dashboardViewModel.showLoading();
                            break;
                        case 1:
                            List<StopDeparture> lineDepartures = (List<StopDeparture>)resultRoutes.data;
                            DashboardFragmentViewModel dfvm0 = sec.dashboardViewModel;
                            sec.onDeparturesLoaded();
                            ItemListAdapter itemAdapter0 = dfvm0.itemAdapter;
                            itemAdapter0.clear();
                            ItemSection itemAdapter1 = itemAdapter0.items;
                            // With no network a warning item is added first, but the departures
                            // below are still listed after it.
                            if (!NetworkUtils.isNetworkAvailable(dfvm0.getApplication())) {
                                itemAdapter1.add(new IItem[]{new ActionEmptyItem(new TextActionViewModel(dfvm0.getApplication(), dfvm0.getApplication().getString(R.string.general_error_internet)))});
                            }
                            // Null or empty departures add the no-realtime item instead of any
                            // stop.
                            if (lineDepartures != null && !lineDepartures.isEmpty()) {
                                for (final StopDeparture kd : lineDepartures) {
                                    // Each departure becomes its own Stop and list item, in the
                                    // order received.
                                    Stop stop = new Stop(kd);
                                    // the merged dispatcher androidx.camera.core.y_2's kind 18 (not in the sources) run here as the
                                    // lambda it was: a tapped row opens its stop's detail, as the default panel's stop rows do
                                    StopViewModel2 sv = new StopViewModel2(dfvm0.getApplication(), stop, baseStop -> dfvm0.navigationEvent.setValue(PanelDirectionsKt.stopDetailDirections(stop)), dfvm0);
                                    StopDeparturesItem sdi = new StopDeparturesItem(sv);
                                    itemAdapter1.add(new IItem[]{sdi});
                                }
                            } else {
                                itemAdapter1.add(new IItem[]{new ActionEmptyItem(new TextActionViewModel(dfvm0.getApplication(), dfvm0.getApplication().getString(R.string.line_detail_no_realtime)))});
                            }
                            itemAdapter0.notifyAdapterDataSetChanged();
                            break;
                        case 3:
                            // A null or empty error message is not reported.
                            if (errorMessage != null && !errorMessage.isEmpty()) {
                                sec.dashboardViewModel.errorState.setValue(new HiltContextWrapper(errorMessage, false));
                            }
                            break;
                    }
                }
            return;
            case 1:
                sec = this.fragment;
                StatusResult resultAllDepartures = (StatusResult)l;
                if (resultAllDepartures != null) {
                    String errorMessage = resultAllDepartures.message;
                    switch (resultAllDepartures.status.ordinal()) {
                        case 0:
                            sec.dashboardViewModel.showLoading();
                            break;
                        case 1:
                            StopGroups stopGroups = (StopGroups) resultAllDepartures.data;
                            // Null data shows the no-data message and does not touch the list.
                            if (stopGroups == null) {
                                sec.dashboardViewModel.showMessage(sec.requireActivity().getApplication().getString(R.string.general_label_no_data));

                            } else {
                                ArrayList backStops0 = stopGroups.backwardStops;
                                DashboardFragmentViewModel dfvm0 = sec.dashboardViewModel;
                                ItemListAdapter itemadapter0 = dfvm0.itemAdapter;
                                itemadapter0.clear();
                                ItemSection itemadapter1 = itemadapter0.items;
                                ArrayList nextStops0 = stopGroups.forwardStops;
                                // The no-realtime item appears only when backwardStops is non-null
                                // and both lists are empty.
                                if (backStops0 != null &&backStops0.isEmpty() && nextStops0.isEmpty()) {
                                    String errorMessage0 = dfvm0.getApplication().getString(R.string.line_detail_no_realtime);
                                    dfvm0.getApplication();
                                    if (errorMessage0 != null) {
                                        itemadapter0.clear();
                                        itemadapter1.add(new IItem[]{new ActionEmptyItem(new TextActionViewModel(dfvm0.getApplication(), errorMessage0))});
                                    }
                                } else {
                                    // The header is added even when no item follows it, for
                                    // example when a list is null or no stop has a known operator.
                                    String obhf0 = dfvm0.getApplication().getString(R.string.multimodal_next_departures);
                                    itemadapter1.add(new IItem[]{new HeaderItem(new ListItemViewModel(dfvm0.getApplication(), obhf0))});
                                    if (nextStops0 != null && backStops0 != null) {
                                        // Prefer the forward stops when there are any.
                                        ArrayList<OtherOperatorStop> stopslineDepartures = !nextStops0.isEmpty() ? nextStops0 : backStops0;
                                        for (OtherOperatorStop oostop : stopslineDepartures) {
                                            // A stop without a line gets a new Line whose operator
                                            // is the stop's short name, and that Line is stored
                                            // back on the stop.
                                            Object ln0 = oostop.line;
                                            if (ln0 == null) {
                                                ln0 = new Line();
                                                Line ln1 = (Line) ln0;
                                                ln1.setOperator(oostop.shortName);
                                                oostop.line = ln1;
                                            }
                                            // The operator is matched by exact short name. Stops
                                            // of any other operator are skipped.
                                            if (oostop.shortName.contentEquals("SNCB-NMBS")) {
                                                // indexOf returns the first equal element, so
                                                // duplicate stops get the same position.
                                                SncbDepartureItem sncbdi0 = new SncbDepartureItem(new StopLineViewModel(dfvm0.getApplication(), oostop), stopslineDepartures.indexOf(oostop));
                                                itemadapter1.add(new IItem[]{sncbdi0});
                                            } else if (oostop.shortName.contentEquals("DE-LIJN")) {
                                                DeLijnDepartureItem delijndi0 = new DeLijnDepartureItem(new OtherOperatorStopItemViewModel(dfvm0.getApplication(), oostop), stopslineDepartures.indexOf(oostop));
                                                itemadapter1.add(new IItem[]{delijndi0});
                                            } else if (oostop.shortName.contentEquals("TEC")) {
                                                OtherOperatorsDepartureItem oodi0 = new OtherOperatorsDepartureItem(new StopDepartureViewModel(dfvm0.getApplication(), oostop), stopslineDepartures.indexOf(oostop));
                                                itemadapter1.add(new IItem[]{oodi0});
                                            }
                                        }
                                    }
                                }
                                itemadapter0.notifyAdapterDataSetChanged();
                            }
                            break;
                        case 3:
                            if (errorMessage != null && !errorMessage.isEmpty()) {
                                // The offline message is shown instead of errorMessage itself.
                                // errorMessage only decides whether anything is shown.
                                String msgToSet = sec.requireActivity().getApplication().getString(R.string.offline_no_data_available);
                                sec.dashboardViewModel.showMessage(msgToSet);
                            }
                            break;
                    }
                }
            return;
            default:
                sec = this.fragment;
                StatusResult result = (StatusResult)l;
                if (result != null) {
                    String errorMessage = result.message;
                    switch (result.status.ordinal()) {
                        case 0:
                            sec.dashboardViewModel.showLoading();
                            break;
                        case 1:
                            Object v = result.data;
                            if (v != null) {
                                // The model is kept on the view model, and a new adapter for it
                                // replaces the recycler view's current one.
                                sec.dashboardViewModel.stopRepository = (VilloCambioCollectoModel) v;
                                VilloCambioCollectoAdapter vcca = new VilloCambioCollectoAdapter(sec.dashboardViewModel.stopRepository);
                                sec.binding.mRecyclerView.setAdapter(vcca);

                            } else {
                                // Null data shows the no-data message and leaves the current
                                // adapter in place.
                                sec.dashboardViewModel.showMessage(sec.requireActivity().getApplication().getString(R.string.general_label_no_data));
                            }
                            break;
                        case 3:
                            if (errorMessage != null && !errorMessage.isEmpty()) {
                                String msgToSet = sec.requireActivity().getApplication().getString(R.string.offline_no_data_available);
                                sec.dashboardViewModel.showMessage(msgToSet);
                            }
                            break;
                    }
                }
        }
    }
}
