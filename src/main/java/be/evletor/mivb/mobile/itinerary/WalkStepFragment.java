package be.evletor.mivb.mobile.itinerary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.o1_2;

import be.evletor.mivb.mobile.R;

import e6.h_2;

import java.util.HashMap;

import app.itinerary2.WalkStepObserver;
import app.itinerary2.WalkStepFragmentArgs;
import app.itinerary2.ItineraryViewModel;

import app.core.common.MapController2;
import app.core.common.TrackedFragment;

import app.banner.ClickDispatcher;

import q6.i0_2;

import app.util3.StepInstructionAdapter;

import app.ui2.FooterMapBinding;

/**
 * Shows a walking leg: a map with its path, the leg's instructions, and a button handled by
 * ClickDispatcher.
 */
public class WalkStepFragment extends TrackedFragment {
    public FooterMapBinding binding;
    public ItineraryViewModel viewModel;
    public MapController2 stepController;

    @Override
    public final void K(Bundle bundle) {
        super.K(bundle);
        this.viewModel = ((ItineraryViewModel) (new o1_2(this)).a(ItineraryViewModel.class));
        // The itinerary is taken from f only when f is set. Otherwise the view model keeps the
        // itinerary it already holds.
        if (this.f != null) {
            this.viewModel.itinerary2 = WalkStepFragmentArgs.fromBundle(this.f).getItinerary();
        }

    }

    @Override
    public final View L(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (FooterMapBinding) h_2.b(layoutInflater, R.layout.fragment_step_walk, viewGroup, false);
        this.binding.setViewModel(this.viewModel);
        this.binding.fab.setOnClickListener(new ClickDispatcher(this, 10));
        this.stepController = new MapController2(this.binding.mapView, this.q(), false, this);
        MapController2 controller = this.stepController;
        i0_2 owner = this.A();
        WalkStepObserver polylineObserver = new WalkStepObserver(this, 0);
        controller.polylineStore.f(owner, polylineObserver);
        // The instruction list is built only when q() returns non-null, and it shows the view
        // model's current step.
        if (this.q() != null) {
            StepInstructionAdapter adapter = new StepInstructionAdapter(this.q(), this.viewModel.currentStep);
            // Declares that content changes never alter the list's own size.
            this.binding.recyclerView.setHasFixedSize(true);
            this.binding.recyclerView.setAdapter(adapter);
        }

        // goToNextStep hands the new index to stepSelector, which is observed here.
        this.viewModel.stepSelector.f(this.A(), new WalkStepObserver(this, 1));
        return this.binding.e;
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
