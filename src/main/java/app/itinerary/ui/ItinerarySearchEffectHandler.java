/*
 * Handles effects collected from a flow for the itinerary search screen. A NavigateToStepOverview
 * effect is unpacked into a new step-overview navigation action, whose argument map gets the
 * itinerary, origin, destination and disruptions before the NavController navigates with it. Any
 * other effect type throws NoWhenBranchMatchedException. emit never suspends and returns Unit.
 */
package app.itinerary.ui;

import androidx.navigation.NavController;

import be.evletor.mivb.mobile.disruption.ItineraryDisruption;
import be.evletor.mivb.mobile.itinerary.Itinerary;
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchEffect;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.NoWhenBranchMatchedException;

public final class ItinerarySearchEffectHandler implements FlowCollector<Object> {
        public final NavController navController;

        public ItinerarySearchEffectHandler(NavController navController) {
            this.navController = navController;
        }

        @Override
        public Object emit(Object value, Continuation<? super Unit> continuation) {
            // Any value that is not a SearchEffect fails here with ClassCastException.
            SearchEffect effect = (SearchEffect) value;
            if (effect instanceof SearchEffect.NavigateToStepOverview) {
                ItinerarySearchToStepOverAction action = new ItinerarySearchToStepOverAction();
                SearchEffect.NavigateToStepOverview navigate = (SearchEffect.NavigateToStepOverview) effect;
                Itinerary itinerary = navigate.getItinerary();
                // Only four of the seven arguments are put; the rest get their defaults in getArguments().
                HashMap arguments = action.arguments;
                arguments.put("selectedItinerary", itinerary);
                arguments.put("origin", navigate.getFrom());
                arguments.put("destination", navigate.getTo());
                // The disruption list becomes an array because getArguments() stores this key with
                // putParcelableArray; an empty list gives an empty array.
                arguments.put("disruptions", navigate.getDisruptions().toArray(new ItineraryDisruption[0]));
                this.navController.navigate(action);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return Unit.INSTANCE;
        }
    }
