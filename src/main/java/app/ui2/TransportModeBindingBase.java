/*
 * Abstract binding that keeps seven views as final fields: three AppCompatImageView images, an
 * image for other operators, a cancel button, a title text and the root ConstraintLayout. Its
 * constructor takes them in alphabetical field order after the component and root view, stores
 * each once and passes zero local fields to ViewDataBinding.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class TransportModeBindingBase extends ViewDataBinding {
    public final AppCompatImageView busImageView;
    public final ImageButton cancelButton;
    public final AppCompatImageView metroImageView;
    public final ImageView otherOperatorImageView;
    public final ConstraintLayout rootLayout;
    public final TextView titleTextView;
    public final AppCompatImageView tramImageView;

    public TransportModeBindingBase(DataBindingComponent dataBindingComponent, View view,
            AppCompatImageView busImageView, ImageButton cancelButton, AppCompatImageView metroImageView, ImageView otherOperatorImageView, ConstraintLayout rootLayout, TextView titleTextView, AppCompatImageView tramImageView) {
        super(dataBindingComponent, view, 0);
        this.busImageView = busImageView;
        this.cancelButton = cancelButton;
        this.metroImageView = metroImageView;
        this.otherOperatorImageView = otherOperatorImageView;
        // In the subclass shown, this is slot 0, the same root view that is passed to super.
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
        this.tramImageView = tramImageView;
    }
}
