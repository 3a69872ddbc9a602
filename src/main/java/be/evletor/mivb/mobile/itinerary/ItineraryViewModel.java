/*
 * Turns an itinerary into a list of steps and a spoken summary that bound views can observe. The
 * constructor does all the work at once. It keeps each instruction's step that has a type. If the
 * itinerary summary has both a start and an end time, it builds a comma-separated accessibility
 * text from those times, the total minutes and one entry per step. Finally it publishes the step
 * list through the steps LiveData, and nothing is recomputed afterwards.
 */
package be.evletor.mivb.mobile.itinerary;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import be.evletor.mivb.mobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import logging.Logs;

public class ItineraryViewModel extends AndroidViewModel {

    public static final Logger2 logger = Logs.getLogger(ItineraryViewModel.class.getName());
    /**
     * Holds the filtered step list, set once at the end of the constructor; because setValue is
     * used there, the view model must be constructed on the main thread.
     */
    public final MutableLiveData steps = new MutableLiveData();
    public final Itinerary itinerary;
    /**
     * Formats times as 24-hour hour and minute in the device's default locale, e.g. 08:05.
     * SimpleDateFormat is not thread-safe, so keep its use on one thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Stays null when the itinerary summary or either of its times is missing.
     */
    public final ObservableField<String> summary = new ObservableField<>();

    public ItineraryViewModel(Application application, Itinerary itinerary) {
        super(application);
        this.itinerary = itinerary;
        // Steps without a type are dropped here, so the list can be shorter than the instruction
        // list and every entry has a non-null type; an itinerary with no instructions gives an
        // empty list.
        ArrayList<Step> stepList = new ArrayList();
        if (itinerary.getInstructions() != null) {
            for (ItineraryInstruction itineraryInstruction : itinerary.getInstructions()) {
                if (itineraryInstruction.getStep() != null && itineraryInstruction.getStep().getType() != null) {
                    stepList.add(itineraryInstruction.getStep());
                }
            }
        }
        // Accessibility summary: departure, arrival, duration, then each walk or route step.
        if (itinerary.getItinerarySummary() != null && itinerary.getItinerarySummary().getEndTime() != null && itinerary.getItinerarySummary().getStartTime() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(itinerary.getItinerarySummary().getStartTime() == null ? null : this.timeFormat.format(itinerary.getItinerarySummary().getStartTime()));
            sb.append(", ");
            sb.append(itinerary.getItinerarySummary().getEndTime() == null ? null : this.timeFormat.format(itinerary.getItinerarySummary().getEndTime()));
            sb.append(", ");
            // Whole minutes between start and end, truncated: 08:00:00 to 08:34:59 gives 34.
            sb.append(getApplication().getString(R.string.accessibility_label_duration_minutes, Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(itinerary.getItinerarySummary().getEndTime().getTime() - itinerary.getItinerarySummary().getStartTime().getTime()))));
            sb.append(", ");
            for (Step step : stepList) {
                if (step.getType() != null) {
                    try {
                        // valueOf throws for a type string that matches no Step.Type constant; the
                        // catch below logs it and that step adds nothing. Only ordinals 1 and 2
                        // produce text, and every other type is skipped without output.
                        int ordinal = Step.Type.valueOf(step.getType()).ordinal();
                        if (ordinal == 1) {
                            // Walking time is truncated to whole minutes like the total; if either
                            // parsed time is null the exception is caught below and the step is
                            // skipped.
                            sb.append(getApplication().getString(R.string.accessibility_label_minutes_walking, Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(step.getParsedArrivalTime().getTime() - step.getParsedDepartureTime().getTime()))));
                            sb.append(", ");
                        } else if (ordinal == 2) {
                            // For the three listed operator codes the code itself is spoken, for
                            // any other operator the line's mode; the line id follows, e.g.
                            // "<mode> 42, ". A step with no line or no operator throws here and is
                            // only logged.
                            if (step.getLine().getOperator().equals("DE-LIJN")) {
                                sb.append("DE-LIJN");
                                sb.append(" ");
                            } else if (step.getLine().getOperator().equals("TEC")) {
                                sb.append("TEC");
                                sb.append(" ");
                            } else if (step.getLine().getOperator().equals("SNCB-NMBS")) {
                                sb.append("SNCB-NMBS");
                                sb.append(" ");
                            } else {
                                sb.append(step.getLine().getMode());
                                sb.append(" ");
                            }
                            sb.append(step.getLine().getId());
                            sb.append(", ");
                        }
                    } catch (Exception e) {
                        // The message may be null, so String.valueOf turns it into the text "null"
                        // for the log.
                        logger.log(String.valueOf(e.getMessage()));
                    }
                }
            }
            // Example: start 08:00, end 08:35, one ordinal-1 step and one ordinal-2 step give
            // "08:00, 08:35, <35-minute text>, <walking text>, <mode> 42, " with the trailing
            // separator kept.
            this.summary.set(sb.toString());
        }
        // Published even when no summary was built, so observers always receive a list, possibly
        // empty.
        this.steps.setValue(stepList);
    }
}
