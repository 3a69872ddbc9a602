package app.ui2;

import android.view.View;

import e6.v_2;

public abstract class LoadingBaseBinding extends v_2 {
  public static final int INIT_MARKER;

  static {
    INIT_MARKER = 0;
  }

  /**
   * localFieldCount is forwarded to v_2 unchanged.
   */
  public LoadingBaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
