/*
 * Abstract data binding that holds four text views passed in by a subclass constructor. It passes
 * zero as the observable-field count to ViewDataBinding, so it reserves no observation slots.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DepartureTextBinding extends ViewDataBinding {
    public final TextView mFirstText;
    public final TextView mSecondText;
    public final TextView mThirdText;
    public final TextView mFourthText;

    public DepartureTextBinding(final DataBindingComponent bindings, final View view, TextView first, TextView second, TextView third, TextView fourth) {
        super(bindings, view, 0);
        this.mFirstText = first;
        this.mSecondText = second;
        this.mThirdText = third;
        this.mFourthText = fourth;
    }
}
