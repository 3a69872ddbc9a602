/*
 * A badge at least 24 dp in each direction that shows a one-letter code for a transport mode on
 * the line_type_background drawable. Both constructors apply the same styling.
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.util.DimensionUtils;

import com.google.android.material.textview.MaterialTextView;

public final class TransportModeView extends MaterialTextView {

    public TransportModeView(final Context context) {
        super(context);
        this.setMinWidth(DimensionUtils.dpToPx(24.0F, this.getContext()));
        this.setMinHeight(DimensionUtils.dpToPx(24.0F, this.getContext()));
        this.setGravity(17);
        this.setTextColor(-1);
        this.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.line_type_background));
    }

    public TransportModeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setMinWidth(DimensionUtils.dpToPx(24.0F, this.getContext()));
        this.setMinHeight(DimensionUtils.dpToPx(24.0F, this.getContext()));
        this.setGravity(17);
        this.setTextColor(-1);
        this.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.line_type_background));
    }

    public final void setTransportMode(String transportMode) {
        if (transportMode != null) {
            final String label;
            // Each case confirms the match with equals. So only the exact upper-case "BUS", "TRAM"
            // and "METRO" set B, T or M, and any other value, including "bus", keeps whatever text
            // was already shown.
            switch (transportMode.hashCode()) {
                case 66144:
                    if (transportMode.equals("BUS")) {
                        label = "B";
                        this.setText(label);
                    }
                    break;
                case 2583338:
                    if (transportMode.equals("TRAM")) {
                        label = "T";
                        this.setText(label);
                    }
                    break;
                case 73250041:
                    if (transportMode.equals("METRO")) {
                        label = "M";
                        this.setText(label);
                    }
            }
        }

        // The raw value becomes the content description even when it is null or unrecognised.
        this.setContentDescription(transportMode);
    }
}
