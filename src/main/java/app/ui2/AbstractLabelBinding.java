package app.ui2;

import android.view.View;
import android.widget.TextView;

/**
 * Binding that holds a single label TextView, supplied by the subclass.
 */
public abstract class AbstractLabelBinding extends e6.v_2 {
    public final TextView labelTextView;

    public AbstractLabelBinding(e6.g_2 _bindingComponent, View _root, TextView labelTextView) {
        super(_bindingComponent, _root, 0);
        this.labelTextView = labelTextView;
    }
}
