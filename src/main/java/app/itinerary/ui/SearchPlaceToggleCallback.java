/*
 * Builds a navigation action to the place search screen and passes it to navController.q, with
 * isDestination taken from destinationState's current value: negated when variant is 0, unchanged
 * for any other variant.
 */
package app.itinerary.ui;

import androidx.navigation.NavController;

public final class SearchPlaceToggleCallback implements dw.a_2 {
        public final int variant;
        public final NavController navController;
        public final p2.j1_2 destinationState;

        public SearchPlaceToggleCallback(NavController navController, p2.j1_2 destinationState, int variant) {
            this.variant = variant;
            this.navController = navController;
            this.destinationState = destinationState;
        }

        @Override
        public Object invoke() {
            switch (variant) {
                case 0: {
                    // Opens the place search for the other end of the itinerary
                    ItinerarySearchToSearchPlaceAction action = new ItinerarySearchToSearchPlaceAction();
                    // For example, a state of true puts false; a null state value fails on
                    // unboxing with NullPointerException, and a non-Boolean one with
                    // ClassCastException.
                    Boolean isDestination = !((Boolean) this.destinationState.getValue());
                    action.arguments.put("isDestination", isDestination);
                    navController.q(action);
                    break;
                }
                default: {
                    ItinerarySearchToSearchPlaceAction action = new ItinerarySearchToSearchPlaceAction();
                    Boolean isDestination = (Boolean) this.destinationState.getValue();
                    // The key is always put here, so the action's default of true for a missing
                    // isDestination never applies.
                    action.arguments.put("isDestination", isDestination);
                    navController.q(action);
                    break;
                }
            }
            return pv.j_2.a;
        }
    }
