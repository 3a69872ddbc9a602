/*
 * Abstract binding for a single-button layout that stores the button and can inflate the
 * item_button layout itself.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import be.evletor.mivb.mobile.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

public abstract class SingleButtonBinding2
    extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public final android.widget.Button button;

  static {
    DEFAULT_VALUE = 0;
  }

  public SingleButtonBinding2(
      DataBindingComponent bindingComponent, View view,
      Button button) {
    super(bindingComponent, view, 0);
    this.button = button;
  }

    /**
     * Inflates with no binding component; attachToRoot decides whether the new view is added to
     * root.
     */
    public static SingleButtonBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_button, root, attachToRoot, null);
    }
}
