/*
 * Base for the line detail binding of other operators: holds a no-data text view, footer and
 * subtitle text views, the extended line box, a stops recycler view and the toolbar, plus the view
 * model that subclasses set through setViewModel.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.multimodal.OtherOperatorsLineDetailViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OtherOperatorsLineDetailBaseBinding extends ViewDataBinding {
  public final TextView otherLineDetailNoDataTextView;
  public final TextView footerView;
  public final LineBoxExtendedView lineBox;
  public final RecyclerView sncbStopsRecyclerView;
  public final TextView subtitleView;
  public final MaterialToolbar toolbar;
  public OtherOperatorsLineDetailViewModel mViewModel;

  /**
   * Parameter order differs from field order, so subclasses must pass views by position: the line
   * box second, the recycler view third and the footer fourth.
   */
  public OtherOperatorsLineDetailBaseBinding(DataBindingComponent bindingComponent,
      View root, TextView otherLineDetailNoDataTextView, LineBoxExtendedView lineBox,
      RecyclerView sncbStopsRecyclerView, TextView footerView, TextView subtitleView,
      MaterialToolbar toolbar) {
    // Zero local fields are passed, so nothing is registered for change observation.
    super(bindingComponent, root, 0);
    this.otherLineDetailNoDataTextView = otherLineDetailNoDataTextView;
    this.lineBox = lineBox;
    this.sncbStopsRecyclerView = sncbStopsRecyclerView;
    this.footerView = footerView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(
      OtherOperatorsLineDetailViewModel viewModel);
}
