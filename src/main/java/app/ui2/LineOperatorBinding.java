/*
 * Drives an operator line row: a line box, a transport mode view and an accessibility label on the
 * second icon. Setters store their value, set one bit from 0x1 to 0x20 and request a rebind.
 * executeBindings snapshots and clears the bits, then writes each view whose mask matches. Id 18
 * calls setLineTextColor, which stores transportModeType, and id 48 stores lineTextColor directly,
 * so the masks in executeBindings show which value reaches which view.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.LineBoxViewOld;
import be.evletor.mivb.mobile.line.TransportModeView;

/**
 * Binds six values onto a line box, a transport mode view and the second icon's content
 * description. Each setter marks its own bit, so executeBindings touches only the views that depend on it.
 */
public class LineOperatorBinding
    extends AbstractLineBoxBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the operator image is found by id; it fills slot 4, which the base receives as its
    // second view.
    sViewsWithIds.put(R.id.operator_image_view, 4);
  }

  public LineOperatorBinding(
      DataBindingComponent bindingComponent, View view) {

    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 5, null, sViewsWithIds));
  }

  private LineOperatorBinding(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings) {
    super(bindingComponent, view,
        (LineBoxViewOld) bindings[2],
        (ImageView) bindings[4],
        (ImageView) bindings[3],
        (ConstraintLayout) bindings[0],
        (TransportModeView) bindings[1]
    );

    this.lineBoxView.setTag(null);

    this.secondIconView.setTag(null);

    this.rootLayout.setTag(null);

    this.transportModeView.setTag(null);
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
    // Ids 18 and 6 unbox the value, so passing null for them throws NullPointerException.
    if (45 == variableId) {

      setTransportModeName((String) variable);

    } else if (18 == variableId) {

      setLineTextColor((Integer) variable);

    } else if (39 == variableId) {

      setLineColor((String) variable);

    } else if (6 == variableId) {

      setLineBoxStyle((Integer) variable);

    } else if (33 == variableId) {

      setLineNumber((String) variable);

    } else if (48 == variableId) {

      // Id 48 has no setter; the field and bit 0x20 are set inline, and the content description is
      // recomputed on the next pass.
      this.lineTextColor = (Integer) variable;
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(48);
      requestRebind();

    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLineBoxStyle(int LineBoxStyle) {
    this.lineBoxStyle = LineBoxStyle;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public final void setLineTextColor(int TransportModeType) {
    // Example: setLineTextColor(1) stores 1 in transportModeType and sets 0x2, so the next pass
    // calls lineBoxView.setLineTextColor(1).
    this.transportModeType = TransportModeType;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void setLineNumber(String LineNumber) {
    this.lineNumber = LineNumber;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(33);
    requestRebind();
  }

  @Override
  public final void setLineColor(String LineColor) {
    this.lineColor = LineColor;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    requestRebind();
  }

  @Override
  public final void setTransportModeName(String TransportModeName) {
    this.transportModeName = TransportModeName;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String transportModeName = this.transportModeName;
    int transportModeType = this.transportModeType;
    java.lang.String lineColor = this.lineColor;
    int lineBoxStyle = this.lineBoxStyle;
    java.lang.String lineNumber = this.lineNumber;
    int lineTextColor = this.lineTextColor;
    java.lang.String transportModePmrLabelKey = null;
    boolean androidLineTextTypePmr = false;

    // 0x60 is bit 0x20 from id 48 plus the initial-bind bit 0x40. Every mask below includes 0x40,
    // so the first pass after invalidateAll applies all values.
    if (((dirtyFlags & 0x60L) != 0)) {
      // The strings are read from the icon's resources only on passes that hit 0x60, so other
      // changes skip the lookup.
      androidLineTextTypePmr = (lineTextColor) == (2);
      if (androidLineTextTypePmr) {
        dirtyFlags |= 0x100L;
      } else {
        dirtyFlags |= 0x80L;
      }

      // type 2 means full PMR access, any other value assistance only
      transportModePmrLabelKey = ((androidLineTextTypePmr) ? (secondIconView.getResources().getString(R.string.accessibility_content_description_pmr_full)) : (secondIconView.getResources().getString(R.string.accessibility_content_description_pmr_assistance)));
    }

    // Each check pairs one setter bit with 0x40. Example: if only setLineNumber ran, the flags are
    // 0x10; 0x10 & 0x50 is nonzero, so only the box's line number is rewritten.
    if ((dirtyFlags & 0x48L) != 0) {
      this.lineBoxView.setBoxColor(lineBoxStyle);
    }
    if ((dirtyFlags & 0x41L) != 0) {
      this.lineBoxView.setOtherOperator(transportModeName);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      this.lineBoxView.setLineNumber(lineNumber);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      this.lineBoxView.setLineTextColor(transportModeType);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      if (getBuildSdkInt() >= 4) {
        secondIconView.setContentDescription(transportModePmrLabelKey);
      }
    }
    if ((dirtyFlags & 0x44L) != 0) {
      // Receives lineColor, which id 39 sets through setLineColor.
      this.transportModeView.setTransportMode(lineColor);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so field changes never dirty this binding.
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs. Pending bits are replaced by 0x40, which every mask in executeBindings
        // matches, forcing a full refresh.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
