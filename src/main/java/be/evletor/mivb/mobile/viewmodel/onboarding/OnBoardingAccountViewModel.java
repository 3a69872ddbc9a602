/*
 * Holds the repositories for the onboarding account step and records onboarding as finished
 * through the user repository when markOnboardingCompleted is called.
 */
package be.evletor.mivb.mobile.viewmodel.onboarding;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.data.preferences.PreferencesRepository;
import be.evletor.mivb.mobile.data.user.UserRepository;

public final class OnBoardingAccountViewModel extends AndroidViewModel {

    public PreferencesRepository preferencesRepository;
    public UserRepository userRepository;

    /**
     * @param application the app context
     */
    public OnBoardingAccountViewModel(final Application application) {
        super(application);
    }

    public PreferencesRepository getPreferencesRepository() {
        return preferencesRepository;
    }

    public UserRepository getUserRepository() {
        return userRepository;
    }

    /**
     * Marks the onboarding as completed for the user.
     */
    public void markOnboardingCompleted() {
        // userRepository must be assigned before this runs, because the constructor leaves both
        // repository fields null.
        userRepository.setOnboardingCompleted(true);
    }
}
