/*
 * Keeps the button, icon button and label of the view_header layout as final fields, and inflates
 * that layout through the data binding framework.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import be.evletor.mivb.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBaseBinding extends ViewDataBinding {
  public static final int INIT_MARKER;
  public final Button button;
  public final ImageButton iconButton;
  public final TextView label;

  static {
    INIT_MARKER = 0;
  }

  public ButtonRowBaseBinding(DataBindingComponent bindingComponent, View root,
      Button button, ImageButton iconButton, TextView label) {
    // Zero local fields are passed, so nothing is registered with the base class for change
    // observation.
    super(bindingComponent, root, 0);
    this.button = button;
    this.iconButton = iconButton;
    this.label = label;
  }

    public static ButtonRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates view_header with a null binding component; root and attachToRoot are forwarded
        // unchanged.
        return inflateInternal(inflater, R.layout.view_header, root, attachToRoot, null);
    }
}
