/*
 * Abstract binding base that holds a flexbox for lines, a RelativeLayout container and a title
 * TextView, plus the timetable row view model that subclasses store through setFlexData.
 */
package app.ui2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.stop.TimetableRowViewModel;

public abstract class FlexLinesBinding extends ViewDataBinding {
    public FlexLinesBinding(DataBindingComponent _bindingComponent, View _root,
            FlexboxLayout linesLayout,
            RelativeLayout container, TextView title) {
        // The base binding registers zero local observable fields.
        super(_bindingComponent, _root, 0);
        this.mLinesLayout = linesLayout;
        this.mContainer = container;
        this.mTitle = title;
    }
    public abstract void setFlexData(TimetableRowViewModel flexData);

    public final FlexboxLayout mLinesLayout;
    public final RelativeLayout mContainer;
    public final TextView mTitle;
    /**
     * Not final, unlike the view references; the subclass setter assigns it.
     */
    public TimetableRowViewModel mViewModel;
}
