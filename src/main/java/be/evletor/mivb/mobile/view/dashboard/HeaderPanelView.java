/*
 * Inflates a data-bound header layout into this LinearLayout and fills it with a station name, an
 * operator logo and transport-mode icons, taken from XML attributes at construction or set later
 * through the public setters. The constructor path reads the styled attributes, recycles them,
 * inflates the binding, and then passes each value through the same setters that callers use, so
 * the binding must exist before any setter runs. A cancel button forwards clicks to an optional
 * listener.
 */
package be.evletor.mivb.mobile.view.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.TimelineStyleables;
import be.evletor.mivb.mobile.databinding.ViewHeaderPanelBinding;
import be.evletor.mivb.mobile.model.line.OperatorDefinition;
import be.evletor.mivb.mobile.util.analytics.Analytics;

public class HeaderPanelView extends LinearLayout {

    /**
     * Optional; while it is null, cancel clicks do nothing at all, not even the analytics event.
     */
    private CancelClickListener cancelListener;
    /**
     * Created in initView; every setter dereferences it, so the setters only work once inflation
     * has happened.
     */
    private ViewHeaderPanelBinding binding;

    public HeaderPanelView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HeaderPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, defStyleAttr);
    }

    private void initView(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Attributes are read by position: 0 is the station name, 1 the operator code and 2 the
        // mode string; each is null when it is not set in XML.
        final TypedArray ta = context.obtainStyledAttributes(attrs, TimelineStyleables.HEADER_PANEL_VIEW, defStyleAttr, defStyleRes);
        String stationName = ta.getString(0);
        String operatorCode = ta.getString(1);
        String modalities = ta.getString(2);
        // Values are copied into locals first because the TypedArray must not be read after
        // recycle.
        ta.recycle();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true adds the inflated views as children of this panel.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_header_panel, this, true);
        setStationName(stationName);
        setOperatorDrawable(operatorCode);
        setTransportModes(modalities);
        binding.cancelButton.setOnClickListener(v -> onCancelClicked(context, v));
    }

    /**
     * Analytics is tracked only when a listener exists, and before the listener runs.
     */
    private void onCancelClicked(Context context, View v) {
        if (cancelListener != null) {
            Analytics.trackCancelClick(context.getApplicationContext());
            cancelListener.onCancel();
        }
    }

    /**
     * Maps an operator code to a logo; null or any code other than the three matched ones hides
     * the logo with GONE so it takes no space.
     */
    private void setOperatorDrawable(String operatorCode) {
        if (operatorCode != null) {
            binding.operatorLogo.setVisibility(View.VISIBLE);
            if (operatorCode.equals(OperatorDefinition.SNCB.code)) {
                binding.operatorLogo.setImageResource(R.drawable.ic_logo_nmbs);
            } else if (operatorCode.equals(OperatorDefinition.TEC.code)) {
                binding.operatorLogo.setImageResource(R.drawable.ic_logo_tec);
            } else if (operatorCode.equals(OperatorDefinition.DE_LIJN.code)) {
                binding.operatorLogo.setImageResource(R.drawable.ic_logo_de_lijn);
            } else {
                binding.operatorLogo.setVisibility(View.GONE);
            }
        }
        else{
            binding.operatorLogo.setVisibility(View.GONE);
        }

    }

    public void setOnCancelClickListener(CancelClickListener listener) {
        this.cancelListener = listener;
    }

    public void setStationName(String stationName) {
        binding.stationName.setText(stationName);
    }

    public void setStationOperator(String stationOperator) {
        setOperatorDrawable(stationOperator);
    }

    /**
     * Checks the string for the letters M, T and B anywhere, so "MB" shows metro and bus. Icons
     * are only made visible here, so a later call never hides one shown earlier, and null changes
     * nothing.
     */
    public void setTransportModes(String modalitiesString) {
        if (modalitiesString != null) {
            if (modalitiesString.contains("M")) {
                binding.metroIcon.setVisibility(View.VISIBLE);
            }
            if (modalitiesString.contains("T")) {
                binding.tramIcon.setVisibility(View.VISIBLE);
            }
            if (modalitiesString.contains("B")) {
                binding.busIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface CancelClickListener {
        void onCancel();
    }
}
