/*
 * Abstract binding base that keeps two button views of one layout as public final fields and tells
 * ViewDataBinding, through the zero count, that it registers no observable fields.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

public abstract class ActionButtonsBinding
    extends ViewDataBinding {
  public final android.widget.Button firstButton;
  public final android.widget.Button secondButton;

  public ActionButtonsBinding(
      DataBindingComponent bindingComponent, View view,
      Button firstButton, Button secondButton) {
    super(bindingComponent, view, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

}
