/*
 * Abstract binding that keeps the line button, the description text view and the current
 * LineSelectionViewModel for its subclass. The subclass implements setLine, which stores the model
 * in line and requests a rebind that fills both views.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import be.evletor.mivb.mobile.line.LineSelectionViewModel;

public abstract class LineItemBindingBase2 extends ViewDataBinding {
    public LineSelectionViewModel line;
    public final Button lineNameButton;
    public final TextView lineDescriptionTextView;

    public LineItemBindingBase2(DataBindingComponent dataBindingComponent, View view, Button lineNameButton,
            TextView lineDescriptionTextView) {
        super(dataBindingComponent, view, 0);
        this.lineNameButton = lineNameButton;
        this.lineDescriptionTextView = lineDescriptionTextView;
    }

    public abstract void setLine(LineSelectionViewModel line);
}
