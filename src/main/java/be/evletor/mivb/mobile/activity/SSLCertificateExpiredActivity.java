/*
 * Shows a screen for an expired SSL certificate. It binds SslExpiredViewModel to its layout, calls
 * f() on the animation view and tells the view model the screen was shown. Back presses are
 * swallowed, so the user cannot leave this screen with the back button.
 */
package be.evletor.mivb.mobile.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.databinding.SslExpiredBinding;
import be.evletor.mivb.mobile.viewmodel.ssl.SslExpiredViewModel;

public class SSLCertificateExpiredActivity extends BaseActivity3 {

    SslExpiredViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SslExpiredBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_ssl_expired);
        viewModel = new ViewModelProvider(this).get(SslExpiredViewModel.class); //connect the viewmodel to the view model store
        binding.setViewModel(viewModel);
        binding.animationView.f();
        viewModel.onScreenShown();
    }

    @Override
    protected void setLoading(boolean isLoading) {
    }

    /**
     * The empty override stops the default behaviour, so the activity is never finished by back.
     */
    @Override
    public void onBackPressed() {
        // back button does not allow going back
    }
}
