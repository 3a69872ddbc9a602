package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.multimodal.OtherOperatorsLineDetailViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a line detail screen listing other operators. Constructor parameter order differs from
 * field order, so match arguments by name.
 */
public abstract class OtherOperatorsLineDetailBaseBinding extends ViewDataBinding {
  public final TextView disclaimer;
  public final TextView headsign;
  public final LineBoxExtendedView lineBox;
  public final RecyclerView otherOperators;
  public final TextView titleOtherOperators;
  public final MaterialToolbar toolbar;
  public OtherOperatorsLineDetailViewModel mViewModel;

  public OtherOperatorsLineDetailBaseBinding(DataBindingComponent bindingComponent,
      View root, TextView disclaimer, LineBoxExtendedView lineBox,
      RecyclerView otherOperators, TextView headsign, TextView titleOtherOperators,
      MaterialToolbar toolbar) {
    // No local fields are tracked.
    super(bindingComponent, root, 0);
    this.disclaimer = disclaimer;
    this.lineBox = lineBox;
    this.otherOperators = otherOperators;
    this.headsign = headsign;
    this.titleOtherOperators = titleOtherOperators;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(
      OtherOperatorsLineDetailViewModel viewModel);
}
