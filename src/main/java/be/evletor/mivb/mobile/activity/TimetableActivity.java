/*
 * Shows one line's timetable at one stop for a chosen day, and lets the user switch between today,
 * tomorrow, a date picked within the next days, and the travel direction. onCreate reads the line,
 * the stop id and an optional date from the launch Intent into the view model. Every onResume
 * builds a new adapter and requests the timetable again. Each load observes the LiveData that the
 * view model returns, and handleTimetableResult removes those observers once a final status
 * arrives, so each load is a one-shot request. While offline no request is made and an offline
 * layout is shown; when the connection returns, the timetable reloads.
 */
package be.evletor.mivb.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.adapter.timetable.TimetableAdapter;
import be.evletor.mivb.mobile.databinding.ActivityTimetableBinding;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.timetable.Timetable;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.DateParser;
import be.evletor.mivb.mobile.util.analytics.Analytics;
import be.evletor.mivb.mobile.util.collection.ParcelableList;
import be.evletor.mivb.mobile.util.decoration.LineDividerDecoration;
import be.evletor.mivb.mobile.viewmodel.stop.DatePickerItemViewModel;
import be.evletor.mivb.mobile.viewmodel.stopdetail.TimetableViewModel;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class TimetableActivity extends BaseTrackedActivity {

    private ActivityTimetableBinding binding;
    private TimetableViewModel viewModel;

    /**
     * Last timetable received with a SUCCESS status and data.
     */
    private Timetable timetable;
    private Line line;
    private TimetableAdapter adapter;
    /**
     * Day whose timetable is requested; every place that changes it also passes it to
     * viewModel.setDate, which keeps the two in step.
     */
    private Date selectedDate;

    String stopId;

    /**
     * Source of the current request, kept so that handleTimetableResult can detach this activity's
     * observers from it.
     */
    private LiveData<Resource<Timetable>> timetableLiveData;

    /**
     * The date travels as a long that readIntentArgs turns back into a Date with
     * DateParser.toDate; the line is read back with getParcelableExtra.
     */
    public static Intent createIntent(Context context, long selectedDate, Line line, String stopId) {
        Intent result = new Intent(context, TimetableActivity.class);
        result.putExtra("ARG_SELECTED_DATE", selectedDate);
        result.putExtra("ARG_LINE", line);
        result.putExtra("ARG_STOP_ID", stopId);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_timetable);
        viewModel = new ViewModelProvider(this).get(TimetableViewModel.class);
        initToolbar(binding.toolbar, getApplication().getString(R.string.tab_detail_stop_timetables), null);
        readIntentArgs();
    }

    /**
     * Falls back to the current moment only when no date is set yet, so an existing selection is
     * never overwritten.
     */
    private void initSelectedDate() {
        if (selectedDate == null) {
            selectedDate = new Date();
            viewModel.setDate(selectedDate);
        }
    }

    private void setupRecyclerView() {
        // A new adapter is built on each onResume from the current line, date and connectivity;
        // its listener routes the date buttons and the direction choice back into this activity.
        adapter = new TimetableAdapter(this, line, selectedDate,
                isConnected(), new DatePickerItemViewModel.Listener() {
            @Override
            public void onDateButtonClicked(int id) {
                // Makes sure selectedDate is non-null before any branch runs, since showDatePicker
                // passes it to Calendar.setTime.
                initSelectedDate();
                if (id == R.id.btn_date_picker_today) {
                    selectToday();
                    Analytics.trackButtonClick(getApplication(), getApplication().getString(R.string.btn_timetable_today));
                } else if (id == R.id.btn_date_picker_tomorrow) {
                    selectTomorrow();
                    Analytics.trackButtonClick(getApplication(), getApplication().getString(R.string.btn_timetable_tomorrow));
                } else if (id == R.id.btn_date_picker_other) {
                    showDatePicker();
                }
            }

            @Override
            public void onDirectionSelected(String direction) {
                Analytics.trackDirectionSwap(getApplication());
                // After the view model records the new direction, the timetable is requested again
                // so the list matches it.
                viewModel.swapDirection(direction);
                loadTimetable();
            }

        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        // setupRecyclerView runs on every onResume, so the divider is added only when none exists;
        // otherwise each resume would stack another divider.
        if (binding.recyclerView.getItemDecorationCount() == 0)
            binding.recyclerView.addItemDecoration(new LineDividerDecoration(this, R.drawable.line_divider, LinearLayoutManager.VERTICAL));
    }

    /**
     * The date extra is optional: with it the given day is used, and without it initSelectedDate
     * uses the current moment. setLine is called after the date is already in the view model.
     */
    private void readIntentArgs() {
        line = getIntent().getParcelableExtra("ARG_LINE");
        stopId = getIntent().getStringExtra("ARG_STOP_ID");
        if (getIntent().hasExtra("ARG_SELECTED_DATE")) {
            selectedDate = DateParser.toDate(getIntent().getLongExtra("ARG_SELECTED_DATE", 0L));
            viewModel.setDate(selectedDate);
        }
        initSelectedDate();
        viewModel.setLine(line, stopId);
    }

    /**
     * Receives the MaterialDatePicker selection in epoch milliseconds and loads that day's
     * timetable.
     */
    private void onOtherDateSelected(Long selection) {
        selectedDate = DateParser.toDate(selection);
        viewModel.setDate(selectedDate);
        loadTimetable();
        Analytics.trackButtonClick(getApplication(), getApplication().getString(R.string.btn_timetable_other_day));
    }

    @Override
    public void onResume() {
        super.onResume();
        setupRecyclerView();
        loadTimetable();
    }

    /**
     * LOADING keeps the observer attached. SUCCESS, FAILURE and ERROR each end the request by
     * removing this activity's observers from timetableLiveData, so the next loadTimetable starts
     * a fresh subscription.
     */
    private void handleTimetableResult(Resource<Timetable> resource) {
        switch (resource.status) {
            case LOADING:
                binding.loadingView.setLoading(true);
                break;
            case SUCCESS:
                binding.loadingView.setLoading(false);
                // A successful result without data switches the loading view to its no-data state.
                if (resource.data == null) {
                    binding.loadingView.setNoData(true);
                } else {
                    timetable = resource.data;
                    adapter.setTimetable(timetable);
                }
                timetableLiveData.removeObservers(this);
                break;
            case FAILURE:
                binding.loadingView.setLoading(false);
                adapter.clearTimetable();
                timetableLiveData.removeObservers(this);
                break;
            case ERROR:
                binding.loadingView.setLoading(false);

                // On ERROR, data that is present is stamped with the selected day and given an
                // empty times list, so the adapter shows that day with no times; without data the
                // list is cleared.
                if(resource.data != null) {
                    resource.data.setDate(DateParser.format(selectedDate));
                    resource.data.setTimes(new ParcelableList<>());
                    adapter.setTimetable(resource.data);
                }else{
                    adapter.clearTimetable();
                }
                timetableLiveData.removeObservers(this);
                break;
        }
    }

    @Override
    protected void onConnectivityChanged(boolean isConnected) {
        // The adapter may not exist yet, because it is only built in onResume.
        if (adapter != null)
            adapter.setConnected(isConnected);
        if (isConnected)
            loadTimetable();
    }

    /**
     * Limits selection to dates between the current moment and nine days later:
     * CompositeDateValidator.allOf requires a date to pass both the forward and the backward
     * validator. For example, when the picker is opened on day 1 of a month, the upper bound falls
     * on day 10 at the same clock time.
     */
    private void showDatePicker() {
        Calendar calendarSelectedDate = Calendar.getInstance();
        calendarSelectedDate.setTime(selectedDate);
        DateValidatorPointForward dateValidatorPast;
        DateValidatorPointBackward dateValidatorFuture;
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DAY_OF_MONTH, 9);
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();

        dateValidatorPast = DateValidatorPointForward.from(startDate.getTimeInMillis());
        dateValidatorFuture = DateValidatorPointBackward.before(endDate.getTimeInMillis());
        ArrayList<CalendarConstraints.DateValidator> validators = new ArrayList<CalendarConstraints.DateValidator>();
        validators.add(dateValidatorPast);
        validators.add(dateValidatorFuture);
        constraintsBuilder.setValidator(CompositeDateValidator.allOf(validators));

        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setCalendarConstraints(constraintsBuilder.build());
        builder.setSelection(startDate.getTimeInMillis());
        final MaterialDatePicker picker = builder.build();
        // A confirmed choice goes to onOtherDateSelected; cancelling leaves selectedDate
        // unchanged.
        picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> onOtherDateSelected(selection));
        picker.show(getSupportFragmentManager(), null);
    }

    /**
     * The view model is updated before loading, because loadTimetable only asks the view model for
     * the timetable and passes no date.
     */
    private void selectToday() {
        selectedDate = DateParser.toDate(DateParser.today());
        viewModel.setDate(selectedDate);
        loadTimetable();
    }

    private void selectTomorrow() {
        selectedDate = DateParser.toDate(DateParser.tomorrow());
        viewModel.setDate(selectedDate);
        loadTimetable();
    }

    /**
     * Each online call gets a new LiveData from the view model and observes it; an offline call
     * only makes the offline layout visible.
     */
    private void loadTimetable() {
        if(isConnected()) {
            binding.offlineLayout.setVisibility(View.GONE);
            timetableLiveData = viewModel.getTimetable();
            timetableLiveData.observe(this, resource -> handleTimetableResult(resource));
        }else{
            if(binding != null && binding.offlineLayout != null)
                binding.offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected HashMap<String, String> getAnalyticsParams() {
        HashMap<String, String> params = new HashMap<>();
        // stopId comes from getStringExtra, so it is null when the launch Intent lacked
        // ARG_STOP_ID.
        params.put("StopID", stopId);
        return params;
    }

    @Override
    protected String getScreenName() {
        return "timetable_stopdetailscreen";
    }
}
