package app.ui2;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the single message text view of a message row layout.
 */
public abstract class MessageBinding extends e6.v_2 {

    public final TextView messageView;

    public MessageBinding(e6.g_2 bindingComponent, View root
         , TextView messageView
  ) {
        super(bindingComponent, root, 0);
        this.messageView = messageView;
    }
}
