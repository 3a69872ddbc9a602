/*
 * Lets the user choose when an itinerary should depart or arrive, shows the choice as a label, and
 * reports it to a DateTimeChangeListener. Tapping the label opens a bottom sheet with three
 * buttons. Each button picks a tab number (0 departure, 1 arrival, 2 latest departure) and opens a
 * date picker that only allows today or later. For tabs 0 and 1 the chosen day is followed by a
 * time picker whose values go through setTime; tab 2 stops after the date. Each path ends in
 * refreshDate, which rewrites the label from currentTab and the shared calendar and notifies the
 * listener, while the reset button goes back to "now".
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.itinerary.TimeType;
import be.evletor.mivb.mobile.databinding.DateFormBinding;
import be.evletor.mivb.mobile.util.DateParser;
import be.evletor.mivb.mobile.util.analytics.Analytics;
import be.evletor.mivb.mobile.util.analytics.EventTracker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time widget for the itinerary query screen.
 */
public class DateFormView extends FrameLayout {

    /**
     * Selected mode: 0 departure, 1 arrival, 2 latest departure. It chooses both the label text in
     * updateLabel and the TimeType in refreshDate.
     */
    private int currentTab;
    /**
     * Holds the chosen date and time. setDateTime replaces it with the caller's own Calendar
     * object, so later picks change that object too.
     */
    private Calendar calendar;
    private DateFormat dateFormat;
    private Context context;
    /**
     * Stays null until onFinishInflate runs outside edit mode, so any method that touches it must
     * run after inflation.
     */
    private DateFormBinding binding;
    /**
     * refreshDate skips the notification while this is null.
     */
    private DateTimeChangeListener dateTimeChangeListener;

    public DateFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        ((AppCompatActivity) context).getSupportFragmentManager();
        // Starts at the current moment, so getDate returns now until the user picks something.
        calendar = Calendar.getInstance();
        // Gives day, short month and 24-hour time with a literal h and a trailing space; for
        // example 14:05 on the 3rd of March formats as "03 Mar 14h05 ", with the month name taken
        // from the locale.
        dateFormat = new SimpleDateFormat("dd MMM HH'h'mm ", Locale.getDefault());
    }

    private void onSetDateClicked(View view) {
        EventTracker.trackEvent(getContext(), "setdate_itineraryscreen");
        showTimeSheet();
    }

    /**
     * Reports the current instant as a departure time and hides the reset button. The calendar is
     * not changed, so getDate still returns the last pick.
     */
    private void onNowClicked(View view) {
        dateTimeChangeListener.onDateTimeChanged(new Date(), TimeType.SPECIFIED_DEPARTURE_TIME);
        binding.resetButton.setVisibility(GONE);
        binding.dateTextView.setText(getContext().getString(R.string.general_now));
    }

    private void onDatePicked(int currentTab, Long selection) {
        applyPickedTime(selection, currentTab);
    }

    /**
     * Maps currentTab to the tab name sent to analytics; any value outside 0 to 2 gives an empty
     * string.
     */
    private String getNameCurrentTab() {
        switch (currentTab) {
            case 0:
                return getContext().getString(R.string.dialog_start_time);
            case 1:
                return getContext().getString(R.string.dialog_arrival_time);
            case 2:
                return getContext().getString(R.string.itinerary_results_date_picker_tab_last_departure);
            default:
                return ("");
        }
    }

    /**
     * Each sheet button closes the sheet and opens the date picker with its own tab number: 0
     * here, 1 for arrival and 2 for latest departure.
     */
    private void onHourDepartureClicked(BottomSheetDialog bs, View view) {
        bs.cancel();
        showDatePicker(0);
    }

    private void onHourArrivalClicked(BottomSheetDialog bs, View view) {
        bs.cancel();
        showDatePicker(1);
    }

    private void onLastDepartureClicked(BottomSheetDialog bs, View view) {
        bs.cancel();
        showDatePicker(2);
    }

    /**
     * The picker's Z2 and a3 values are passed to setTime as hour and minute.
     */
    private void onTimePicked(MaterialTimePicker timePicker, View view) {
        setTime(timePicker.Z2(), timePicker.a3());
    }

    /**
     * DateParser turns the picker's selection into a Date, which replaces the calendar's whole
     * date and time. Tab 2 refreshes at once. Tabs 0 and 1 wait for the time picker, whose result
     * then overwrites the hour and minute.
     */
    private void applyPickedTime(long selection, int currentTab) {
        calendar.setTime(DateParser.toDate(selection));

        // Stored before the analytics call, so getNameCurrentTab reports the newly chosen tab.
        this.currentTab = currentTab;
        Analytics.trackDateTab(context.getApplicationContext(), getNameCurrentTab());

        if (this.currentTab == 2) {
            refreshDate();
        } else {
            showTimePicker();
        }
    }

    /**
     * Tabs 0 and 1 put dateFormat's text into the start or arrive string. Tab 2 uses
     * DateParser.formatDate instead, and any other value shows the "now" text.
     */
    private void updateLabel() {
        switch (currentTab) {
            case 0:
                binding.dateTextView.setText(getContext().getString(R.string.form_start, dateFormat.format(getDate())));
                break;
            case 1:
                binding.dateTextView.setText(getContext().getString(R.string.form_arrive, dateFormat.format(getDate())));
                break;
            case 2:
                binding.dateTextView.setText(getContext().getString(R.string.form_last_departure, DateParser.formatDate(getDate())));
                break;
            default:
                binding.dateTextView.setText(getContext().getString(R.string.general_now));
        }
    }

    /**
     * i) Updates the label ii) Notifies the date change listener if set
     */
    private void refreshDate() {
        updateLabel();

        TimeType timeType;
        switch (currentTab) {
            case 1:
                timeType = TimeType.SPECIFIED_ARRIVAL_TIME;
                break;
            case 2:
                timeType = TimeType.SPECIFIED_LATEST;
                break;
            // Tab 0 and any unexpected tab value both map to a departure time.
            default:
                timeType = TimeType.SPECIFIED_DEPARTURE_TIME;
        }

        if (dateTimeChangeListener != null) {
            dateTimeChangeListener.onDateTimeChanged(getDate(), timeType);
        }

        // After any explicit pick the reset button becomes visible, so the user can go back to
        // now.
        binding.resetButton.setVisibility(VISIBLE);
    }

    public Date getDate() {
        return calendar.getTime();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor the layout is inflated plainly, with no binding and no listeners.
        // At runtime the binding is created and the label and reset button get their click
        // handlers.
        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_date_form, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_date_form, this, true);
            binding.q();
            binding.dateTextView.setOnClickListener(view -> onSetDateClicked(view));
            binding.resetButton.setOnClickListener(view -> onNowClicked(view));
        }
    }

    /**
     * Sets hour and minute, clears the seconds and refreshes the label
     */
    public void setTime(int hour, int minutes) {
        // The year, month and day stay as the date picker or setDateTime left them.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        refreshDate();
    }

    public void setDateTime(Calendar date, String timeType) {
        calendar = date;
        // "SPECIFIED_LATEST" selects tab 2; any other time type than "SPECIFIED_DEPARTURE_TIME"
        // selects tab 1, the arrival tab; a null timeType throws NullPointerException.
        currentTab = timeType.equals("SPECIFIED_DEPARTURE_TIME") ? 0 : timeType.equals("SPECIFIED_LATEST") ? 2 : 1;
        refreshDate();
    }

    /**
     * The parameter hides the currentTab field. It is only captured for the callback, and the
     * field changes in applyPickedTime once a date is confirmed.
     */
    public void showDatePicker(int currentTab) {
        // This local calendar only preselects today; the calendar field is not touched.
        Calendar calendar = Calendar.getInstance();
        // DateValidatorPointForward.now() disables every day before today.
        CalendarConstraints.DateValidator dateValidator = DateValidatorPointForward.now();
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setValidator(dateValidator);

        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setSelection(calendar.getTimeInMillis());
        builder.setCalendarConstraints(constraintsBuilder.build());

        MaterialDatePicker picker = builder.build();

        picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
            onDatePicked(currentTab, selection);
        });

        // The picker is shown only when the context is an AppCompatActivity; otherwise nothing
        // appears and no pick can happen.
        if (context instanceof AppCompatActivity) {
            picker.O2(((AppCompatActivity) context).getSupportFragmentManager(), null);
        }
    }

    public void setOnDateTimeChangeListener(DateTimeChangeListener listener) {
        dateTimeChangeListener = listener;
    }

    public void showTimeSheet() {
        BottomSheetDialog timeDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        timeDialog.setContentView(R.layout.bottom_sheet_itinerary_search_date_selection);
        // The buttons are looked up in the sheet after it is shown. Each button that is found gets
        // its handler, and any button that is missing is skipped.
        timeDialog.show();
        Button hourDepartureButton = (Button) timeDialog.findViewById(R.id.hour_departure_button);
        Button hourArrivalButton = (Button) timeDialog.findViewById(R.id.hour_arrival_button);
        Button lastDepartureButton = (Button) timeDialog.findViewById(R.id.last_departure_button);

        if (hourDepartureButton != null) {
            hourDepartureButton.setOnClickListener(view -> onHourDepartureClicked(timeDialog, view));
        }

        if (hourArrivalButton != null) {
            hourArrivalButton.setOnClickListener(view -> onHourArrivalClicked(timeDialog, view));
        }

        if (lastDepartureButton != null) {
            lastDepartureButton.setOnClickListener(view -> onLastDepartureClicked(timeDialog, view));
        }
    }

    public void showTimePicker() {
        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
        builder.f(1);

        MaterialTimePicker timePicker = builder.build();
        timePicker.X2(view -> onTimePicked(timePicker, view));

        // As with the date picker, this is shown only for an AppCompatActivity context.
        if (context instanceof AppCompatActivity) {
            timePicker.O2(((AppCompatActivity) context).getSupportFragmentManager(), null);
        }
    }

    /**
     * Receives the chosen instant and whether it means departure, arrival or latest departure.
     */
    public interface DateTimeChangeListener {
        void onDateTimeChanged(Date date, TimeType timeType);
    }
}
