package be.evletor.mivb.mobile.itinerary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;

import app.itinerary2.WalkStepObserver;
import app.itinerary2.WalkStepFragmentArgs;
import app.itinerary2.ItineraryViewModel;

import app.core.common.MapController2;
import app.core.common.TrackedFragment;

import app.core.common.AnalyticsEvents;


import app.util3.StepInstructionAdapter;

import app.ui2.FooterMapBinding;

/**
 * Shows a walking leg: a map with its path, the leg's instructions, and a button that recenters
 * the map.
 */
public class WalkStepFragment extends TrackedFragment {
    public FooterMapBinding binding;
    public ItineraryViewModel viewModel;
    public MapController2 stepController;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = new ViewModelProvider(this).get(ItineraryViewModel.class);
        // The itinerary is taken from the arguments only when they are set. Otherwise the view model keeps the
        // itinerary it already holds.
        if (this.getArguments() != null) {
            this.viewModel.argsItinerary = WalkStepFragmentArgs.fromBundle(this.getArguments()).getItinerary();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (FooterMapBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_step_walk, viewGroup, false);
        this.binding.setViewModel(this.viewModel);
        // Logs CenterMap, the next fix recenters the map
        this.binding.mapFreepassCenter.setOnClickListener(v -> { if (this.stepController != null) {
            if (this.getActivity() != null) AnalyticsEvents.sendEvent(this.getActivity().getApplication(), "CenterMap", null);
            this.stepController.setCameraPending(true); } });
        this.stepController = new MapController2(this.binding.mapFreepassContent, this.getActivity(), false, this);
        MapController2 controller = this.stepController;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        WalkStepObserver polylineObserver = new WalkStepObserver(this, 0);
        controller.getStyleLoaded().observe(owner, polylineObserver);
        // The instruction list is built only when the activity is there, and it shows the view
        // model's current step.
        if (this.getActivity() != null) {
            StepInstructionAdapter adapter = new StepInstructionAdapter(this.getActivity(), this.viewModel.currentStep);
            // Declares that content changes never alter the list's own size.
            this.binding.listFreepassActions.setHasFixedSize(true);
            this.binding.listFreepassActions.setAdapter(adapter);
        }

        // goToNextStep hands the new index to stepSelector, which is observed here.
        this.viewModel.stepSelector.observe(this.getViewLifecycleOwner(), new WalkStepObserver(this, 1));
        return this.binding.getRoot();
    }

    @Override
    public final String getScreenName() {
        return "Iti_ItineraryStepDetail";
    }

    @Override
    public final HashMap getScreenParams() {
        return null;
    }
}
