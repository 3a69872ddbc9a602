/*
 * Gives a header layout's binding direct fields for its message text and its root
 * ConstraintLayout, both set once in the constructor. The 0 passed to super means no observable
 * field is tracked.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class HeaderBindingBase extends ViewDataBinding {
    public static final int sDefaultIndex;
    public final ConstraintLayout rootLayout;
    public final TextView messageTextView;
    
    static {
        sDefaultIndex = 0;
    }
    
    public HeaderBindingBase(final DataBindingComponent dataBindingComponent, final View view, final TextView messageTextView, final ConstraintLayout rootLayout) {
        super(dataBindingComponent, view, 0);
        this.messageTextView = messageTextView;
        this.rootLayout = rootLayout;
    }
}
