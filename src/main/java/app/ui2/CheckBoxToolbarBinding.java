/*
 * Declares an abstract binding that holds the views of a toolbar layout with a check box, a title,
 * a subtitle, a button and an embedded Compose view. A subclass finds the views and passes them to
 * the constructor. The constructor hands the binding component and root to ViewDataBinding and
 * stores each view in a public final field.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxToolbarBinding extends ViewDataBinding {
  @NonNull public final ComposeView composeView;

  @NonNull public final Button button;

  /**
   * Typed as LoadingBindingBase, so this field holds a nested binding rather than a plain View.
   */
  @NonNull public final LoadingBindingBase settingsItemView;

  @NonNull public final LinearLayout container;

  @NonNull public final MaterialToolbar toolbar;

  @NonNull public final MaterialCheckBox checkBox;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleView;

  public CheckBoxToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView, Button button, LoadingBindingBase settingsItemView,
      LinearLayout container, MaterialToolbar toolbar, MaterialCheckBox checkBox,
      TextView titleText, TextView subtitleView) {
    // The third argument goes to ViewDataBinding unchanged. This class passes 1, while
    // FilteredSearchBinding passes 0.
    super(_bindingComponent, _root, 1);
    this.composeView = composeView;
    this.button = button;
    this.settingsItemView = settingsItemView;
    this.container = container;
    this.toolbar = toolbar;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleView = subtitleView;
  }
}
