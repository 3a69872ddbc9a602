/*
 * Abstract binding for a line box row, holding an action image button, the extended line box view
 * and the line name text. Subclasses supply setViewModel for a StopViewModel and keep it in
 * viewModel. The 2 passed to super reserves two local field ids for the observables they register.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.common.StopViewModel;

import be.evletor.mivb.mobile.line.LineBoxExtendedView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LineBoxBinding extends ViewDataBinding {
    public LineBoxBinding(DataBindingComponent bindingComponent, @NonNull View rootView,
                          ImageButton actionButton,
                          LineBoxExtendedView lineBox,
                          TextView lineNameText) {
        super(bindingComponent, rootView, 2);
        this.actionButton = actionButton;
        this.lineBox = lineBox;
        this.lineNameText = lineNameText;
    }
    public static final int ZERO_INDEX = 0;
    public final ImageButton actionButton;
    public final LineBoxExtendedView lineBox;
    public final TextView lineNameText;
    public StopViewModel viewModel;
    public abstract void setViewModel(@Nullable StopViewModel viewModel);
}
