/*
 * Abstract binding base for a stop row from another operator. It keeps references to a more
 * button, a line box, a departures layout, the root ConstraintLayout and three text views, and
 * declares setStop for the row's view model. LineStopItemBindingImpl passes the views in through
 * the constructor and stores the model in mStop.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.evletor.mivb.mobile.line.LineBoxExtendedView;

import app.departures.OtherOperatorStopItemViewModel;

public abstract class LineItemBinding2 extends ViewDataBinding {
    public static final int sNoneValue = 0;
    public LineItemBinding2(DataBindingComponent _bindingComponent, View _root,
            ImageButton moreButton, LineBoxExtendedView lineBox,
            LinearLayout departuresLayout,
            ConstraintLayout rootLayout, TextView nameText,
            TextView subtitleText, TextView distanceText) {
        super(_bindingComponent, _root, 0);
        this.mMoreButton = moreButton;
        this.mLineBox = lineBox;
        // The departures layout is stored as linearLayoutDeparture, the only field here without
        // the m prefix; subclasses refer to it by that name.
        this.linearLayoutDeparture = departuresLayout;
        this.mRootLayout = rootLayout;
        this.mNameText = nameText;
        this.mSubtitleText = subtitleText;
        this.mDistanceText = distanceText;
    }
    public abstract void setStop(OtherOperatorStopItemViewModel stop);

    public final ImageButton mMoreButton;
    public final LineBoxExtendedView mLineBox;
    public final LinearLayout linearLayoutDeparture;
    public final ConstraintLayout mRootLayout;
    public final TextView mNameText;
    public final TextView mSubtitleText;
    public final TextView mDistanceText;
    /**
     * Assigned by the subclass setStop before a rebind is requested.
     */
    public OtherOperatorStopItemViewModel mStop;
}
