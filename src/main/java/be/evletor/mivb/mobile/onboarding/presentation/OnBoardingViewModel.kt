/*
 * Holds the analytics tracker and user repository that OnBoardingEventHandler reads when an
 * onboarding button is clicked.
 */
package be.evletor.mivb.mobile.onboarding.presentation

import androidx.lifecycle.ViewModel

import domain.AnalyticsTracker
import domain.UserRepository

class OnBoardingViewModel(
    val analyticsTracker: AnalyticsTracker,
    val userRepository: UserRepository
): ViewModel()
