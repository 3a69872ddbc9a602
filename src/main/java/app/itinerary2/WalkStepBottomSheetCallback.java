package app.itinerary2;

import android.view.View;

import androidx.fragment.app.Fragment;

import be.evletor.mivb.mobile.itinerary.WalkStepFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.core.common.AnalyticsEvents;

public final class WalkStepBottomSheetCallback extends BottomSheetBehavior.a_2 {
    public final WalkStepFragment fragment;

    public WalkStepBottomSheetCallback(WalkStepFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void b(View view) {
    }

    @Override
    public void c(View view, int newState) {
        Fragment fragment = this.fragment;
        // Nothing is logged while t() is null, because the logging call is passed that value.
        // States other than 3 and 4 are ignored.
        if (fragment.t() != null) {
            // 3: sheet expanded, 4: sheet collapsed
            if (newState == 3)
               AnalyticsEvents.logSlideMapPanel( fragment.t(), "shrink");
            else if (newState == 4)
                AnalyticsEvents.logSlideMapPanel( fragment.t(), "enlarge");
        }
    }
}
