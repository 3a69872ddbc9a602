/*
 * Walks the user through an itinerary one instruction at a time, showing a walking or transport
 * fragment for each. The activity binds to RegionMonitorService between onStart and onStop, and it
 * hands the itinerary to StepViewModel only once that service connects. The view model then
 * publishes instruction data, which picks the fragment and toolbar title, and a finished flag,
 * which closes the activity. Connectivity changes switch tracking on the current fragment when it
 * is interactive.
 */
package be.evletor.mivb.mobile.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.databinding.StepBinding;
import be.evletor.mivb.mobile.model.itinerary.Itinerary;
import be.evletor.mivb.mobile.model.stepbystep.InstructionData;
import be.evletor.mivb.mobile.service.RegionMonitorService;
import be.evletor.mivb.mobile.ui.stepbystep.RouteFragment;
import be.evletor.mivb.mobile.ui.stepbystep.StepViewModelProvider;
import be.evletor.mivb.mobile.ui.stepbystep.WalkFragment;
import be.evletor.mivb.mobile.view.InteractiveFragment;
import be.evletor.mivb.mobile.viewmodel.stepbystep.StepViewModel;

import java.util.Date;

public class StepActivity extends BaseNetworkActivity {

    /**
     * This becomes true when bindService is called and false only when unbindService is called.
     */
    private boolean isBound;

    /**
     * Kept so that connection changes can reach the fragment just shown; it is set before that
     * fragment's transaction is committed.
     */
    private Fragment currentFragment;

    /**
     * Departure time passed to transport fragments; loadItinerary sets it from the intent, or to
     * the current time when the intent has none.
     */
    private long selectedDate;

    /*
     *  DATA
     */
    private StepBinding binding;

    private StepViewModel viewModel;

    /*
     *  UTIL
     */
    private void showInstruction(InstructionData instruction) {
        // Null instruction data is ignored and the current fragment stays. Walking steps get the
        // whole itinerary, while transport steps get the selected date instead.
        if (instruction != null) {
            switch (instruction.getType()) {
                case WALK:
                    setToolbarTitle(getString(R.string.title_walking_step));
                    showFragment(WalkFragment.newInstance(instruction.getInstruction(), instruction.getNextInstruction(),viewModel.getItinerary()));
                    break;
                case ROUTE:
                    setToolbarTitle(getString(R.string.title_transport_step));
                    showFragment(RouteFragment.newInstance(instruction.getInstruction(), instruction.getNextInstruction(),selectedDate));
                    break;
            }
        }
    }

    /**
     * The flag's value is ignored, so any emission closes the activity.
     */
    private void onRouteFinished(Boolean isEnded) {
        finish();
    }

    private void showFragment(Fragment fragment) {
        currentFragment = fragment;

        FragmentTransaction transaction = getSupportFragmentManager().m();
        transaction.p(R.id.fragment_container, fragment);
        transaction.h();

        // Reapplies the current connectivity so the new fragment starts with tracking on or off to
        // match.
        onConnectionChanged(isConnected());
    }

    /*
     *    VIEW MODEL
     */

    private void observeViewModel() {
        Observer<InstructionData> instructionObserver = this::showInstruction;
        viewModel.getInstructionData().i(this, instructionObserver);

        Observer<Boolean> endObserver = this::onRouteFinished;
        viewModel.getFinished().i(this, endObserver);
    }

    public StepViewModelProvider getViewModel() {
        return viewModel;
    }

    /*
     *    REGION SERVICE LIFE CYCLE
     */

    private void unbindRegionService() {
        // The flag keeps bindService and unbindService paired, with one call each per start and
        // stop cycle.
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    private void bindRegionService() {
        if (!isBound) {
            bindService(new Intent(this, RegionMonitorService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            isBound = true;
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Runs on each connection, so the view model is started again after every stop and
            // start cycle.
            loadItinerary();
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The binding stays registered until unbindService is called.
        }
    };

    /*
     *  COMPANION
     */

    private static final String ARG_ITINERARY = "ARG_ITINERARY";

    private static final String ARG_TRACK = "ARG_TRACK";

    private static final String ARG_POSITION = "ARG_POSITION";

    private static final String ARG_SELECTED_DATE = "ARG_SELECTED_DATE";

    /**
     * Without a date, loadItinerary falls back to the current time.
     */
    public static Intent createIntent(Context context, Itinerary mLastItinerary, int position, boolean track) {
        Intent intent = new Intent(context, StepActivity.class);
        intent.putExtra(ARG_POSITION, position);
        intent.putExtra(ARG_ITINERARY, mLastItinerary);
        intent.putExtra(ARG_TRACK, track);
        return intent;
    }

    public static Intent createIntentWithDate(Context context, Itinerary itinerary, int position, boolean track, long date) {
        Intent intent = new Intent(context, StepActivity.class);
        intent.putExtra(ARG_POSITION, position);
        intent.putExtra(ARG_ITINERARY, itinerary);
        intent.putExtra(ARG_TRACK, track);
        intent.putExtra(ARG_SELECTED_DATE, date);
        return intent;
    }



    /*
     *    ACTIVITY
     */

    private void loadItinerary() {
        int position = viewModel.getPosition();
        // -1 from the view model means no position yet, so the intent's position is used,
        // defaulting to 0; a position the view model already holds wins over the intent.
        if (position == -1)
            position = getIntent().getIntExtra(ARG_POSITION, 0);
        selectedDate=getIntent().getLongExtra(ARG_SELECTED_DATE,new Date().getTime());
        Itinerary itinerary = getIntent().getParcelableExtra(ARG_ITINERARY);
        viewModel.start(position, itinerary);
    }


    private void setToolbarTitle(String instruction) {
        setupToolbar(binding.toolbar, instruction, true);
    }

    @Override
    protected void onConnectionChanged(boolean connected) {
        Fragment instructionFragment = this.currentFragment;
        // Fragments that are not interactive, or no fragment at all, are left alone.
        if (instructionFragment != null && instructionFragment instanceof InteractiveFragment) {
            ((InteractiveFragment) instructionFragment).setTracking(connected);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_step);
        // Scoped to the activity, so the view model survives configuration changes;
        // observeViewModel needs it assigned first.
        viewModel = new ViewModelProvider(this).get(StepViewModel.class);
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onStart() {
        super.onStart();
        bindRegionService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindRegionService();
    }
}
