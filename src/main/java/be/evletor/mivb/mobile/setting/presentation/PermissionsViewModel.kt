/*
 * Hilt-provided view model that exposes an injected AnalyticsGateway and defines no logic of its
 * own.
 */
package be.evletor.mivb.mobile.setting.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import analytics.AnalyticsGateway
import javax.inject.Inject

@HiltViewModel
class PermissionsViewModel @Inject constructor(
    val screenViewTracker: AnalyticsGateway,
) : ViewModel()
