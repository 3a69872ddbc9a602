/*
 * Abstract binding base exposing a name text, a subtitle text and a line box view, together with
 * the stop departure view model that subclasses assign through setLineDetail.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.evletor.mivb.mobile.line.LineBoxExtendedView;

import app.departures.StopDepartureViewModel;

public abstract class LineDetailItemBinding extends ViewDataBinding {
    public static final int sNoneValue = 0;
    public LineDetailItemBinding(DataBindingComponent _bindingComponent, View _root,
            TextView nameText, TextView subtitleText,
            LineBoxExtendedView lineBox) {
        // The base binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.mNameText = nameText;
        this.mSubtitleText = subtitleText;
        this.mLineBox = lineBox;
    }
    public abstract void setLineDetail(StopDepartureViewModel lineDetail);

    public final TextView mNameText;
    public final TextView mSubtitleText;
    public final LineBoxExtendedView mLineBox;
    /**
     * Mutable, unlike the view references, and null until a subclass setter runs.
     */
    public StopDepartureViewModel mLineDetail;
}
