/*
 * Binds a dashboard view model to a header panel, a container and an accept button, and turns taps
 * on that button into navigation events. Setting the view model marks bit 0x1, and construction or
 * invalidateAll marks bit 0x2. executeBindings reads and clears these bits under the instance
 * lock, derives header text, operator label, transport modes and container visibility from the
 * view model's user profile, and pushes them into the views. The accept button gets one cached
 * DashboardClickListener whose value is refreshed on each pass; on click it picks a destination
 * from the profile's operator code and posts it to the view model's navigation event.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel;
import be.evletor.mivb.mobile.dashboard.HeaderPanelView;
import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineDto;
import be.evletor.mivb.mobile.line.domain.Direction;
import be.evletor.mivb.mobile.line.domain.TransportMode;
import be.evletor.mivb.mobile.stop.Stop;
import be.evletor.mivb.mobile.stop.StopNextDeparture;
import be.evletor.mivb.mobile.stop.domain.model.Departure;

import com.google.android.flexbox.FlexboxLayout;

import app.departures.VilloCambioCollectoModel;
import app.core.common.SingleLiveEvent;
import app.stop.StopDeparturesItem;
import stop.UserProfile;
import dashboard.actions.ActionDashboardToItinerarySearchFragment;
import dashboard.actions.ActionDashboardToOtherOperatorsDeparturesFragment;
import app.di2.StopDetailNavAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardFragmentBindingImpl extends DashboardBinding {

    /**
     * Maps the two views found by resource id, rather than by tag, to their slots in the bindings
     * array: the flexbox at 4 and the recycler at 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_numbers_flexbox_layout, 4);
        sViewsWithIds.put(R.id.dashboard_recycler, 5);
    }

    /**
     * Created on the first binding pass that has a view model and reused afterwards; later passes
     * only change its value field.
     */
    public DashboardClickListener mClickListener;

    public DashboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array from the root; slots 0 to 3 are tagged views, and
        // slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent,root, 6, null, sViewsWithIds));
    }

    /*package*/ DashboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the recycler, 1 the header panel, 4 the flexbox, 2 the container and 3 the
        // accept button; slot 0 is the root ConstraintLayout, which is only untagged here.
        super(bindingComponent, root,
                (RecyclerView) bindings[5], (HeaderPanelView) bindings[1], (FlexboxLayout) bindings[4],
                (ConstraintLayout) bindings[2], (Button) bindings[3]);
        this.mHeaderPanel.setTag(null);
        this.mContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mAcceptButton.setTag(null);
        setRootTag(root);
        // Marking bit 0x2 makes the first executeBindings pass bind every view, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 bit is replaced; the 0x3 mask in
            // executeBindings treats either bit as a full rebind, so nothing is skipped.
            mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted; any other id returns false so the caller knows this binding does
        // not hold that variable.
        if (11 == variableId) {
            setViewModel((DashboardFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(DashboardFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so it cannot be lost between that read and the clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change notifications never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step; bits set after this block are left for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardFragmentViewModel viewModel = mViewModel;
        // Both bits count: 0x1 from setViewModel and 0x2 from invalidateAll. After construction
        // followed by setViewModel the flags are 0x3, the mask is non-zero, and every view is
        // rebound.
        long changedFlags = dirtyFlags & 0x3L;
        int containerVisibility = View.VISIBLE;
        String headerTitle = null;
        String transportModes;
        DashboardClickListener clickListener;
        String currentLabel;

        if (changedFlags != 0 && viewModel != null) {
            UserProfile userProfile = viewModel.userProfile;
            transportModes = userProfile != null ? userProfile.transportModes : null;
            // The container stays visible only when the current label is exactly STIB-MIVB; a null
            // label also hides it, because equals is called on the constant.
            if (!"STIB-MIVB".equals(viewModel.getCurrentLabel())) {
                containerVisibility = View.GONE;
            }
            clickListener = mClickListener;
            if (clickListener == null) {
                clickListener = new DashboardClickListener();
                mClickListener = clickListener;
            }
            clickListener.value = viewModel;
            UserProfile summary = viewModel.userProfile;
            if (summary != null) {
                String operatorCode = summary.operator;
                if (operatorCode != null) {
                    // Example: operator DE-LIJN gives nameNl and TEC gives nameFr. Any other code,
                    // such as STIB-MIVB, follows the language preference: nameFr for FR, nameNl
                    // otherwise. A null profile or operator leaves the title null.
                    headerTitle = operatorCode.contentEquals("DE-LIJN") ? viewModel.userProfile.nameNl
                            : viewModel.userProfile.operator.contentEquals("TEC") ? viewModel.userProfile.nameFr
                            : viewModel.preferenceSyncer.getLanguage().equals("FR") ? viewModel.userProfile.nameFr
                            : viewModel.userProfile.nameNl;
                }
            }
            currentLabel = viewModel.getCurrentLabel();
        } else {
            transportModes = null;
            viewModel = null;
            clickListener = null;
            currentLabel = null;
        }
        if (changedFlags != 0) {
            this.mHeaderPanel.setHeaderTitle(headerTitle);
            this.mHeaderPanel.setOperator(currentLabel);
            this.mHeaderPanel.setTransportModes(transportModes);
            // The view model itself is passed as the cancel click listener.
            this.mHeaderPanel.setOnCancelClickListener(viewModel);
            this.mContainer.setVisibility(containerVisibility);
            this.mAcceptButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Click handler for the accept button; its target is decided at click time from the current
     * user profile, not at binding time.
     */
    public static class DashboardClickListener implements View.OnClickListener {
        public DashboardFragmentViewModel value;

        @Override
        public final void onClick(View view) {
            DashboardFragmentViewModel viewModel = value;
            // Each branch that navigates does so by setting an action on this event; a null
            // profile produces no navigation.
            SingleLiveEvent navigationEvent = viewModel.navigationEvent;
            UserProfile userProfile = viewModel.userProfile;
            if (userProfile != null) {
                String operatorCode = userProfile.operator;
                // SNCB-NMBS picks the stop name by language: nameFr when the preference is FR,
                // otherwise nameNl.
                if (operatorCode != null && operatorCode.contentEquals("SNCB-NMBS")) {
                    ActionDashboardToOtherOperatorsDeparturesFragment action = new ActionDashboardToOtherOperatorsDeparturesFragment();
                    String operator = viewModel.getCurrentLabel();
                    HashMap arguments = action.arguments;
                    arguments.put("operator", operator);
                    action.setStopId(userProfile.id());
                    boolean french = viewModel.preferenceSyncer.getLanguage().equals("FR");
                    UserProfile summary = viewModel.userProfile;
                    arguments.put("stopName", french ? summary.nameFr : summary.nameNl);
                    navigationEvent.setValue(action);
                    return;
                }
                // DE-LIJN always uses the Dutch name, and TEC below always uses the French one,
                // whatever the language preference.
                if (operatorCode != null && operatorCode.contentEquals("DE-LIJN")) {
                    ActionDashboardToOtherOperatorsDeparturesFragment action = new ActionDashboardToOtherOperatorsDeparturesFragment();
                    String operator = viewModel.getCurrentLabel();
                    HashMap arguments = action.arguments;
                    arguments.put("operator", operator);
                    action.setStopId(userProfile.id());
                    arguments.put("stopName", viewModel.userProfile.nameNl);
                    navigationEvent.setValue(action);
                    return;
                }
                if (operatorCode != null && operatorCode.contentEquals("TEC")) {
                    ActionDashboardToOtherOperatorsDeparturesFragment action = new ActionDashboardToOtherOperatorsDeparturesFragment();
                    String operator = viewModel.getCurrentLabel();
                    HashMap arguments = action.arguments;
                    arguments.put("operator", operator);
                    action.setStopId(userProfile.id());
                    arguments.put("stopName", viewModel.userProfile.nameFr);
                    navigationEvent.setValue(action);
                    return;
                }
                // Villo, Cambio and Collecto fall through to the itinerary towards the selected station
                stationCheck: {
                    // VILLO leaves the labeled block at once and goes on to the shared mobility
                    // itinerary.
                    if (operatorCode != null && operatorCode.contentEquals("VILLO")) {
                        break stationCheck;
                    }
                    // A null code, or any code other than CAMBIO and COLLECTO, takes the stop
                    // detail path, which always returns. CAMBIO and COLLECTO skip it and leave the
                    // block just as VILLO does.
                    if (operatorCode == null || (!operatorCode.contentEquals("CAMBIO") && !operatorCode.contentEquals("COLLECTO"))) {
                        // The adapter item at index 1, the second row, is read as the stop row;
                        // getOrNull yields null when the list has fewer than two items, and then
                        // no navigation happens.
                        StopDeparturesItem stopRow = (StopDeparturesItem) kotlin.collections.CollectionsKt.getOrNull(viewModel.itemAdapter.items.getAdapterItems(), 1);
                        Stop stop;
                        if (stopRow != null) {
                            stop = stopRow.getViewModel().stop;
                        } else {
                            stop = null;
                        }
                        if (stop != null) {
                            List<LineDto> lineStops = viewModel.userProfile.lines;
                            if (lineStops != null) {
                                // Take the stop id of the first entry matching the stop's line
                                for (LineDto lineStop : lineStops) {
                                    Line stopLine = stop.line;
                                    if (stopLine != null && lineStop.lineId.equals(stopLine.getId())) {
                                        stop.stopId = lineStop.stopId;
                                        break;
                                    }
                                }
                            }
                            Line stopLine = stop.line;
                            if (stopLine != null) {
                                // A null direction is defaulted to "TERMINAL_B" before conversion,
                                // so Direction.fromString always receives a value for the main
                                // line.
                                stopLine.setDirection(stopLine.getDirection() == null ? "TERMINAL_B" : stop.line.getDirection());
                            }
                            // Each line of the stop is converted to a domain line; unlike the main
                            // line, their directions are passed to fromString as they are.
                            ArrayList<be.evletor.mivb.mobile.line.domain.Line> domainLines = new ArrayList<>();
                            List<Line> stopLines = stop.lines;
                            if (stopLines != null) {
                                for (Line line : stopLines) {
                                    String id = line.getId();
                                    TransportMode mode = TransportMode.valueOf(line.getMode());
                                    String frontColor = line.getFrontColor();
                                    String backColor = line.getBackColor();
                                    String terminalA = line.getTerminalA().name;
                                    String terminalB = line.getTerminalB().name;
                                    Direction direction = Direction.Companion.fromString(line.getDirection());
                                    domainLines.add(new be.evletor.mivb.mobile.line.domain.Line(id, mode, frontColor, backColor,
                                            terminalA, terminalB, direction));
                                }
                            }
                            ArrayList<Departure> departures = new ArrayList<>();
                            // Departures are copied in their original order as line id,
                            // destination and time.
                            for (StopNextDeparture departure : stop.nextDepartures) {
                                departures.add(new Departure(departure.lineId, departure.destination, departure.time));
                            }
                            String stopId = stop.stopId;
                            String code = stop.code;
                            String name = stop.name;
                            // Without a main line the domain stop is not built, so the click ends
                            // with no navigation.
                            if (stop.line == null) {
                                return;
                            }
                            String lineId = stop.line.getId();
                            TransportMode mode = TransportMode.valueOf(stop.line.getMode());
                            String frontColor = stop.line.getFrontColor();
                            String backColor = stop.line.getBackColor();
                            String terminalA = stop.line.getTerminalA().name;
                            String terminalB = stop.line.getTerminalB().name;
                            Direction direction = Direction.Companion.fromString(stop.line.getDirection());
                            be.evletor.mivb.mobile.line.domain.Line domainLine = new be.evletor.mivb.mobile.line.domain.Line(lineId,
                                    mode, frontColor, backColor, terminalA, terminalB, direction);
                            String description = stop.direction;
                            // The last three constructor arguments are passed as null.
                            be.evletor.mivb.mobile.stop.domain.model.Stop domainStop = new be.evletor.mivb.mobile.stop.domain.model.Stop(stopId,
                                    code, name, domainLine, domainLines, description, departures, null, null, null);
                            navigationEvent.setValue(new StopDetailNavAction(domainStop));
                            return;
                        }
                        return;
                    }
                }
                // Only reached for VILLO, CAMBIO and COLLECTO; with no selected station, nothing
                // is posted.
                if (viewModel.sharedMobilityStation != null) {
                    ActionDashboardToItinerarySearchFragment action = new ActionDashboardToItinerarySearchFragment();
                    VilloCambioCollectoModel station = viewModel.sharedMobilityStation;
                    String name = station.getDisplayName();
                    LatLng location = station.getLatlng();
                    // The station becomes an itinerary destination of type ADDRESS, built from its
                    // display name and coordinates and stored under the destination argument.
                    Place place = new Place(name, location, "ADDRESS");
                    action.arguments.put("destination", place);
                    navigationEvent.setValue(action);
                }
            }
        }
    }

    /**
     * Starts with every bit set, but field initializers run before the constructor body, so the
     * constructor's call to invalidateAll replaces this value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
