/*
 * A panel header that shows a title, an operator logo with a matching background colour, and
 * metro, tram or bus icons, read from XML attributes or set later. initialize reads the
 * attributes, inflates the bound layout and applies them, so the setters need binding and must not
 * run before a constructor finishes. The close button reports to the PanelListener set through
 * setOnCancelClickListener.
 */
package be.evletor.mivb.mobile.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.core.common.AnalyticsEvents;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.OperatorDefinition;


import app.dashboard.PanelListener;


import app.ui2.TransportModeBindingBase;

public class HeaderPanelView extends LinearLayout {


    /**
     * The bound layout, null until initialize inflates it.
     */
    public TransportModeBindingBase binding;
    /**
     * Told onPanelChanged when the close button is tapped; stays null until
     * setOnCancelClickListener is called.
     */
    public PanelListener cancelListener;

    public HeaderPanelView(Context context) {
        this(context, null);
    }

    public HeaderPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes defStyleAttr as both the style attribute and the default style resource.
     */
    public HeaderPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context, attrs, defStyleAttr, defStyleAttr);
    }

    public HeaderPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * All three attributes are read before recycle(), since a recycled TypedArray may not be used.
     * Indexes 0 to 2 follow R.styleable.HeaderPanelView: title, operator, transport modes.
     */
    public final void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HeaderPanelView, defStyleAttr, defStyleRes);
        String headerTitle = attributes.getString(0);
        String operator = attributes.getString(1);

        String transportMode = attributes.getString(2);
        attributes.recycle();

        // The layout is attached to this view at inflate time, so the header's children live
        // inside this LinearLayout.
        binding = (TransportModeBindingBase) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_header_panel, this, true);
        setHeaderTitle(headerTitle);
        setOperatorDrawable(operator);
        // The one operator string picks both the logo and the background colour.
        setBackgroundColor(operator);
        setTransportModes(transportMode);
        // With a cancel listener, log the close and tell it
        binding.cancelButton.setOnClickListener(v -> {
            // Without a listener the tap is ignored and no analytics event is sent.
            if (cancelListener != null) {
                AnalyticsEvents.sendEvent(context.getApplicationContext(), "CloseNewMapPanel", null);
                cancelListener.onPanelChanged();
            }
        });
    }

    /**
     * Each letter is searched for anywhere in the string, so "MB" shows the metro and bus icons.
     * Icons are only made visible here, never hidden, and null changes nothing.
     */
    public void setTransportModes(String transportModes) {
        if (transportModes != null) {
            if (transportModes.contains("M"))
                binding.metroImageView.setVisibility(View.VISIBLE);
            if (transportModes.contains("T"))
                binding.tramImageView.setVisibility(View.VISIBLE);
            if (transportModes.contains("B"))
                binding.busImageView.setVisibility(View.VISIBLE);
        }
    }

    public void setHeaderTitle(String headerTitle) {
        binding.titleTextView.setText(headerTitle);
    }

    public void setOnCancelClickListener(PanelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Makes the same pair of updates that initialize makes, for an operator known only after
     * inflation.
     */
    public void setOperator(String operator) {
        setOperatorDrawable(operator);
        setBackgroundColor(operator);
    }

    /**
     * Matches SNCB and DE_LIJN by display name and the others by code, so the strings that show a
     * logo are SNCB-NMBS, TEC, DE-LIJN, VILLO, CAMBIO, COLLECTO and MARKETING_EVENT. Any other
     * string, such as NMBS or STIB-MIVB, or null hides the logo.
     */
    private void setOperatorDrawable(String operator) {
        if (operator != null) {

            binding.otherOperatorImageView.setVisibility(View.VISIBLE);
            if (operator.equals(OperatorDefinition.SNCB.displayName)) {
                binding.otherOperatorImageView.setImageResource(R.drawable.ico_logo_nmbs);
            } else if (operator.equals(OperatorDefinition.TEC.code)) {
                binding.otherOperatorImageView.setImageResource(R.drawable.ico_logo_tec);
            } else if (operator.equals(OperatorDefinition.DE_LIJN.displayName)) {
                binding.otherOperatorImageView.setImageResource(R.drawable.ico_logo_de_lijn);
            } else if (operator.equals(OperatorDefinition.VILLO.code)) {
                binding.otherOperatorImageView.setImageResource(R.drawable.villo);
            } else if (operator.equals(OperatorDefinition.CAMBIO.code)) {
                binding.otherOperatorImageView.setImageResource(R.drawable.cambio);
            } else if (operator.equals(OperatorDefinition.COLLECTO.code)) {
                binding.otherOperatorImageView.setImageResource(R.drawable.collecto);
            } else if (operator.equals("MARKETING_EVENT")) {
                binding.otherOperatorImageView.setImageResource(R.drawable.logo_qr_code);
            } else {
                binding.otherOperatorImageView.setVisibility(View.GONE);
            }
        } else {
            binding.otherOperatorImageView.setVisibility(View.GONE);
        }
    }

    /**
     * CAMBIO gets Warning600 and COLLECTO gets Primary800, both resolved to colour values first;
     * any other operator, or null, gets the Primary600 resource.
     */
    private void setBackgroundColor(String operator) {
        if (operator != null) {
            if (operator.equals(OperatorDefinition.CAMBIO.code)) {
                binding.rootLayout.setBackgroundColor(getResources().getColor(R.color.Warning600));
            } else if (operator.equals(OperatorDefinition.COLLECTO.code)) {
                binding.rootLayout.setBackgroundColor(getResources().getColor(R.color.Primary800));
            } else {
                binding.rootLayout.setBackgroundResource(R.color.Primary600);
            }
        } else {
            binding.rootLayout.setBackgroundResource(R.color.Primary600);
        }
    }
}
