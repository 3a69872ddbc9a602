/*
 * Keeps the two views of a header row that a concrete binding passes in, and inflates that row
 * through the data binding library.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import be.evletor.mivb.mobile.R;

/**
 * Base of the item_header binding: a header text with an action button.
 */
public abstract class ActionTextBindingBase extends ViewDataBinding {
    public final Button actionButton;
    public final TextView messageText;

    public ActionTextBindingBase(DataBindingComponent bindingComponent, View root, Button actionButton, TextView messageText) {
        // Zero observed fields, so ViewDataBinding reserves no local field slots and listens to no
        // data.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    public static ActionTextBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed, so the library's default applies; the library builds the
        // binding for item_header and it is returned typed as this base.
        return inflateInternal(inflater, R.layout.item_header, root, attachToRoot, null);
    }
}
