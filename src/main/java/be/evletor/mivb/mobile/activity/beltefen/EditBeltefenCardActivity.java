/*
 * Opens the edit form for a card taken from the launch Intent. onCreate initialises the view model
 * with that card before building the toolbar title from the card's first and last name, and then
 * subscribes to the update event and the country list. A successful country load sets up the
 * address section. A failure or error shows the resource's message in a snackbar when it has one.
 * Any card-updated event ends the screen with RESULT_OK.
 */
package be.evletor.mivb.mobile.activity.beltefen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.databinding.ActivityEditBeltefenCardBinding;
import be.evletor.mivb.mobile.model.beltefen.BeltefenCard;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.decoration.SimpleDividerDecoration;
import be.evletor.mivb.mobile.viewmodel.beltefen.editCard.EditBeltefenCardViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * Edit screen for an existing BELTEFEN card passed in through the CARD_UPDATE_MODEL extra.
 */
public class EditBeltefenCardActivity extends BaseEditBeltefenCardActivity {
    private ActivityEditBeltefenCardBinding binding;
    private EditBeltefenCardViewModel viewModel;

    @Override
    protected void onConnectivityChanged(boolean isConnected) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_beltefen_card);
        // ADJUST_RESIZE shrinks the window content when the keyboard opens, so lower fields stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_beltefen_card);
        viewModel = new ViewModelProvider(this).get(EditBeltefenCardViewModel.class);
        binding.setViewModel(viewModel);
        Intent intent = getIntent();
        // initialize must run before the toolbar is set up, because the title reads
        // viewModel.getCard().
        if(intent.getParcelableExtra("CARD_UPDATE_MODEL") != null){
            if(intent.getParcelableExtra("CARD_UPDATE_MODEL") != null){
                viewModel.initialize((BeltefenCard) intent.getParcelableExtra("CARD_UPDATE_MODEL"), this);
            }
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            // For a card with first name A and last name B, the title is the perso label followed
            // by " A B".
            String title = getString(R.string.mobibspace_buttontitle_perso) + " " + viewModel.getCard().getFirstName() + " " + viewModel.getCard().getLastName();
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Vertical list with a divider between items.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(horizontalLayoutManager);
        binding.recyclerView.addItemDecoration(new SimpleDividerDecoration(getBaseContext()));
        observeViewModel();
    }



    private void observeViewModel() {
        Observer onCardUpdate = (Observer<Boolean>) succefully -> onCardUpdated(succefully);
        viewModel.getCardUpdated().observe(this, onCardUpdate);
        Observer handleCardState = (Observer) resource -> handleCardState((Resource<?>) resource);
        viewModel.getCountries().observe(this, handleCardState);
    }

    /**
     * The LOADING status shows the loading view, and SUCCESS passes the country list to
     * setupAddressSection.
     */
    private void handleCardState(Resource<?> resource) {
        switch (resource.status) {
            case LOADING:
                binding.loadingView.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                binding.loadingView.setVisibility(View.GONE);
                viewModel.setupAddressSection((List) resource.data);
                break;
            case FAILURE:
            case ERROR:
                binding.loadingView.setVisibility(View.GONE);
                // Missing or empty messages are skipped, so no blank snackbar appears.
                if (resource.getMessage() != null && !resource.getMessage().isEmpty()) {
                    viewModel.showErrorSnackBar(resource.getMessage());
                }
                break;
        }
    }

    /**
     * Any emitted value sets RESULT_OK before finishing, so the caller receives that result.
     */
    private void onCardUpdated(Boolean updatedSuccefully) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String getScreenName() {
        return "beltefen_editscreen";
    }

    @Override
    protected HashMap<String, String> getAnalyticsParams() {
        return null;
    }

}
