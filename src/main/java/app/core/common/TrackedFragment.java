package app.core.common;

import java.util.HashMap;

public abstract class TrackedFragment extends BaseFragment {

    public abstract String getScreenName();

    public abstract HashMap<String, Object> getScreenParams();

    /**
     * Each onResume() call with a context logs a screen view using this fragment's name and params.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            ScreenViewTracker.trackScreenView(getContext(), getScreenName(), getScreenParams());
        }
    }
}
