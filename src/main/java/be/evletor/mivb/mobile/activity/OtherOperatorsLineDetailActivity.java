/*
 * Shows the stops along another operator's line for a stop passed in through the
 * OTHER_OPERATOR_STOP extra. onCreate wraps that stop in an OtherOperatorsLineDetail, hands it to
 * the view model and binds the header at once. Each onResume then loads the detail LiveData from
 * the view model again. Its Resource states are rendered as a loading item, an error text or one
 * row per stop, and a successful result is stored in the view model and rebinds the header before
 * the rows are rebuilt.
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
import be.evletor.mivb.mobile.adapter.LoadingItem;
import be.evletor.mivb.mobile.adapter.multimodal.LineStopItem;
import be.evletor.mivb.mobile.adapter.stop.listener.StopClickListener;
import be.evletor.mivb.mobile.databinding.OtherOperatorsLineDetailBinding;
import be.evletor.mivb.mobile.model.line.LineOtherOperator;
import be.evletor.mivb.mobile.model.multimodal.OtherOperatorStop;
import be.evletor.mivb.mobile.model.multimodal.OtherOperatorsLineDetail;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.NetworkUtils;
import be.evletor.mivb.mobile.viewmodel.multimodal.LineStopViewModel;
import be.evletor.mivb.mobile.viewmodel.multimodal.OtherOperatorsLineDetailViewModel;

import f.e.a.r.a;

import java.util.HashMap;

/**
 * This handles the detail screen for another operator's line
 * It shows the route stops
 */
public class OtherOperatorsLineDetailActivity extends BaseActivity5 implements StopClickListener {
    private OtherOperatorsLineDetailBinding binding;
    private OtherOperatorsLineDetailViewModel viewModel;
    private final a adapter = new a<>();
    /**
     * Kept so that the observers from the previous load can be removed before the next one in
     * observeDetail.
     */
    private LiveData detailLiveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_operators_line_detail);
        //connect the viewmodel to the view model store
        viewModel = new ViewModelProvider(this).get(OtherOperatorsLineDetailViewModel.class);
        binding.setViewModel(viewModel);

        // Set by createIntent; the header is bound from this stop before any network result
        // arrives.
        OtherOperatorStop otherOperatorStop = getIntent().getParcelableExtra("OTHER_OPERATOR_STOP");

        //show detail based on the other operator stop
        showDetail(new OtherOperatorsLineDetail(otherOperatorStop));
        setupList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        observeDetail();
    }


    /**
     * Show the line detail object for other operators
     */
    private void showDetail(OtherOperatorsLineDetail lineDetail) {
        // The view model must hold the detail first, because bindLineHeader reads the destination
        // from it.
        getViewModel().updateDetail(lineDetail);
        bindLineHeader(lineDetail);
    }

    public OtherOperatorsLineDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onStopSelected(Stop stop) {
    }


    /**
     * Show an error
     */
    private void showError(String error) {
        // Hides the list and shows the error view. A null or empty message leaves the error view's
        // previous text in place.
        binding.stopsList.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.VISIBLE);
        if (error != null && !error.isEmpty()) {
            binding.errorText.setText(error);
        }
    }


    /**
     * Show a loading placeholder view
     */
    private void showLoading() {
        binding.stopsList.setVisibility(View.VISIBLE);
        binding.errorText.setVisibility(View.GONE);
        // Calls adapter.v0() and then adds a single full-screen centered loading item.
        adapter.v0();
        adapter.u0(new LoadingItem("FULLSCREEN_CENTER"));
    }

    /**
     * Bind the detail to the view
     */
    private void bindLineHeader(OtherOperatorsLineDetail detail) {
        // Without a line, the early return leaves the header showing its previous values.
        if (detail == null || detail.getLine() == null) return;
        LineOtherOperator lineStop = detail.getLine();
        binding.departureText.setText(lineStop != null ? detail.getDeparture() : "");
        binding.arrivalText.setText(lineStop != null ? detail.getArrival() : "");
        // The title is the view model's destination, with the back arrow enabled.
        setupToolbar(binding.toolbar, getViewModel().getDestination(), true);
    }

    /**
     * Show all the stops for a list of other operator stops
     */
    private void showStops(OtherOperatorsLineDetail lineDetail) {
        showDetail(lineDetail);

        binding.stopsList.setVisibility(View.VISIBLE);
        binding.errorText.setVisibility(View.GONE);

        if (lineDetail != null && adapter != null) {
            adapter.v0();
            if (lineDetail.getStops() != null) {
                // One row per stop. Each row gets the whole stop list and its own index, so five
                // stops give rows 0 to 4.
                for (int i = 0; i < lineDetail.getStops().size(); i++) {
                    adapter.u0(new LineStopItem(new LineStopViewModel(getApplication(), lineDetail.getLine(), lineDetail.getStops(), i)));
                }

            }
        }
    }

    /**
     * Create the intent to start this activity
     */
    public static Intent createIntent(Context context, OtherOperatorStop lineStop) {
        Intent intent = new Intent(context, OtherOperatorsLineDetailActivity.class);
        intent.putExtra("OTHER_OPERATOR_STOP", lineStop);
        return intent;
    }

    private void setupList() {
        binding.stopsList.setLayoutManager(new LinearLayoutManager(this));
        binding.stopsList.setAdapter(adapter);
        binding.stopsList.setItemAnimator(null);
    }

    @Override
    protected void setLoading(boolean isLoading) {
    }


    /**
     * Observe the state of the detail chosen in the viewmodel
     */
    public void observeDetail() {
        // The offline error is shown, but loading still starts, and a later state may replace the
        // error.
        if(!NetworkUtils.isConnected(getApplication())) {
            showError(getApplication().getResources().getString(R.string.offline_check_connection));
        }
        if (detailLiveData != null) {
            // Prevents observers from piling up, since this runs on every resume.
            detailLiveData.removeObservers(this);
        }
        detailLiveData = getViewModel().loadDetail();
        detailLiveData.observe(this, (s) -> onStateChanged((Resource) s));
    }

    /**
     * Triggers on the detail state changed
     */
    private void onStateChanged(Resource detailRes) {

        switch (detailRes.status) {
            case SUCCESS:
                // A success without data or without a line counts as no data, and the current rows
                // are left untouched.
                if (detailRes.data == null || ((OtherOperatorsLineDetail) detailRes.data).getLine() == null) {
                    showError(getApplication().getResources().getString(R.string.general_label_no_data));
                    return;
                }
                // The result is stored before showStops, which passes it to the view model again
                // through showDetail.
                getViewModel().setDetail((OtherOperatorsLineDetail) detailRes.data);
                showStops((OtherOperatorsLineDetail) detailRes.data);
                break;
            case LOADING:
                showLoading();
                break;
            case FAILURE:
            case ERROR:
                showError(detailRes.getMessage());
                break;

        }
    }


    @Override
    protected String getScreenName() {
        // Screen name returned to the base activity.
        return "linedetailscreen";
    }

    @Override
    protected HashMap<String, String> getExtraParams() {
        return null;
    }


}
