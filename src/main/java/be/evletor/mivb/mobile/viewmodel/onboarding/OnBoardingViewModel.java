/*
 * Tracks the onboarding pager and turns a skip click into a one-off event plus a persisted
 * completion flag. The class is the page-change listener for a ViewPager, so each page position it
 * receives is handed to pageNumber for observers and also cached in currentPage for synchronous
 * reads. Completion is written through userRepository, which must be assigned before onSkipClick
 * or completeOnboarding runs.
 */
package be.evletor.mivb.mobile.viewmodel.onboarding;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.viewpager.widget.ViewPager;

import be.evletor.mivb.mobile.data.user.UserRepository;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;

public final class OnBoardingViewModel extends AndroidViewModel implements ViewPager.OnPageChangeListener {

    public UserRepository userRepository;

    private SingleLiveEvent<Integer> pageNumber = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> skipEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    private int currentPage;

    /**
     * @param application the app context
     */
    public OnBoardingViewModel(final Application application) {
        super(application);
        // Hands 0 to the page number holder at construction, which matches currentPage's default
        // of 0 before any page callback arrives.
        pageNumber.p(0);
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent;
    }

    public SingleLiveEvent<Void> getSkipEvent() {
        return skipEvent;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public SingleLiveEvent<Integer> getPageNumber() {
        return pageNumber;
    }

    public UserRepository getUserRepository() {
        return userRepository;
    }

    public void onSkipClick(@SuppressWarnings("unused") View view) {
        // The skip event is emitted before completion is written, and the view argument is
        // ignored.
        skipEvent.p(null);
        completeOnboarding();
    }

    public void completeOnboarding() {
        userRepository.setOnboardingCompleted(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void l(int position) {
        // The same position goes both to observers and to the cached field, so getCurrentPage
        // agrees with the last value handed to pageNumber.
        pageNumber.p(position);
        currentPage = position;
    }

    @Override
    public void i(int state) {

    }
}
