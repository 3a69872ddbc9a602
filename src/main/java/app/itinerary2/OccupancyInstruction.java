/*
 * Itinerary step view model that supplies the occupancy visuals for one step. Each occupancy
 * getter first calls hasFromOccupancy(), which walks from the instruction to its step and then to
 * its From part, looking for a nonzero position. Only then does the getter ask OccupancyViews for
 * the icon, badge background or label of that position. Otherwise it returns null, or GONE for
 * visibility.
 */
package app.itinerary2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import adapter.ItineraryCallback;
import be.evletor.mivb.mobile.disruption.ItineraryDisruption;
import be.evletor.mivb.mobile.itinerary.ItineraryInstruction;
import be.evletor.mivb.mobile.itinerary.ItineraryStepViewModel2;
import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.occupancy.OccupancyViews;

import java.util.List;

public class OccupancyInstruction extends ItineraryStepViewModel2 {
    public OccupancyInstruction(Activity activity, int mode, Place departure, Place arrival, ItineraryInstruction step,
                                ItineraryInstruction previousStep, List<ItineraryDisruption> disruptions, int index, ItineraryCallback overview) {
        super(activity, mode, departure, arrival, step, previousStep, index, disruptions, overview);
        // Stores the step in the inherited instruction field, which every check below reads.
        this.instruction = step;
    }

    public final boolean hasLineOccupancy() {
        // Each link is null-checked before the next dereference, and a status of 0 counts as no
        // occupancy, the same as a missing one.
        return instruction != null && instruction.getStep() != null && instruction.getStep().getLine() != null && instruction.getStep().getLine().getOccupancyStatus() != null && instruction.getStep().getLine().getOccupancyStatus() != 0;
    }

    public final boolean hasFromOccupancy() {
        return instruction != null && instruction.getStep() != null && instruction.getStep().getFrom() != null && instruction.getStep().getFrom().position != 0;
    }

    @Override
    public final Drawable getOccupancyIcon() {
        return hasFromOccupancy() ? OccupancyViews.Companion.getOccupancyIcon(getApplication(), instruction.getStep().getFrom().position) : null;
    }

    @Override
    public final int getOccupancyVisibility() {
        // The view is shown only when a From position exists and mode is not 4; if either
        // condition fails, the view is hidden.
        return hasFromOccupancy() && mode != 4 ? View.VISIBLE : View.GONE;
    }

    @Override
    public final Drawable getOccupancyBadge() {
        return hasFromOccupancy() ? OccupancyViews.Companion.getOccupancyBackground(getApplication(), instruction.getStep().getFrom().position) : null;
    }

    @Override
    public final String getOccupancyLabel() {
        return hasFromOccupancy() ? OccupancyViews.Companion.getOccupancyLabel(getApplication(), instruction.getStep().getFrom().position) : null;
    }
}
