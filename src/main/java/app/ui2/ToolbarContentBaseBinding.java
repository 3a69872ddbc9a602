/*
 * Keeps the toolbar and three InfoCardBinding status cards that a subclass passes in. The super
 * call reserves three observable local fields, numbered 0 to 2.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarContentBaseBinding extends ViewDataBinding {
  public final InfoCardBinding firstStatusView;

  public final InfoCardBinding secondStatusView;

  public final MaterialToolbar toolbar;

  public final InfoCardBinding thirdStatusView;

  public ToolbarContentBaseBinding(DataBindingComponent _bindingComponent, View _root,
                                   InfoCardBinding firstStatusView,
                                   InfoCardBinding secondStatusView, MaterialToolbar toolbar,
                                   InfoCardBinding thirdStatusView) {
    // The 3 is the local field count, which gives a subclass three field ids to observe and to
    // receive in onFieldChange.
    super(_bindingComponent, _root, 3);
    this.firstStatusView = firstStatusView;
    this.secondStatusView = secondStatusView;
    this.toolbar = toolbar;
    this.thirdStatusView = thirdStatusView;
  }
}
