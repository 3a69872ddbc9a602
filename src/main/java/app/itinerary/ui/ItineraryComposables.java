/*
 * Holds two shared composable lambda wrappers, both built once when the class loads. One wraps
 * NoResultsItem.INSTANCE and the other wraps a ToolbarIconContent.
 */
package app.itinerary.ui;

import androidx.compose.runtime.internal.a_2;

public final class ItineraryComposables {
    public static final ItineraryComposables instance = new ItineraryComposables();
    public static final a_2 optionsLambda = new a_2(203231349, false, NoResultsItem.INSTANCE);
    public static final a_2 closeLambda;

    static {
        ToolbarIconContent optionsIcon = ToolbarIconContent.optionsContent;
        // Wraps optionsContent, which is kind 0, the options icon.
        closeLambda = new a_2(655045182, false, optionsIcon);
    }
}
