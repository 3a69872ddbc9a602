/*
 * Base for the favorite line row binding: keeps the stops box, two text views, arrow, favorite and
 * update buttons and the line box view as final fields, and inflates item_favorite_line through
 * the data binding framework.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import be.evletor.mivb.mobile.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import be.evletor.mivb.mobile.common.presentation.LineBoxView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LineRowBaseBinding extends ViewDataBinding {
  public static final int INIT_MARKER;
  public final AppCompatImageButton arrowButton;
  public final TextView first;
  public final AppCompatImageButton favoriteButton;
  public final LineBoxView lineBox;
  public final TextView second;
  public final LinearLayout stopsBox;
  public final AppCompatImageButton updateButton;

  static {
    INIT_MARKER = 0;
  }

  /**
   * bindingComponent comes last in this constructor, unlike the other bases, but it is still
   * passed first to ViewDataBinding.
   */
  public LineRowBaseBinding(View root, LinearLayout stopsBox, TextView first, TextView second,
      AppCompatImageButton arrowButton, AppCompatImageButton favoriteButton,
      AppCompatImageButton updateButton, LineBoxView lineBox, DataBindingComponent bindingComponent) {
    // Zero local fields are passed, so nothing in this row is registered for change observation.
    super(bindingComponent, root, 0);
    this.arrowButton = arrowButton;
    this.first = first;
    this.favoriteButton = favoriteButton;
    this.lineBox = lineBox;
    this.second = second;
    this.stopsBox = stopsBox;
    this.updateButton = updateButton;
  }

    public static LineRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_favorite_line with a null binding component; root and attachToRoot are
        // forwarded unchanged, so attachToRoot decides whether the new view is added to root.
        return inflateInternal(inflater, R.layout.item_favorite_line, root, attachToRoot, null);
    }
}
