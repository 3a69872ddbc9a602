/*
 * ViewModel that only holds an analytics tracker and an empty sealed Event type.
 */
package be.evletor.mivb.mobile.galvinor.viewmodels

import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker

class GalvinorNoAccountViewModel(
    internal val analyticsTracker: AnalyticsTracker
): ViewModel() {

    sealed class Event
}
