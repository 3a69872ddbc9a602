/*
 * Holds the two image views and the label text view of an image item for a subclass to supply. The
 * super call registers no observable local fields, and no variables or binding logic are declared
 * here.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageItemBaseBinding extends ViewDataBinding {
  public static final int sDefaultIndex;

  public final ImageView leftImageView;

  public final ImageView rightImageView;

  public final TextView labelTextView;

  static {
    sDefaultIndex = 0;
  }

  public ImageItemBaseBinding(DataBindingComponent _bindingComponent, View _root, ImageView leftImageView,
                              ImageView rightImageView, TextView labelTextView) {
    super(_bindingComponent, _root, 0);
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.labelTextView = labelTextView;
  }
}
