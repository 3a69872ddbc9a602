package app.ui2;

import android.view.View;
import android.widget.Button;

/**
 * Holds two buttons as final fields. Subclasses must supply both when constructed.
 */
public abstract class ActionButtonsBinding
    extends e6.v_2 {
  public final android.widget.Button firstButton;
  public final android.widget.Button secondButton;

  public ActionButtonsBinding(
      e6.g_2 bindingComponent, View view,
      Button firstButton, Button secondButton) {
    super(bindingComponent, view, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

}
