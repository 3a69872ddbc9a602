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
        // States other than expanded and collapsed are ignored.
        if (fragment.getContext() != null) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED)
               AnalyticsEvents.logSlideMapPanel( fragment.getContext(), "shrink");
            else if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                AnalyticsEvents.logSlideMapPanel( fragment.getContext(), "enlarge");
        }
    }
}
