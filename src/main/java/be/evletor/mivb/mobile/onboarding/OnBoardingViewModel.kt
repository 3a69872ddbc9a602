package be.evletor.mivb.mobile.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import version.UserPreferences

/**
 * View model for the ONBOARDING FLOW of the ViewPager
 *
 */
class OnBoardingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * This must be assigned before the fragment reads it in onCreateView; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userPreferences: UserPreferences
}
