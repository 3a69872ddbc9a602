package be.evletor.mivb.mobile.core.presentation

import androidx.lifecycle.ViewModel
import domain.AnalyticsTracker

/**
 * Receives the analytics tracker through its constructor and declares no members.
 */
class RationaleModalViewModel(
    private val analyticsTracker: AnalyticsTracker
) : ViewModel()
