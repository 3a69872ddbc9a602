/*
 * Base for toolbar layout bindings, holding the title text view and material toolbar as final
 * fields and registering no local fields with ViewDataBinding.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding2 extends ViewDataBinding {
  public final TextView title;
  public final MaterialToolbar toolbar;

  public ToolbarBaseBinding2(DataBindingComponent bindingComponent, View root,
      TextView title, MaterialToolbar toolbar) {
    super(bindingComponent, root, 0);
    this.title = title;
    this.toolbar = toolbar;
  }
}
