package app.itinerary2;

import android.view.View;

import be.evletor.mivb.mobile.itinerary.WalkStepFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.core.common.AnalyticsEvents;

public final class WalkStepBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final WalkStepFragment fragment;

    public WalkStepBottomSheetCallback(WalkStepFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int newState) {
        // Nothing is logged while getContext() is null, because the logging call is passed that value.
        // States other than 3 and 4 are ignored.
        if (fragment.getContext() != null) {
            // 3: sheet expanded, 4: sheet collapsed
            if (newState == 3)
               AnalyticsEvents.logSlideMapPanel( fragment.getContext(), "shrink");
            else if (newState == 4)
                AnalyticsEvents.logSlideMapPanel( fragment.getContext(), "enlarge");
        }
    }
}
