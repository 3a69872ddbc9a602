package injection

import be.evletor.mivb.mobile.itinerary.ui.ItineraryOptionsFragment

/** Hilt's injector of the itinerary options screen, implemented by the fragment component. */
interface ItineraryOptionsFragmentGeneratedInjector {
    fun injectItineraryOptionsFragment(fragment: ItineraryOptionsFragment)
}
