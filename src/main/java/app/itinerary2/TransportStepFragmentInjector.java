package app.itinerary2;

import be.evletor.mivb.mobile.itinerary.TransportStepFragment;

/** Hilt's injector of TransportStepFragment, implemented by the fragment component. */
public interface TransportStepFragmentInjector {
    void injectTransportStepFragment(TransportStepFragment fragment);
}
