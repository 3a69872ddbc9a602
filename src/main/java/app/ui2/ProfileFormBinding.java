/*
 * Binds a form layout with a dismiss button, title and warning texts, two name input fields and a
 * validate button, plus an included full-screen loading layout. The included loading binding sits
 * in slot 1 and is kept by the base class; this binding makes it a contained child, invalidates it
 * together with itself, runs its bindings after its own and counts its pending bindings as its
 * own. Changes the child reports for field 0 set dirty bit 0 through onFieldChange. No values are
 * written to the form's own views.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.view.TextInputEditText;

import com.google.android.material.textfield.TextInputLayout;

public class ProfileFormBinding extends IncludeBindingBase {
    /**
     * Declares for slot 0, the root, one included layout placed in slot 1; the table is sized for
     * all ten slots.
     */
    public static final ViewDataBinding.IncludedLayouts PROFILE_FORM_INCLUDED_LAYOUTS;
    /**
     * Ids for slots 2 to 9; slot 1 is filled from the include above rather than by id.
     */
    public static final SparseIntArray PROFILE_FORM_VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        PROFILE_FORM_INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_loading_item_full_screen_center"}, new int[]{1}, new int[]{R.layout.layout_loading_item_full_screen_center});
        SparseIntArray sparseIntArray = new SparseIntArray();
        PROFILE_FORM_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.dismiss_image_button, 2);
        sparseIntArray.put(R.id.title_textview, 3);
        sparseIntArray.put(R.id.warning_text_view, 4);
        sparseIntArray.put(R.id.first_name_input_layout, 5);
        sparseIntArray.put(R.id.name_edit_text, 6);
        sparseIntArray.put(R.id.last_name_input_layout, 7);
        sparseIntArray.put(R.id.last_name_edit_text, 8);
        sparseIntArray.put(R.id.validate_button, 9);
    }

    public ProfileFormBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 10, PROFILE_FORM_INCLUDED_LAYOUTS, PROFILE_FORM_VIEW_IDS));
    }

    private ProfileFormBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 holds the included loading binding, which the base class keeps in
        // includedBinding.
        super(dataBindingComponent, view, (LoadingBindingBase) bindings[1]);
        ImageButton dismissImageButton = (ImageButton) bindings[2];
        TextInputLayout firstNameInputLayout = (TextInputLayout) bindings[5];
        TextInputEditText lastNameEditText = (TextInputEditText) bindings[8];
        TextInputLayout lastNameInputLayout = (TextInputLayout) bindings[7];
        TextInputEditText nameEditText = (TextInputEditText) bindings[6];
        TextView titleTextView = (TextView) bindings[3];
        Button validateButton = (Button) bindings[9];
        TextView warningTextView = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The included binding must be a LoadingBindingBase, because executeBindings, hasPendingBindings and invalidateAll cast it and call
        // it without a null check.
        ViewDataBinding loading = (LoadingBindingBase) this.includedBinding;
        if (loading != null) {
            // Sets this binding as the child's container before the first invalidateAll reaches
            // the child.
            setContainedBinding(loading);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The child's bindings run after this binding has cleared its own flags.
        executeBindingsOn(((LoadingBindingBase) this.includedBinding));
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes the whole form report pending work, even when this binding's flags
        // are 0.
        if (((LoadingBindingBase) this.includedBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full invalidation. Bit 0 is set by onFieldChange when the included binding reports
            // field 0. The child is invalidated too.
            this.dirtyFlags = 2;
        }
        ((LoadingBindingBase) this.includedBinding).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the one slot the base constructor reserves for the loading binding,
        // is handled.
        if (localFieldId != 0) {
            return false;
        }
        LoadingBindingBase loading = (LoadingBindingBase) object;
        // Only property id 0 from the child counts; other ids return false and leave the flags
        // unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true after setting bit 0 lets the library request a rebind of this form.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
