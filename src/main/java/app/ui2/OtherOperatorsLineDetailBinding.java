/*
 * Binds the other-operator line detail screen to an OtherOperatorsLineDetailViewModel. setVariable
 * or setViewModel stores the model, marks bit 0 and asks for a rebind. executeBindings then
 * snapshots and clears the flags, derives a Line plus code and description texts from the model's
 * lineDetails, and writes them to the line box and two text views. The other views are located and
 * passed to OtherOperatorsLineDetailBaseBinding with no data bound to them, and the included
 * layout in slot 4 is checked for its message_offline child.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.departures.LineInfo;
import app.departures.OtherOperatorStopInfo;
import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.multimodal.OtherOperatorsLineDetailViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class OtherOperatorsLineDetailBinding extends OtherOperatorsLineDetailBaseBinding  {

    /**
     * Slots 1 to 3 are left out of this map, and mapBindings fills them from the views' binding
     * tags; the ids here take slots 4 to 10, so there are 11 slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_internet_message, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.header_layout, 7);
        sViewsWithIds.put(R.id.line_icon_image_view, 8);
        sViewsWithIds.put(R.id.other_line_detail_no_data_text_view, 9);
        sViewsWithIds.put(R.id.sncb_stops_recycler_view, 10);
    }

    public OtherOperatorsLineDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 11, null, sViewsWithIds));
    }
    private OtherOperatorsLineDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[9]
            , (LineBoxExtendedView) bindings[1]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (MaterialToolbar) bindings[6]
            );
        AppBarLayout appBarLayout = (AppBarLayout) bindings[5];
        Object internetMessage = bindings[4];
        if (internetMessage != null) {
            // An included layout that lacks message_offline fails at once with a
            // NullPointerException that names the missing id; when slot 4 is null the check is
            // skipped.
            if (((View) internetMessage).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) internetMessage).getResources().getResourceName(R.id.message_offline));
        }
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[7];
        ImageView lineIconImageView = (ImageView) bindings[8];
        // Clearing the tags on the views that receive data, and on the root, removes the binding
        // tags mapBindings used, before the root is tagged with this binding.
        this.lineBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // invalidateAll narrows the all-ones initial flags to the full-rebind bit before the first update.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending bit 0 as well; since 0x2 still passes the 0x3 mask,
                // a pending model change is not lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 47 is accepted and other ids return false; a non-null value of another type
        // throws ClassCastException in the cast.
        if (47 == variableId) {
            setViewModel((OtherOperatorsLineDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(OtherOperatorsLineDetailViewModel ViewModel) {
        // The model is stored before bit 0 is set, so the rebind that follows reads this model;
        // passing null later clears the line box and both texts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting the flags in one locked step means a change marked during the
            // binding pass stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtherOperatorsLineDetailViewModel viewModel = mViewModel;
        // Mask 0x3 means a new model or a full rebind. After invalidateAll the flags are 0x2, which passes the
        // mask.
        long viewModelFlags = dirtyFlags & 0x3L;
        Line viewModelLine;
        String viewModelCode;
        String viewModelDescription;

        // When the flags are set but the model is null, the else branch nulls the line and the
        // texts, which empties the views below.
        if (viewModelFlags != 0 && viewModel != null) {
                // viewModel.lineDetails is dereferenced without a check, so a bound model must carry
                // stop info.
                OtherOperatorStopInfo stopInfo = viewModel.lineDetails;
                // Line has no constructor from the departures' LineInfo: its six fields go through the long one.
                LineInfo info = stopInfo.line;
                viewModelLine = info == null ? new Line() : new Line(info.id, info.name, null, null, info.frontColor, info.backColor, info.mode, info.operator, null, null, null, false);
                // Both texts stay blank unless code and description are both set
                viewModelCode = stopInfo.code;
                // Worked case: code "12" with a null description yields code "" and description
                // null, while code null with description "X" yields code null and description "".
                viewModelDescription = viewModelCode == null ? "" : stopInfo.description;
                if (stopInfo.description == null) {
                    viewModelCode = "";
                }
        } else {
            viewModelLine = null;
            viewModelCode = null;
            viewModelDescription = null;
        }
        // Views are written only when bit 0 or bit 1 was set; an executeBindings call with no
        // pending flags leaves them untouched.
        if (viewModelFlags != 0) {
            this.lineBox.setLine(viewModelLine);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelCode);
            TextViewBindingAdapter.setText(this.footerView, viewModelDescription);
        }
    }
    // bit 0: view model changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
