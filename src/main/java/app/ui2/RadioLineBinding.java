/*
 * Abstract binding for a timetable header with three day radio buttons, two linear layouts, a line
 * box, a direction switch button and three texts. Subclasses set a TimetableViewModel3 through
 * setViewModel and keep it in viewModel. The 1 passed to super reserves one local field id for an
 * observable they register.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.stop.TimetableViewModel3;

import be.evletor.mivb.mobile.line.LineBoxExtendedView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioLineBinding extends ViewDataBinding {
    public RadioLineBinding(DataBindingComponent bindingComponent, @NonNull View rootView,
                            RadioButton radioButtonFirst, RadioButton radioButtonSecond, RadioButton radioButtonThird, LinearLayout firstLayout, LinearLayout secondLayout, LineBoxExtendedView lineBox, ImageButton actionButton, TextView lineNameTextView, TextView lineDetailTextView, TextView lineExtraTextView) {
        super(bindingComponent, rootView, 1);
        // Parameters are stored under other names: the first, second and third radio buttons
        // become otherDayButton, todayButton and tomorrowButton. secondLayout becomes
        // layoutSwitching and actionButton becomes switchDirectionButton. The three texts become
        // originNameText, destinationText and noteText, in that order.
        this.otherDayButton = radioButtonFirst;
        this.todayButton = radioButtonSecond;
        this.tomorrowButton = radioButtonThird;
        this.firstLayout = firstLayout;
        this.layoutSwitching = secondLayout;
        this.viewLineBoxExtendLY = lineBox;
        this.switchDirectionButton = actionButton;
        this.originNameText = lineNameTextView;
        this.destinationText = lineDetailTextView;
        this.noteText = lineExtraTextView;
    }
    public abstract void setViewModel(@Nullable TimetableViewModel3 viewModel);
    public final RadioButton otherDayButton;
    public final RadioButton todayButton;
    public final RadioButton tomorrowButton;
    public final LinearLayout firstLayout;
    public final LinearLayout layoutSwitching;
    public final LineBoxExtendedView viewLineBoxExtendLY;
    public final ImageButton switchDirectionButton;
    public final TextView originNameText;
    public final TextView destinationText;
    public final TextView noteText;

    public TimetableViewModel3 viewModel;
}
