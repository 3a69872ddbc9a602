/*
 * Abstract base for loading bindings that adds no fields of its own and passes its arguments
 * straight to ViewDataBinding.
 */
package app.ui2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBaseBinding extends ViewDataBinding {
  public static final int INIT_MARKER;

  static {
    INIT_MARKER = 0;
  }

  /**
   * localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  public LoadingBaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
