/*
 * A LinearLayout that inflates the step-by-step footer layout once in its constructor and exposes
 * its binding. setBaseStepFragmentViewModel puts an ItineraryStepViewModel into that binding as
 * the itineraryOption variable.
 */
package be.evletor.mivb.mobile.itinerary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui2.ItineraryOptionBindingBase;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingUtil;

public class Footer extends LinearLayout {

    public final ItineraryOptionBindingBase binding;

    public Footer(Context context) {
        // The shorter constructors delegate, so the three-argument one always does the inflation.
        this(context, null);
    }

    public Footer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Footer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so layout_ attributes on its root are not
        // applied; addView then gives it default parameters.
        binding = (ItineraryOptionBindingBase) DataBindingUtil.inflate(inflater, R.layout.layout_step_by_step_footer, null, false);
        addView(binding.getRoot());
    }

    public void setBaseStepFragmentViewModel(ItineraryStepViewModel itineraryStepViewModel) {
        binding.setItineraryOption(itineraryStepViewModel);
    }

}
