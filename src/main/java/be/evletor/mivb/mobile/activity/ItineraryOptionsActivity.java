/*
 * Shows the itinerary options screen, where the user picks transport modes, operators and a
 * preferred itinerary, all held in ItineraryOptionsViewModel. Callers build the launch intent with
 * createIntent. Pressing back returns the current choices to the caller under the same three extra
 * keys, reports each mode and operator choice to analytics, and finishes the activity.
 */
package be.evletor.mivb.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.databinding.ItineraryOptionsBinding;
import be.evletor.mivb.mobile.viewmodel.itinerary.ItineraryOptionsViewModel;

import java.util.HashMap;

public class ItineraryOptionsActivity extends BaseItineraryActivity {

    private ItineraryOptionsViewModel viewModel;

    /**
     * Both maps go in as Serializable extras under the same key names that onBackPressed uses for
     * the result, so a caller can read what it sent and what comes back with one set of keys.
     */
    public static Intent createIntent(Context context, HashMap<String,Boolean> modeSelections, HashMap<String,Boolean> transporterSelections, String routeOption){
        Intent intent = new Intent(context,ItineraryOptionsActivity.class);
        intent.putExtra("Transport types",modeSelections);
        intent.putExtra("Operators",transporterSelections);
        intent.putExtra("Preferred itinerary", routeOption);
        return intent;
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent();
        intent.putExtra("Transport types",viewModel.getModeSelections());
        intent.putExtra("Operators",viewModel.getTransporterSelections());
        intent.putExtra("Preferred itinerary",viewModel.getRouteOption());
        // setResult has to run before finish() to reach the caller; back is the only path in this
        // class that returns the choices, and it always reports RESULT_OK.
        setResult(RESULT_OK,intent);

        // Each flag is null-checked before it is unboxed, so a key missing from the map is tracked
        // as false instead of throwing. Four mode keys and three operator keys are reported one by
        // one, and then the route option.
        analytics.trackEvent("CXM_STIB_Mode_Metro", viewModel.getModeSelections().get("CXM_STIB_Mode_Metro") != null &&
                viewModel.getModeSelections().get("CXM_STIB_Mode_Metro"));
        analytics.trackEvent("CXM_STIB_Mode_BUS", viewModel.getModeSelections().get("CXM_STIB_Mode_BUS") != null &&
                viewModel.getModeSelections().get("CXM_STIB_Mode_BUS"));
        analytics.trackEvent("CXM_STIB_Mode_Tram", viewModel.getModeSelections().get("CXM_STIB_Mode_Tram") != null &&
                viewModel.getModeSelections().get("CXM_STIB_Mode_Tram"));
        analytics.trackEvent("CXM_SNCB_Mode_Train", viewModel.getModeSelections().get("CXM_SNCB_Mode_Train") != null &&
                viewModel.getModeSelections().get("CXM_SNCB_Mode_Train"));

        analytics.trackEvent("CXM_Transporter_SNCB", viewModel.getTransporterSelections().get("CXM_Transporter_SNCB") != null &&
                viewModel.getTransporterSelections().get("CXM_Transporter_SNCB"));
        analytics.trackEvent("CXM_Transporter_TEC", viewModel.getTransporterSelections().get("CXM_Transporter_TEC") != null &&
                viewModel.getTransporterSelections().get("CXM_Transporter_TEC"));
        analytics.trackEvent("CXM_transporter_De_Lijn", viewModel.getTransporterSelections().get("CXM_transporter_De_Lijn") != null &&
                viewModel.getTransporterSelections().get("CXM_transporter_De_Lijn"));

        analytics.trackPreferredItinerary(viewModel.getRouteOption());
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ItineraryOptionsBinding binding = DataBindingUtil.setContentView(this,R.layout.activity_itinerary_options);
        setupToolbar(binding.toolbar,getApplication().getString(R.string.title_toolbar_itinerary_options),true);

        viewModel = new ViewModelProvider(this).get(ItineraryOptionsViewModel.class);
        // loadSelections runs before setViewModel, so the bound views already see the loaded
        // selections on their first bind.
        viewModel.loadSelections();
        binding.setViewModel(viewModel);

    }

    @Override
    protected String getScreenName() {
        return "options_itineraryscreen";
    }

    @Override
    protected HashMap<String, String> getAnalyticsParams() {
        // Null means this screen adds no extra analytics parameters.
        return null;
    }

    /**
     * Connectivity changes are not acted on here.
     */
    @Override
    protected void onConnectivityChanged(boolean connected) {

    }
}
