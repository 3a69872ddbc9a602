/*
 * Abstract binding that exposes a line number text and a transport mode text. Passing 0 local
 * field ids to super means it watches no observables, so subclasses hold views but no observed
 * values.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TransportModeBinding2 extends ViewDataBinding {
    public final TextView lineNumberTextView;
    public final TextView transportModeTextView;
    public TransportModeBinding2(DataBindingComponent bindingComponent, @NonNull View rootView,
                                    TextView lineNumberTextView,
                                    TextView transportModeTextView) {
        super(bindingComponent, rootView, ZERO_INDEX);
        this.lineNumberTextView = lineNumberTextView;
        this.transportModeTextView = transportModeTextView;
    }
    public static final int ZERO_INDEX = 0;
}
