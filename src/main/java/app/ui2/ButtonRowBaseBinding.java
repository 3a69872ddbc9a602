package app.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import e6.g_2;
import e6.v_2;

/**
 * Base for a row with a text button, an icon button and a label. No local fields are tracked.
 */
public abstract class ButtonRowBaseBinding extends v_2 {
  public static final int INIT_MARKER;
  public final Button button;
  public final ImageButton iconButton;
  public final TextView label;

  static {
    INIT_MARKER = 0;
  }

  public ButtonRowBaseBinding(g_2 bindingComponent, View root,
      Button button, ImageButton iconButton, TextView label) {
    super(bindingComponent, root, 0);
    this.button = button;
    this.iconButton = iconButton;
    this.label = label;
  }
}
