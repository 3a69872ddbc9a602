/*
 * Shows one itinerary's departure and arrival labels and times, with times in 24-hour form and a
 * literal h; for example 08:05 becomes "08h05". bind reads both times from the itinerary summary
 * and fills the binding. The binding exists only after onFinishInflate outside edit mode, so bind
 * must be called after inflation.
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.itinerary.Itinerary;
import be.evletor.mivb.mobile.databinding.ItineraryOptionBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ItineraryOptionView extends LinearLayout {
    private ItineraryOptionBinding binding;

    public ItineraryOptionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void bind(Itinerary itinerary, String departureLabel, String arrivalLabel) {
        Date departureDate = itinerary.getItinerarySummary().getParsedDepartureTime();
        Date arrivalDate = itinerary.getItinerarySummary().getParsedArrivalTime();

        binding.departureLabel.setText(departureLabel);
        binding.arrivalLabel.setText(arrivalLabel);
        // A null time leaves the earlier text in place, because both setters skip null.
        setArrivalTime(arrivalDate);
        setDepartureTime(departureDate);
    }

    public void setArrivalTime(Date date) {
        if (date != null) {
            // A new formatter is built on each call, using the default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH'h'mm", Locale.getDefault());
            String time = dateFormat.format(date);
            binding.arrivalTime.setText(time);
        }
    }

    public void setDepartureTime(Date date) {
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH'h'mm", Locale.getDefault());
            String time = dateFormat.format(date);
            binding.departureTime.setText(time);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.row_itinerary_departure, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_itinerary_departure, this, true);
            binding.q();
        }
    }
}
