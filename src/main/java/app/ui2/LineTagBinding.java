/*
 * Base binding for a stop line row: a line box, destination and note texts, a favourite button and
 * a flexbox of tags inside a constraint layout, driven by a BaseStopViewModel. It registers no
 * observable fields and leaves setViewModel to a subclass.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.stop.BaseStopViewModel;

import be.evletor.mivb.mobile.line.LineBoxExtendedView;

import com.google.android.flexbox.FlexboxLayout;


public abstract class LineTagBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final TextView destinationText;
    public final ImageButton favoriteButton;
    public final LineBoxExtendedView lineBoxView;
    public final TextView noteText;
    public final ConstraintLayout rootLayout;
    public final FlexboxLayout tagsLayout;
    public BaseStopViewModel viewModel;

    static {
        defaultIndex = 0;
    }

    /**
     * Arguments are stored by position and type, so the two TextViews must come as destination
     * then note; swapping them would swap the texts without any error.
     */
    public LineTagBinding(DataBindingComponent bindingComponent, View root, FlexboxLayout flexboxLayout, ImageButton imageButton, LineBoxExtendedView lineBoxExtendedView, TextView textView, ConstraintLayout constraintLayout, TextView textView2) {
        super(bindingComponent, root, 0);
        this.tagsLayout = flexboxLayout;
        this.favoriteButton = imageButton;
        this.lineBoxView = lineBoxExtendedView;
        this.destinationText = textView;
        this.rootLayout = constraintLayout;
        this.noteText = textView2;
    }

    public abstract void setViewModel(BaseStopViewModel newViewModel);
}
