package app.itinerary2;

import be.evletor.mivb.mobile.itinerary.StepOverviewFragment;

/** Hilt's injector of StepOverviewFragment, implemented by the fragment component. */
public interface StepOverviewFragmentInjector {
    void injectStepOverviewFragment(StepOverviewFragment fragment);
}
