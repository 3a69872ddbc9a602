/*
 * Shows the real-time and theoretical departures of a stop served by another operator, chosen by
 * the OPERATOR and STOP_ID extras. On every onResume the activity subscribes again: it fetches the
 * departures LiveData from the view model and renders each Resource state into one shared list
 * adapter. It also listens to the view model's search-cleared and search-completed events, and
 * both reload departures. Tapping a departure posts it to stopSelection, whose observer opens the
 * line detail screen. Picking a time stores a start date in the view model and fires
 * search-completed, which triggers the reload.
 */
package be.evletor.mivb.mobile.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.adapter.DescriptionItem;
import be.evletor.mivb.mobile.adapter.HeaderItem;
import be.evletor.mivb.mobile.adapter.LoadingItem;
import be.evletor.mivb.mobile.adapter.multimodal.DeLijnDepartureItem;
import be.evletor.mivb.mobile.adapter.multimodal.SncbDepartureItem;
import be.evletor.mivb.mobile.adapter.multimodal.TheoreticalTimeItem;
import be.evletor.mivb.mobile.databinding.OtherOperatorsDeparturesBinding;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.multimodal.OtherOperatorDepartures;
import be.evletor.mivb.mobile.model.multimodal.OtherOperatorStop;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.NetworkUtils;
import be.evletor.mivb.mobile.util.analytics.Analytics;
import be.evletor.mivb.mobile.viewmodel.OtherOperatorsDeparturesViewModel;
import be.evletor.mivb.mobile.viewmodel.common.DescriptionField;
import be.evletor.mivb.mobile.viewmodel.common.HeaderViewModel;
import be.evletor.mivb.mobile.viewmodel.multimodal.DeLijnDepartureViewModel;
import be.evletor.mivb.mobile.viewmodel.multimodal.SncbDepartureViewModel;
import be.evletor.mivb.mobile.viewmodel.multimodal.TheoreticalDepartureViewModel;

import f.e.a.r.a;

import java.util.Calendar;
import java.util.Locale;

public class OtherOperatorsDeparturesActivity extends BaseActivity4 {
    OtherOperatorsDeparturesBinding binding;
    private OtherOperatorsDeparturesViewModel viewModel;
    private LiveData<Resource<OtherOperatorDepartures>> departuresData;
    /**
     * Holds the stop tapped in the list; observeAll attaches openLineDetail to it.
     */
    private final MutableLiveData<OtherOperatorStop> stopSelection = new SingleLiveEvent<>();

    private final a adapter = new a<>();

    @Override
    protected void setLoading(boolean isLoading) {
    }

    /**
     * Builds the launch intent. OPERATOR and STOP_ID select the stop in onCreate, OPERATOR also
     * picks the toolbar logo, and TITLE becomes the toolbar title.
     */
    public static Intent createIntent(Context context, String operator, String stopId, String title) {
        Intent intent = new Intent(context, OtherOperatorsDeparturesActivity.class);
        intent.putExtra("OPERATOR", operator);
        intent.putExtra("STOP_ID", stopId);
        intent.putExtra("TITLE", title);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_operators_departures);
        //connect the viewmodel to the view model store
        viewModel = new ViewModelProvider(this).get(OtherOperatorsDeparturesViewModel.class);

        // setStop is called only when both extras are present; otherwise the view model keeps
        // whatever stop it already had.
        if (getIntent().getStringExtra("OPERATOR") != null && getIntent().getStringExtra("STOP_ID") != null) {
            viewModel.setStop(getIntent().getStringExtra("STOP_ID"), getIntent().getStringExtra("OPERATOR"));
        }

        // loadDepartures reads the view model back through the binding, so it must be set here
        // before onResume runs.
        binding.setViewModel(viewModel);
        setupList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Observers are attached in onResume rather than onCreate, so each resume also fetches
        // fresh departures.
        observeAll();
    }

    private void observeAll() {
        loadDepartures();
        // Removing first keeps exactly one observer on the stop selection, even though this runs
        // on every resume.
        stopSelection.removeObservers(this);
        stopSelection.observe(this, this::openLineDetail);
        observeStops();
        observeRefresh();
    }


    /**
     * Calls adapter.v0() before rendering. ERROR and FAILURE show the message, SUCCESS builds the
     * list, and LOADING adds a centered loading item. When the device is offline, an internet
     * error item is added after whatever the status produced.
     */
    public void onDeparturesChanged(Resource<OtherOperatorDepartures> result) {
        adapter.v0();
        switch (result.status) {
            case ERROR:
            case FAILURE:
                showError(result.getMessage());
                break;
            case SUCCESS:
                showDepartures(result.data);
                break;
            case LOADING:
                adapter.u0(new LoadingItem("FULLSCREEN_CENTER"));
        }
        if(!NetworkUtils.isConnected(getApplication())) {
            showError(getApplication().getString(R.string.general_error_internet));
        }
    }

    /**
     * Adds a description item carrying the message and then calls adapter.f0(), the same closing
     * call used after showDepartures builds its items.
     */
    public void showError(String message) {
        adapter.u0(new DescriptionItem(new DescriptionField(getApplication(), message)));
        adapter.f0();
    }

    public void onStopClicked(OtherOperatorStop otherOperatorStop) {
        selectStop(otherOperatorStop);
    }

    public void selectStop(OtherOperatorStop otherOperatorStop) {
        stopSelection.p(otherOperatorStop);
    }

    /**
     * Search-cleared events are routed to onSncbRefreshClick, which records a refresh in analytics
     * and reloads departures.
     */
    private void observeStops() {
        viewModel.getSearchClearedEvents().removeObservers(this);
        viewModel.getSearchClearedEvents().observe(this, ignored -> onSncbRefreshClick(ignored));
    }

    private void loadDepartures() {
        // Detaches this activity from the previous departures LiveData, when its h() check passes,
        // before a new one is fetched, so two sources do not both render into the adapter.
        if (departuresData != null && departuresData.h()) {
            departuresData.removeObservers(this);
        }

        // The view model may return null; in that case nothing is observed and the list keeps its
        // current items.
        departuresData = binding.getViewModel().getDepartures();
        if (departuresData != null) {
            departuresData.observe(this, (Resource<OtherOperatorDepartures> result) -> onDeparturesChanged(result));
        }
    }

    private void observeRefresh() {
        viewModel.getSearchCompletedEvents().removeObservers(this);
        viewModel.getSearchCompletedEvents().observe(this, ignored -> onSncbRefresh(ignored));
    }

    private void onSncbRefreshClick(Void ignored) {
        Analytics.trackRefresh(getApplication(), "SNCB");
        loadDepartures();
    }

    private void onSncbRefresh(Void ignored) {
        loadDepartures();
    }


    /**
     * When data is null or both lists are empty, one description is shown instead: a search-empty
     * message quoting the search text when it is non-empty, otherwise a no-real-time message.
     * Otherwise a real-time section and a theoretical section are added, each with its own header.
     */
    public void showDepartures(OtherOperatorDepartures otherOperatorDepartures) {
        adapter.v0();
        if (otherOperatorDepartures == null ||
                (otherOperatorDepartures.getRealTimes().isEmpty() && otherOperatorDepartures.getTheoreticalTimes().isEmpty())) {
            if (viewModel.getSearchText() != null && !viewModel.getSearchText().isEmpty()) {
                adapter.u0(new DescriptionItem(new DescriptionField(getApplication(), getApplication().getString(R.string.search_empty_description, viewModel.getSearchText()))));
            } else {
                adapter.u0(new DescriptionItem(new DescriptionField(getApplication(), getApplication().getString(R.string.line_detail_no_realtime))));
            }
            adapter.f0();
            return;
        }
        if (!otherOperatorDepartures.getRealTimes().isEmpty()) {

            String operator = otherOperatorDepartures
                    .getRealTimes()
                    .get(0)
                    .getOperator();

            // Only the first real-time entry's operator picks the header. The SNCB-NMBS header's
            // action opens the time picker, while the DE-LIJN header gets no action observer.
            if ("SNCB-NMBS".contentEquals(operator)) {
                HeaderViewModel headerViewModel = new HeaderViewModel(getApplication(), getApplication().getString(R.string.multimodal_next_departures));
                adapter.u0(new HeaderItem(headerViewModel));
                headerViewModel.getActionClickEvent().observe(this, ignored -> onTimePickerClick(ignored));

            } else if ("DE-LIJN".contentEquals(operator)) {
                adapter.u0(new HeaderItem(new HeaderViewModel(getApplication(), getApplication().getString(R.string.multimodal_next_departures))));
            }

            for (OtherOperatorStop departure : otherOperatorDepartures.getRealTimes()) {

                // Entries without a line get an empty Line that carries only the operator, so the
                // item view models receive a line object.
                if (departure.getLine() == null) {
                    Line line = new Line();
                    line.setOperator(departure.getOperator());
                    departure.setLine(line);
                }

                // Entries whose operator is neither SNCB-NMBS nor DE-LIJN get no row.
                if ("SNCB-NMBS".contentEquals(departure.getOperator())) {
                    // The position is the list index found by indexOf, which is the first equal
                    // entry. For three distinct entries the positions are 0, 1 and 2.
                    adapter.u0(new SncbDepartureItem(new SncbDepartureViewModel(getApplication(), departure, this::onStopClicked), otherOperatorDepartures.getRealTimes().indexOf(departure)));
                } else if ("DE-LIJN".contentEquals(departure.getOperator())) {
                    adapter.u0(new DeLijnDepartureItem(new DeLijnDepartureViewModel(getApplication(), departure, this::onStopClicked), otherOperatorDepartures.getRealTimes().indexOf(departure)));
                }
            }
        }

        if (!otherOperatorDepartures.getTheoreticalTimes().isEmpty()) {

            // The third argument puts the view model's start-time label in the header, so the
            // chosen time is visible above the timetable.
            HeaderViewModel theoreticalHeader = new HeaderViewModel(getApplication(), getApplication().getString(R.string.tab_detail_stop_timetables), viewModel.getStartTimeLabel());
            adapter.u0(new HeaderItem(theoreticalHeader));
            // The timetable header's action opens the same time picker as the SNCB header.
            theoreticalHeader.getActionClickEvent().observe(this, ignored -> onTimePickerAltClick(ignored));
            for (OtherOperatorStop theoreticalTime : otherOperatorDepartures.getTheoreticalTimes()) {
                if (theoreticalTime.getLine() == null) {
                    Line line = new Line();
                    line.setOperator(theoreticalTime.getOperator());
                    theoreticalTime.setLine(line);
                }
                adapter.u0(new TheoreticalTimeItem(new TheoreticalDepartureViewModel(getApplication(), theoreticalTime, this::onStopClicked), otherOperatorDepartures.getTheoreticalTimes().indexOf(theoreticalTime)));
            }
        }
        adapter.f0();
    }

    private void openLineDetail(OtherOperatorStop stop) {
        // A null value in the selection is ignored rather than opening a screen.
        if (stop != null) {
            startActivity(OtherOperatorsLineDetailActivity.createIntent(getApplication(), stop));
        }
    }

    private void setupList() {
        binding.departuresList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With no item animator, the list changes without item animations.
        binding.departuresList.setItemAnimator(null);
        binding.departuresList.setAdapter(adapter);
        // we update the title for the toolbar
        String titleShort = getIntent().getStringExtra("TITLE");
        // The logo is looked up by the raw OPERATOR extra, which may be null when the activity was
        // started without it.
        setupToolbarWithLogo(binding.toolbar, titleShort, viewModel.getOperatorLogo(getIntent().getStringExtra("OPERATOR")));
        applyLocale();
    }

    private void applyLocale() {
        // Builds a copy of the application configuration with the locale set to languageProvider's
        // language code.
        Configuration newConfig = new Configuration(getApplication().getResources().getConfiguration());
        String language = languageProvider.getLanguage();
        Locale locale = new Locale(language);
        newConfig.setLocale(locale);
    }


    private void onTimePickerClick(Void aVoid) {
        showTimePicker();
    }

    private void onTimePickerAltClick(Void aVoid) {
        showTimePicker();
    }

    /**
     * Shows a time picker dialog for deciding on the time to show theoretical departures for
     */
    private void showTimePicker() {
        // The picker opens preset to the current hour and minute.
        final Calendar calendar = Calendar.getInstance();
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);

        // The last argument selects 24-hour mode. The same Calendar instance goes to onTimeSet, so
        // the chosen time keeps today's date.
        TimePickerDialog timePicker = new TimePickerDialog(this, (view, hourOfDay, minute1) -> onTimeSet(calendar, view, hourOfDay, minute1), hour, minute, true);
        timePicker.show();
    }

    /**
     * Triggers on choosing a time for when to show theoretical departures
     */
    private void onTimeSet(Calendar calendar, TimePicker timePicker, int hourOfDay, int minuteOfHour) {
        // Only the hour and minute are replaced. Picking 14:05 at 09:30:42 gives today at
        // 14:05:42, with the original seconds kept.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minuteOfHour);
        viewModel.setStartDate(calendar.getTime());
        // Fires search-completed, which observeRefresh routes to loadDepartures, so the list is
        // fetched again for the new start date.
        viewModel.triggerSearchCompleted();
    }


}
