/*
 * Drives the add-card form. On each onResume and on each connectivity change, the form in the view
 * model is rebuilt with the birth-date callback, the preferred language and the connection state;
 * onResume then subscribes to the view model's action events and country list. A loaded country
 * list fills the form's choices, and when loading fails a default country is set. The birth-date
 * callback opens a picker limited to past dates and writes the confirmed day into the form's card.
 * An AppVersionBlocked action closes the screen with RESULT_OK.
 */
package be.evletor.mivb.mobile.activity.beltefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.databinding.ActivityAddBeltefenCardBinding;
import be.evletor.mivb.mobile.listener.CardActionCallback;
import be.evletor.mivb.mobile.service.ActionEvent;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.DateParser;
import be.evletor.mivb.mobile.util.decoration.SimpleDividerDecoration;
import be.evletor.mivb.mobile.viewmodel.beltefen.addCard.AddBeltefenCardViewModel;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Form screen for adding a BELTEFEN card. Country loading and the birth-date picker feed the form in
 * the view model.
 */
public class AddBeltefenCardActivity extends BaseAddBeltefenCardActivity {
    private ActivityAddBeltefenCardBinding binding;
    private AddBeltefenCardViewModel viewModel;

    /**
     * Handed to setupForm so the form can call back into this activity to open the picker; it
     * reads and writes the birth date on the view model's card.
     */
    private final CardActionCallback birthDateListener = new CardActionCallback() {
        @Override
        public void onBirthDateClick() {
            Calendar calendarSelectedDate;
            DateValidatorPointBackward dateValidatorFuture;
            Calendar startDate;
            CalendarConstraints.Builder constraintsBuilder;
            startDate = Calendar.getInstance();
            // Rejects days after the current moment, so a birth date can never lie in the future.
            dateValidatorFuture = DateValidatorPointBackward.before(startDate.getTimeInMillis());
            constraintsBuilder = new CalendarConstraints.Builder();
            constraintsBuilder.setValidator(dateValidatorFuture);
            calendarSelectedDate = Calendar.getInstance();
            // Pre-selects the stored birth date when the card has one, and otherwise the current
            // day.
            if (viewModel.getForm().getCard().getBirthDate() != null) {
                calendarSelectedDate.setTimeInMillis(viewModel
                        .getForm().getCard().getBirthDate().getTime());
            }
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            builder.setSelection(calendarSelectedDate.getTimeInMillis());
            builder.setCalendarConstraints(constraintsBuilder.build());
            final MaterialDatePicker picker = builder.build();
            picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> setBirthDateFromMillis(selection));
            picker.show(AddBeltefenCardActivity.this.getSupportFragmentManager(), null);
        }

        private void setBirthDateFromMillis(Long selection) {
            // DateParser.fromUtcMillis is used because MaterialDatePicker reports the chosen day
            // as UTC milliseconds.
            viewModel.getForm().getCard().setBirthDate(DateParser.fromUtcMillis(selection));
        }
    };

    @Override
    protected String getScreenName() {
        return "beltefen_addscreen";
    }

    @Override
    protected HashMap<String, String> getAnalyticsParams() {
        return null;
    }

    @Override
    protected void onConnectivityChanged(boolean isConnected) {
        // Rebuilding the form passes the new connection state through isConnected().
        initForm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window content when the keyboard opens, so lower fields can
        // still be scrolled into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_beltefen_card);
        viewModel = new ViewModelProvider(this).get(AddBeltefenCardViewModel.class);
        binding.setViewModel(viewModel);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.mobibspace_buttontitle_addmobibnr);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Vertical list with dividers between items and no item animations.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(horizontalLayoutManager);
        binding.recyclerView.addItemDecoration(new SimpleDividerDecoration(getBaseContext()));
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initForm runs before observing, so the form exists when the country list arrives.
        initForm();
        observeViewModel();
    }

    private void initForm() {
        viewModel.setupForm(birthDateListener, preferences.getLanguage(), isConnected());

    }

    private void observeViewModel() {
        Observer handleAddCardResult = (Observer<ActionEvent>) result -> handleAddResult(result);
        viewModel.getActionEvent().observe(this, handleAddCardResult);
        Observer handleCardResult = (Observer) resource -> handleCardsResult((Resource<?>) resource);
        viewModel.getCountries().observe(this, handleCardResult);
    }

    /**
     * SUCCESS hands the country list to the view model; FAILURE and ERROR both hide the loading
     * view and set a default country, so the form still has a country.
     */
    private void handleCardsResult(Resource<?> resource) {
        switch (resource.status) {
            case LOADING:
                binding.loadingView.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                binding.loadingView.setVisibility(View.GONE);
                viewModel.setCountries((List) resource.data);
                break;
            case FAILURE:
            case ERROR:
                binding.loadingView.setVisibility(View.GONE);
                viewModel.setDefaultCountry();
                break;
        }
    }

    /**
     * Only AppVersionBlocked is handled here; any other action event is ignored by this activity.
     */
    private void handleAddResult(ActionEvent result) {
        if (result instanceof ActionEvent.AppVersionBlocked) {
            binding.loadingView.setVisibility(View.GONE);
            // The result is set before finish so that the caller receives RESULT_OK.
            this.setResult(RESULT_OK);
            finish();
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AddBeltefenCardActivity.class);
    }
}
