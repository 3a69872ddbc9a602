package app.ui2;

import android.view.View;
import android.widget.Button;

/**
 * Holds the OK button shared by dialog layouts bound through this type.
 */
public abstract class DialogBinding extends e6.v_2 {

    public final Button okButton;

    public DialogBinding(e6.g_2 bindingComponent, View root
         , Button okButton
  ) {
        super(bindingComponent, root, 0);
        this.okButton = okButton;
    }
}
