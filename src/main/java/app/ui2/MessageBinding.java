/*
 * Abstract base for message layouts that holds the single message TextView supplied by a subclass
 * and registers no observed fields.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

public abstract class MessageBinding extends ViewDataBinding {

    public final TextView messageView;

    public MessageBinding(DataBindingComponent bindingComponent, View root
         , TextView messageView
  ) {
        super(bindingComponent, root, 0);
        this.messageView = messageView;
    }
}
