/*
 * Shows the lost-and-found help screen. onCreate binds the layout to a LostAndFoundViewModel from
 * an activity-scoped ViewModelProvider, then observes three view model signals, and each signal
 * opens one dialog. Every dialog gets its detail text, a placeholder pattern, an icon and the
 * binding's root view as parent, so binding must be set before any signal is delivered.
 */
package be.evletor.mivb.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.databinding.ActivityLostAndFoundBinding;
import be.evletor.mivb.mobile.ui.dialog.LostAndFoundDialogs;
import be.evletor.mivb.mobile.viewmodel.settings.LostAndFoundViewModel;

import java.util.HashMap;

public class LostAndFoundActivity extends BaseLoginActivity {

    private ActivityLostAndFoundBinding binding;
    private LostAndFoundViewModel viewModel;

    private void observeViewModel() {

        // Observed with the activity as lifecycle owner. Each emission opens a new dialog,
        // whatever Boolean it carries.
        viewModel.getRecentlyLostSignal()
                .observe(this, aBoolean -> showRecentlyLostDialog(aBoolean));

        viewModel.getLostSinceAWhileSignal()
                .observe(this, aBoolean -> showLostSinceAWhileDialog(aBoolean));

        viewModel.getHardToIdentifySignal()
                .observe(this, aBoolean -> showHardToIdentifyDialog(aBoolean));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LostAndFoundActivity.class);
    }

    private void showRecentlyLostDialog(Boolean aBoolean) {
        // The recently-lost and hard-to-identify dialogs pass the same pattern, and the
        // lost-since-a-while dialog passes a different one. Only the text, pattern and icon change
        // between the three.
        LostAndFoundDialogs.show(this, getLayoutInflater()
                , getString(R.string.lost_and_found_recently_lost_detail)
                , "\\{1\\}", ContextCompat.getDrawable(this, R.drawable.ico_lost_object_choice1), (ViewGroup) binding.getRoot());
    }

    private void showLostSinceAWhileDialog(Boolean aBoolean) {
        LostAndFoundDialogs.show(this, getLayoutInflater()
                , getString(R.string.lost_and_found_lost_since_a_while_detail)
                , "\\{0\\}", ContextCompat.getDrawable(this, R.drawable.ico_lost_object_choice2), (ViewGroup) binding.getRoot());
    }

    private void showHardToIdentifyDialog(Boolean aBoolean) {
        LostAndFoundDialogs.show(this, getLayoutInflater()
                , getString(R.string.lost_and_found_hard_to_identify_detail)
                , "\\{1\\}", ContextCompat.getDrawable(this, R.drawable.ico_lost_object_choice3), (ViewGroup) binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lost_and_found);
        // Activity-scoped, so a configuration change returns the same view model and its signals.
        viewModel = new ViewModelProvider(this)
                .get(LostAndFoundViewModel.class);
        binding.setLostAndFoundViewModel(viewModel);
        // The localized screen name is also the text that initToolbar receives, so changing
        // getScreenName changes both.
        initToolbar(binding.toolbar, getScreenName(), true);
        // Observing comes last, so binding and viewModel are set before any dialog callback can
        // use them.
        observeViewModel();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.support_lost_and_found);
    }

    @Override
    protected void setLoading(boolean loading) {

    }

    @Override
    protected HashMap<String, String> getExtraParams() {
        return null;
    }
}
