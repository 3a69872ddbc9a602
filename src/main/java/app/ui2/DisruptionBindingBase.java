/*
 * Abstract binding that holds the message text view and the current TimetableViewModel2, leaving
 * setDisruption to the subclass, which stores the model in the disruption field and requests a
 * rebind.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import app.stop.TimetableViewModel2;

public abstract class DisruptionBindingBase extends ViewDataBinding {
    public TimetableViewModel2 disruption;
    public final TextView messageTextView;

    public DisruptionBindingBase(DataBindingComponent dataBindingComponent, View view,
            TextView messageTextView) {
        super(dataBindingComponent, view, 0);
        this.messageTextView = messageTextView;
    }

    public abstract void setDisruption(TimetableViewModel2 disruption);
}
