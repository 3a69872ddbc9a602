/*
 * Pairs a content view and a label text view with a PlaceViewModel. mViewModel is a public field
 * and setViewModel is abstract, so each subclass decides how a new view model is stored and
 * rebound.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import app.search.address.PlaceViewModel;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
  public static final int sDefaultIndex;

  public PlaceViewModel mViewModel;

  public final View contentView;

  public final TextView labelTextView;

  static {
    sDefaultIndex = 0;
  }

  /**
   * Takes the root first and the DataBindingComponent last, unlike the super call, so subclass
   * calls must follow this order.
   */
  public ViewModelBaseBinding(View _root, View contentView, TextView labelTextView,
                              DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.contentView = contentView;
    this.labelTextView = labelTextView;
  }

  public abstract void setViewModel(PlaceViewModel viewModel);
}
