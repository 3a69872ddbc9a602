/*
 * Hosts a web page whose URL, optional title and DISABLE_HEADER_AND_FOOTER flag come from the
 * launch Intent, and turns view-model events into actions on this screen. onCreate initialises the
 * view model before binding it to the layout. observeViewModel then wires four events: closing the
 * screen, showing a dialog when a payment app is missing, running JavaScript in the WebView, and
 * hiding the loading view once the page has loaded. Downloads started inside the page are handed
 * to whichever app can view their URL.
 */
package be.evletor.mivb.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.databinding.ActivityWebviewBinding;
import be.evletor.mivb.mobile.viewmodel.webview.WebViewViewModel;

public class WebviewActivity extends BaseActivity3 {

    ActivityWebviewBinding binding;
    WebViewViewModel viewModel;

    @Override
    protected void onConnectivityChanged(boolean isConnected) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        viewModel = new ViewModelProvider(this).get(WebViewViewModel.class);
        String toolbarTitle = getIntent().getStringExtra("WebViewTitle");

        setupToolbar(binding.toolbar, toolbarTitle, true);

        // With a title extra, the view model also receives the title through initWithTitle;
        // otherwise init is used. createIntent sets no WebViewTitle extra, so Intents built by it
        // always take the init path.
        if(toolbarTitle != null) {
            viewModel.initWithTitle(getIntent().getStringExtra("WEB_VIEW_URL"),getIntent().getBooleanExtra("DISABLE_HEADER_AND_FOOTER",false),toolbarTitle);
        }else {
            viewModel.init(getIntent().getStringExtra("WEB_VIEW_URL"),getIntent().getBooleanExtra("DISABLE_HEADER_AND_FOOTER",false));
        }
        binding.webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            handleDownload(url, userAgent, contentDisposition, mimetype, contentLength);
        });
        binding.setViewModel(viewModel);
        observeViewModel();
    }

    /**
     * Starts ACTION_VIEW only when some activity can resolve it, so a URL with no handler is
     * dropped instead of throwing ActivityNotFoundException; the other download details are not
     * used.
     */
    private void handleDownload(String url, String s, String s1, String s2, long l) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        if (i.resolveActivity(getApplication().getPackageManager()) != null) {
            startActivity(i);
        }
    }

    private void observeViewModel() {
        Observer closeWebviewActivity = (Observer<Boolean>) shouldClose -> closeActivity(shouldClose);
        viewModel.getCloseEvent().observe(this,closeWebviewActivity);
        Observer showPaymentAppNotInstalledDialog = (Observer<Boolean>) openPaymentAppNotInstalledDialog -> onPaymentAppRequested(openPaymentAppNotInstalledDialog);
        viewModel.getPaymentAppNotInstalledEvent().observe(this,showPaymentAppNotInstalledDialog);
        Observer invokeJavascript = (Observer<String>) evaluateJavascript -> evaluateJavascript(evaluateJavascript);
        viewModel.getJavascriptCommand().observe(this,invokeJavascript);
        Observer hideLoading = (Observer<Void>) noProp -> hideLoading(noProp);
        viewModel.getPageLoadedEvent().observe(this,hideLoading);
    }

    private void hideLoading(Void noProp) {
        binding.loadingView.setVisibility(View.GONE);
    }

    private void evaluateJavascript(String evaluateJavascriptInWebview) {
        // WebView.evaluateJavascript exists from KITKAT on, so on older versions the command is
        // dropped; the empty callback discards any returned value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.evaluateJavascript(evaluateJavascriptInWebview, value -> {
            });
        }
    }

    private void onPaymentAppRequested(Boolean openPaymentAppNotInstalledDialog) {
        // A false event shows nothing; a true one posts the dialog through runOnUiThread.
        if(openPaymentAppNotInstalledDialog){
            runOnUiThread(() ->  showPaymentAppNotInstalledDialog());

        }
    }

    private void closeActivity(Boolean shouldClose) {
        finish();
    }

    private void showPaymentAppNotInstalledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.mobibspace_popuptitle_paymentapp_notinstalled);
        builder.setMessage(R.string.mobibspace_popupbody_paymentapp_notinstalled);
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        builder.setPositiveButton(R.string.dialog_ok, null);

        builder.create().show();

    }

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, String url, boolean disableHeaderAndFooter) {
        Intent result = new Intent(context, WebviewActivity.class);
        result.putExtra("WEB_VIEW_URL", url);
        result.putExtra("DISABLE_HEADER_AND_FOOTER", disableHeaderAndFooter);
        return result;
    }
}
