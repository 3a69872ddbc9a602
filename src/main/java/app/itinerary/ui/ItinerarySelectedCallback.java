/*
 * When invoked, wraps the captured itinerary in a SearchEvent.NavigateEvent, passes it to onEvent
 * and returns pv.j_2.a.
 */
package app.itinerary.ui;

import be.evletor.mivb.mobile.itinerary.Itinerary;
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchEvent;

public final class ItinerarySelectedCallback implements dw.a_2 {
        public final dw.c_2 onEvent;
        public final Itinerary itinerary;

        /**
         * The constructor takes the itinerary first and onEvent second, the reverse of the field
         * order.
         */
        public ItinerarySelectedCallback(Itinerary itinerary, dw.c_2 onEvent) {
            this.onEvent = onEvent;
            this.itinerary = itinerary;
        }

        @Override
        public Object invoke() {
            SearchEvent.NavigateEvent event = new SearchEvent.NavigateEvent(itinerary);
            onEvent.invoke(event);
            return pv.j_2.a;
        }
    }
