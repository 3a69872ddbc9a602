/*
 * Handles item clicks in the filtered search list by turning the clicked element into events on
 * the view model. Only the third invoke argument is inspected, and the action string chosen at
 * construction decides how it is read. Each handled case first posts the place to the place events
 * and then posts a navigation object to the line events. invoke returns Boolean.FALSE on every
 * call.
 */
package app.search.address;

import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.line.domain.Direction;
import be.evletor.mivb.mobile.line.domain.Line;
import be.evletor.mivb.mobile.line.domain.TransportMode;
import be.evletor.mivb.mobile.search.FilteredSearchViewModel;
import be.evletor.mivb.mobile.stop.domain.model.Departure;
import be.evletor.mivb.mobile.stop.domain.model.Stop;

import java.util.ArrayList;

import app.core.common.SingleLiveEvent;

import app.di2.StopDetailNavAction;
import app.stop.PlaceLinesViewModel;
import app.stop.StopLineItemBinder;

import kotlin.jvm.functions.Function4;

public final class FilteredSearchEventHandler implements Function4<Object, Object, Object, Object, Object> {
    public final FilteredSearchViewModel viewModel;
    /**
     * One of "SEARCH_STOP", "ADD_STOP" or "SEARCH_PLACE"; null or any other value makes invoke
     * post nothing.
     */
    public final String action;

    public FilteredSearchEventHandler(FilteredSearchViewModel viewModel, String action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public Object invoke(Object first, Object second, Object element, Object fourth) {
        FilteredSearchViewModel vm = viewModel;
        SingleLiveEvent placeEvents = vm.getPlaceEvents();
        SingleLiveEvent lineEvents = vm.getLineEvents();

        if (action != null) {
            switch (action) {
                case "SEARCH_STOP":
                    // An element of any other type is ignored, and so is null.
                    if ((element instanceof StopLineItemBinder)) {
                        PlaceLinesViewModel vmPlace = ((StopLineItemBinder) element).viewModel;
                        placeEvents.setValue(vmPlace.place);

                        Place place = vmPlace.place;

                        ArrayList<Line> lines = new ArrayList<>();
                        // Each line in the place's list is rebuilt as a domain Line.
                        // TransportMode.valueOf throws IllegalArgumentException when a mode string
                        // matches no constant, which aborts the whole click after the place event
                        // was already posted.
                        for (be.evletor.mivb.mobile.line.Line item : (ArrayList<be.evletor.mivb.mobile.line.Line>) place.lines) {
                            lines.add(new Line(item.getId(),
                                    TransportMode.valueOf(item.getMode()), item.getFrontColor(), item.getBackColor(),
                                    item.getTerminalA().name, item.getTerminalB().name, Direction.Companion.fromString(item.getDirection())));
                        }
                        // A place without a distance gets Integer.MAX_VALUE. The id and the other
                        // unset fields are passed as null, and departures as an empty list.
                        Stop stop = new Stop(null,
                                place.address, place.getName(), null, lines, null, new ArrayList<Departure>(),
                                (place.distance != null ? place.distance.intValue() : Integer.MAX_VALUE), null, null);
                        lineEvents.setValue(new StopDetailNavAction(stop));
                    }
                    break;
                case "ADD_STOP":
                    if ((element instanceof StopLineItemBinder)) {
                        PlaceLinesViewModel vmPlace = ((StopLineItemBinder) element).viewModel;
                        placeEvents.setValue(vmPlace.place);
                        // The place goes straight into the navigation object, whose constructor
                        // throws if the place is null.
                        lineEvents.setValue(new ActionFilteredSearchFragmentToFavoritesDetailsFragment(vmPlace.place));
                    }
                    break;
                case "SEARCH_PLACE":
                    if ((element instanceof SearchAddressItem)) {
                        PlaceViewModel vmPlace = ((SearchAddressItem) element).viewModel;
                        placeEvents.setValue(vmPlace.place);
                        lineEvents.setValue(new ActionFilteredSearchFragmentToAddFavoriteFragment(vmPlace.place));
                    }
                    break;
            }
        }

        return Boolean.FALSE;
    }
}
