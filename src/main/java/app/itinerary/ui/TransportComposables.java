/*
 * Holds one shared wrapper, built when the class loads, around closeContent, which is
 * ToolbarIconContent kind 1.
 */
package app.itinerary.ui;

import androidx.compose.runtime.internal.a_2;

public final class TransportComposables {
    public static final TransportComposables INSTANCE = new TransportComposables();
    public static final a_2 closeIconLambda;

    static {
        ToolbarIconContent closeIcon = ToolbarIconContent.closeContent;
        closeIconLambda = new a_2(511459120, false, closeIcon);
    }
}
