/*
 * Shows one hour label of an occupancy chart as a ConstraintLayout that inflates the
 * hour_occupancy layout into itself with data binding. Every constructor inflates first. The
 * four-argument one then fills the label from an hour string, highlights it when it matches the
 * current hour, and can grey the right-hand view.
 */
package occupancy;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import app.core.common.DateUtils;

import app.ui2.OccupancyBindingBase;

import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HourOccupancyView extends ConstraintLayout {

    public OccupancyBindingBase occupancyBinding;

    public HourOccupancyView(Context context) {
        super(context);
        initView(context);
    }

    public HourOccupancyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HourOccupancyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // attachToRoot true adds the inflated views as children of this view, and the kept
            // binding gives the constructor below its views.
            occupancyBinding = (OccupancyBindingBase) DataBindingUtil.inflate(inflater, R.layout.hour_occupancy, this, true);
        }
    }

    public HourOccupancyView(Context context, String hour, boolean showCurrentHourHighlight, boolean greyBackground) {
        super(context);
        initView(context);

        if (hour != null && !hour.isEmpty()) {
            // The hour text must contain a dot: "14.0" gives 14. Text without a dot makes
            // substring(0, -1) throw StringIndexOutOfBoundsException, and "x.0" throws
            // NumberFormatException.
            int hourValue = Integer.parseInt(hour.substring(0, hour.indexOf(".")));

            SimpleDateFormat sdf = DateUtils.timeFormat;

            // HOUR_OF_DAY runs 0 to 23 in the device's time zone, so 14 is highlighted only from
            // 14:00 to 14:59, and only when the caller asks.
            if (hourValue == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && showCurrentHourHighlight) {
                occupancyBinding.occupancyTextView.setBackground(context.getDrawable(R.drawable.rectangle_primary700_radius_16dp));
                TextView textView = occupancyBinding.occupancyTextView;
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                occupancyBinding.occupancyTextView.setTextColor(context.getResources().getColor(R.color.TextWhite));
            }

            // The label is the integer followed by the localized hour suffix, so "14.0" shows 14
            // plus that suffix.
            occupancyBinding.occupancyTextView.setText(hourValue + context.getResources().getString(R.string.general_label_hour_shortcut));
            if (greyBackground) {
                occupancyBinding.lateralRightView.setBackgroundResource(R.color.Grey50);
            }
        }

    }
}
