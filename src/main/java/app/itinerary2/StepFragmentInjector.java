package app.itinerary2;

import be.evletor.mivb.mobile.itinerary.StepFragment;

/** Hilt's injector of StepFragment, implemented by the fragment component. */
public interface StepFragmentInjector {
    void injectStepFragment(StepFragment fragment);
}
