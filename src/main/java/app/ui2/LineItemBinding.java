/*
 * Binds one line row: origin and destination names, a line box, a favorite toggle with its icon
 * and content description, and a tap handler for the whole row. Dirty bits come from setViewModel
 * (0x4), invalidateAll (0x8) and the view model's two observable fields through onFieldChange (0x1
 * icon, 0x2 description). executeBindings snapshots the bits and refreshes only the view groups
 * whose mask they hit, so an icon change updates just the favorite button. The two click listeners
 * are kept across passes and repointed at the current view model.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.line.LineItemViewModel;
import be.evletor.mivb.mobile.line.LineListener;

public class LineItemBinding
    extends AbstractLineItemBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only imageView3 is found by id; slots 0 to 4 have no entry here and reach the base in the
    // order of the casts below.
    sViewsWithIds.put(R.id.imageView3, 5);
  }

  public LineItemBinding(
      DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 6, null, sViewsWithIds));
  }

  private LineItemBinding(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings) {
    super(bindingComponent, view,
        (ConstraintLayout) bindings[0],
        (ImageButton) bindings[4],
        (LineBoxExtendedView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3]
    );

    this.rootLayout.setTag(null);

    this.favoriteButton.setTag(null);

    this.lineBoxView.setTag(null);

    this.titleTextView.setTag(null);

    this.subtitleTextView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (mDirtyFlags != 0);
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 31 alone is handled; other ids return false and leave the view model unchanged.
    if (31 == variableId) {

      setViewModel((LineItemViewModel) variable);

    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(LineItemViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // 0x4 falls inside all three masks 0xc, 0xd and 0xe, so a new model rebinds text, icon and
      // description together.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LineItemViewModel viewModel = this.viewModel;
    int lineBoxBackground = 0;
    java.lang.String viewModelContentDescriptionGet = null;
    LineClickListener viewModelOnLineClickedKt = null;
    FavoriteClickListener viewModelOnFavouriteClickKt;
    int androidxAppcompatR_style_Text_md_Bold_Primary500;
    int contentChooserVANISHED;
    Line viewModelLine;
    java.lang.String viewModelLineDestinationName;
    Drawable viewModelIconGet;
    java.lang.String viewModelLineOriginName;

    // 0xf covers every input bit; when none is set all locals keep their defaults and no view is
    // written.
    if ((dirtyFlags & 0xfL) != 0) {

      // Runs for a new model or the initial pass, not for a field change alone.
      if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
          viewModelOnFavouriteClickKt = this.mFavoriteListener;
          if (viewModelOnFavouriteClickKt == null) {
            viewModelOnFavouriteClickKt = new FavoriteClickListener();
            this.mFavoriteListener = viewModelOnFavouriteClickKt;
          }
          viewModelOnFavouriteClickKt.value = viewModel;
          // The subtitle style is bold when the model's mode equals "FAVORITES" and regular
          // otherwise; calling equals on the literal also handles a null mode.
          androidxAppcompatR_style_Text_md_Bold_Primary500 = "FAVORITES".equals(viewModel.mode) ? R.style.Text_md_Bold_Primary500 : R.style.Text_md_Regular_Primary500;
          // the favorite button is hidden while there is no icon
          contentChooserVANISHED = viewModel.icon.get() == null ? 8 : 0;
          viewModelLine = viewModel.line;
          viewModelOnLineClickedKt = this.mOpenListener;
          if (viewModelOnLineClickedKt == null) {
            viewModelOnLineClickedKt = new LineClickListener();
            this.mOpenListener = viewModelOnLineClickedKt;
          }
          viewModelOnLineClickedKt.value = viewModel;
        } else {
          // Without a view model the button stays visible (0) and both listeners are null, which
          // clears the row's and the button's click handlers.
          androidxAppcompatR_style_Text_md_Bold_Primary500 = 0;
          contentChooserVANISHED = 0;
          viewModelOnFavouriteClickKt = null;
          viewModelOnLineClickedKt = null;
          viewModelLine = null;
        }
        if (viewModelLine != null) {
          viewModelLineDestinationName = viewModelLine.getDestinationName();
          viewModelLineOriginName = viewModelLine.getOriginName();
        } else {
          viewModelLineDestinationName = null;
          viewModelLineOriginName = null;
        }
      } else {
        androidxAppcompatR_style_Text_md_Bold_Primary500 = 0;
        contentChooserVANISHED = 0;
        viewModelOnFavouriteClickKt = null;
        viewModelOnLineClickedKt = null;
        viewModelLineDestinationName = null;
        viewModelLine = null;
        viewModelLineOriginName = null;
      }
      // Example: an icon change sets only 0x1. 0x1 & 0xd is nonzero, so the icon is reread, while
      // 0x1 & 0xc and 0x1 & 0xe are zero and text and description stay untouched.
      if ((dirtyFlags & 0xdL) != 0) {
        ObservableField viewModelIcon;
        if (viewModel != null) {
          viewModelIcon = viewModel.icon;
        } else {
          viewModelIcon = null;
        }
        // The slot numbers 0 and 1 passed here are the localFieldId values handled in onFieldChange.
        updateRegistration(0, viewModelIcon);

        if (viewModelIcon != null) {
          viewModelIconGet = (Drawable) viewModelIcon.get();
        } else {
          viewModelIconGet = null;
        }
      } else {
        viewModelIconGet = null;
      }
      if ((dirtyFlags & 0xeL) != 0) {
        ObservableField viewModelContentDescription;
        if (viewModel != null) {
          viewModelContentDescription = viewModel.contentDescription;
        } else {
          viewModelContentDescription = null;
        }
        // Re-registering on each qualifying pass moves the subscription to the current model's
        // field, so a replaced model's description no longer triggers rebinds.
        updateRegistration(1, viewModelContentDescription);

        if (viewModelContentDescription != null) {
          viewModelContentDescriptionGet = (java.lang.String) viewModelContentDescription.get();
        }
      }
    } else {
      androidxAppcompatR_style_Text_md_Bold_Primary500 = 0;
      contentChooserVANISHED = 0;
      viewModelLineOriginName = null;
      viewModelOnFavouriteClickKt = null;
      viewModelContentDescriptionGet = null;
      viewModelLineDestinationName = null;
      viewModelIconGet = null;
      viewModelLine = null;
    }
    // The grey box background is applied only when bit 0x8 is set, and only invalidateAll sets it.
    long initialDirty = dirtyFlags & 0x8L;
    if (initialDirty != 0) {
      lineBoxBackground = R.drawable.rectangle_grey200_stroke_radius_4dp;
    }
    // Listeners, line, texts and style are applied only for a new model or the initial pass.
    if ((dirtyFlags & 0xcL) != 0) {
      this.rootLayout.setOnClickListener(viewModelOnLineClickedKt);
      this.favoriteButton.setOnClickListener(viewModelOnFavouriteClickKt);
      this.favoriteButton.setVisibility(contentChooserVANISHED);

      this.lineBoxView.setLine(viewModelLine);

      TextViewBindingAdapter.setText(this.titleTextView, viewModelLineOriginName);
      TextViewBindingAdapter.setText(this.subtitleTextView, viewModelLineDestinationName);

      if (getBuildSdkInt() >= 23) {
        // The single-argument setTextAppearance exists only from API 23, so older devices keep the
        // style from the layout.
        this.subtitleTextView.setTextAppearance(androidxAppcompatR_style_Text_md_Bold_Primary500);
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.favoriteButton.setImageDrawable(viewModelIconGet);
      if (viewModel != null) {
        // Overwrites the visibility set above with the freshly read icon; on a pure icon change
        // this is the only visibility update. With a null model this step is skipped and the
        // earlier value stands.
        this.favoriteButton.setVisibility(viewModelIconGet == null ? 8 : 0);
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      if (getBuildSdkInt() >= 4) {
        this.favoriteButton.setContentDescription(viewModelContentDescriptionGet);
      }
    }
    if (initialDirty != 0) {
      // Applied once per invalidateAll, independent of the view model.
      this.lineBoxView.setBackgroundResource(lineBoxBackground);
    }
  }

  public static class FavoriteClickListener implements View.OnClickListener {
    public LineItemViewModel value;

    @Override
    public final void onClick(View arg0) {
      LineItemViewModel viewModel = this.value;
      LineListener listener = viewModel.listener;
      if (listener != null) {
        // The flag flips before the icon update and the callback, so both see the new state.
        // Example: false becomes true, and onFavouriteChanged receives true.
        viewModel.favourite ^= true;
        viewModel.updateFavouriteIcon();
        listener.onFavouriteChanged(viewModel.line, viewModel.favourite);
      }
    }
  }

  public static class LineClickListener implements View.OnClickListener {
    public LineItemViewModel value;

    @Override
    public final void onClick(View arg0) {
      // Reports the line with its direction. A tap does nothing when no listener is set.
      LineItemViewModel viewModel = this.value;
      LineListener listener = viewModel.listener;
      if (listener != null) {
        listener.onDirectionChanged(viewModel.line, viewModel.direction);
      }
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration. Only fieldId 0 marks the slot dirty;
    // any other fieldId returns false and schedules nothing.
    switch (localFieldId) {
        case 0 :
            // icon changed
            if (fieldId == 0) {
              synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
              }
            }
            break;
        case 1 :
            // content description changed
            if (fieldId == 0) {
              synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
              }
            }
            break;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Sets only 0x8, which every mask in executeBindings includes, so the first pass binds everything and
        // applies the background.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * Created lazily on the first pass that has a model, then reused with only value reassigned.
   */
  public FavoriteClickListener mFavoriteListener;
  public LineClickListener mOpenListener;
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
