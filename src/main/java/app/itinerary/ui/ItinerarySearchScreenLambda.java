/*
 * Captures the inputs of the itinerary search form and, each time it is invoked, forwards them
 * with its first argument, cast to p2.n_2, to ItinerarySearchScreenKt.ItinerarySearchForm.
 */
package app.itinerary.ui;

import androidx.navigation.NavController;

import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.itinerary.TimeType;
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchScreenKt;

import java.util.Date;

public final class ItinerarySearchScreenLambda implements dw.e_2 {
        public final NavController navController;
        public final Place origin;
        public final Place destination;
        public final TimeType timeType;
        public final Date date;
        public final dw.a_2 onBackClick;
        public final dw.a_2 onSearchClick;

        public ItinerarySearchScreenLambda(
                NavController navController,
                Place origin,
                Place destination,
                TimeType timeType,
                Date date,
                dw.a_2 onBackClick,
                dw.a_2 onSearchClick,
                int flags
        ) {
            this.navController = navController;
            this.origin = origin;
            this.destination = destination;
            this.timeType = timeType;
            this.date = date;
            this.onBackClick = onBackClick;
            this.onSearchClick = onSearchClick;
        }

        @Override
        public Object invoke(Object o, Object o2) {
            p2.n_2 composer = (p2.n_2) o;
            // The changed value passed to the form comes from p2.x_2.m applied to a fixed
            // constant, so it is the same on every call.
            int changed = p2.x_2.m(1572865);
            ItinerarySearchScreenKt.ItinerarySearchForm(navController, origin, destination, timeType, date, onBackClick, onSearchClick, composer, changed);
            return pv.j_2.a;
        }
    }
