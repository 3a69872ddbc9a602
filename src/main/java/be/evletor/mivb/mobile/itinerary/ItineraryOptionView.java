/*
 * A LinearLayout that, once it is inflated from XML, inflates the itinerary departure row into
 * itself and keeps the data binding for callers to set.
 */
package be.evletor.mivb.mobile.itinerary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui2.DepartureTextBinding;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingUtil;

public class ItineraryOptionView extends LinearLayout {

    public DepartureTextBinding binding;

    public ItineraryOptionView(Context context) {
        super(context);
    }

    public ItineraryOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItineraryOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the row is inflated without data binding, so binding stays null
        // there. binding is also null for instances created in code, since onFinishInflate runs
        // only after XML inflation.
        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.row_itinerary_departure, this, true);
        } else {
            binding = (DepartureTextBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_itinerary_departure, this, true);
            // Applies pending binding expressions now rather than at the next frame.
            binding.executePendingBindings();
        }
    }
}
