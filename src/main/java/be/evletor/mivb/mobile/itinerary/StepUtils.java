/*
 * Static helpers that derive display values for one itinerary step from its type, its line and the
 * line's stop list. findStopIndex is the shared building block: getStopsBetween and isBetweenStops
 * both look up the step's from and destination addresses among the line's stops by stopId, then
 * compare the two positions. getStepColor and getDurationMinutes read only the step itself and
 * need no prior calls.
 */
package be.evletor.mivb.mobile.itinerary;

import android.app.Application;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.OperatorDefinition;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.stop.Stop;

public class StepUtils {

    /**
     * Returns a color int. Walk steps and route steps without a line use fixed colors. Route steps
     * whose operator resolves to one of the three listed codes use operator colors, other route
     * steps use the line's parsed back color, and any other type returns 0. The type must be
     * non-null because equals is called on it.
     */
    public static int getStepColor(Application application, Step step) {
        int color = 0;
        if (step.getType().equals(Step.Type.WALK.name())) {
            return application.getColor(R.color.Primary500);
        } else if (step.getType().equals(Step.Type.ROUTE.name())) {
            if (step.getLine() == null) {
                return application.getColor(R.color.Grey200);
            } else {
                final Line line = step.getLine();
                final OperatorDefinition operator = OperatorDefinition.fromDisplayName(line.getOperator());
                // Parsed before the operator check, so a back color string Color.parseColor cannot
                // read throws even when an operator color would be returned.
                color = line.getParsedBackColor();
                if (operator != null) {
                    if (operator.code.equals("SNCB-NMBS")) {
                        return application.getColor(R.color.Primary600);
                    } else if (operator.code.equals("TEC")) {
                        return application.getColor(R.color.Error600);
                    } else if (operator.code.equals("DE-LIJN")) {
                        return application.getColor(R.color.Warning300);
                    }
                }
            }
        }
        return color;
    }

    /**
     * Returns the index of the first stop whose stopId equals the given id, or -1 when the step
     * has no line, the line has no stops or nothing matches; a null id never matches.
     */
    public static int findStopIndex(Step step, String stopId) {
        if(step.getLine() == null || step.getLine().getStops() == null)
            return -1;

        for (int i = 0; i < step.getLine().getStops().size(); i++) {
            final Stop stop =  step.getLine().getStops().get(i);
            if (stop.stopId != null && stop.stopId.equals(stopId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts the stops travelled. Departure at index 2 and destination at 6 give 4. A reversed
     * order is clamped to 0. Returns -1 when the step or an endpoint is missing, or when the
     * departure is not in the line's stop list.
     */
    public static int getStopsBetween(Step step) {
        if(step == null || step.getFrom() == null || step.getDestination() == null) {
            return -1;
        }

        final String departureStopId = step.getFrom().address;
        final String destinationStopId = step.getDestination().address;

        final int departureIndex = findStopIndex(step, departureStopId);
        final int destinationIndex = findStopIndex(step, destinationStopId);

        if (departureIndex < 0) {
            return -1;
        }
        // A destination that is not found gives -1 and is clamped: departure 2 with a missing
        // destination gives max(-3, 0) = 0.
        return Math.max(destinationIndex - departureIndex, 0);
    }

    public static long getDurationMinutes(Step step) {
        if(step == null)
            return 0;

        if (step.getParsedDepartureTime() != null && step.getParsedArrivalTime() != null) {
            long duration = step.getParsedArrivalTime().getTime() - step.getParsedDepartureTime().getTime();
            // Integer division truncates toward zero: 150000 ms gives 2, and an arrival 90000 ms
            // before departure gives -1.
            return duration / 60000;
        }

        return 0;
    }

    public static boolean isBetweenStops(Step step, int stopIndex) {
        if(step.getFrom() == null || step.getDestination() == null) {
            return false;
        }

        final String departureStopId = step.getFrom().address;
        final String destinationStopId = step.getDestination().address;

        final int departureIndex = findStopIndex(step, departureStopId);
        final int destinationIndex = findStopIndex(step, destinationStopId);

        // Both bounds are inclusive: departure 2 and destination 6 accept indices 2 through 6. A
        // destination that is not found makes the upper bound -1, so no index from 0 upward
        // passes.
        return (stopIndex >= departureIndex && stopIndex <= destinationIndex);
    }
}
