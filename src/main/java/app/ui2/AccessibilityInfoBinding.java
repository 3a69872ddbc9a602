/*
 * Binds the accessibility info screen to a PreferenceViewModel so that three buttons open links
 * through it. setToolbarState stores the model and sets dirty bit 0x1, and invalidateAll sets bit
 * 0x2; both request a rebind. executeBindings then takes the flags and, when either bit is set,
 * reuses or creates one listener per button, points each at the current model and attaches it. A
 * clicked listener reads a string resource through the model's context, wraps it in an ACTION_VIEW
 * intent and hands the intent to the model's preferences with setValue. With no model set, the
 * pass passes null to each button, which clears their click listeners.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import preference.PreferenceViewModel;

/**
 * Only one variable, id 1, is accepted; the other mapped views carry no bound values.
 */
public class AccessibilityInfoBinding extends ToolbarButtonsBinding {

    /**
     * Maps each view ID to its slot in the bindings array built by mapBindings. Slots 0 to 3 are
     * not in this table: the constructor reads slot 0 as the root ConstraintLayout and slots 1 to
     * 3 as the three buttons.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_internet_message, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.header_text_view, 7);
        sViewsWithIds.put(R.id.phone_layout, 8);
        sViewsWithIds.put(R.id.phone_text_view, 9);
        sViewsWithIds.put(R.id.form_layout, 10);
        sViewsWithIds.put(R.id.form_text_view, 11);
        sViewsWithIds.put(R.id.accessibility_layout, 12);
        sViewsWithIds.put(R.id.accessibility_text_view, 13);
    }

    // listeners
    public FormClickListener formClickListener;
    /**
     * The listener objects are created lazily in executeBindings and kept in these fields, so
     * later passes only swap their model instead of allocating new ones.
     */
    public LearnMoreClickListener learnMoreClickListener;
    public PhoneClickListener phoneClickListener;
    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full refresh was requested; any nonzero
     * value means a pass is pending.
     */
    public long mDirtyFlags;

    public AccessibilityInfoBinding(
        DataBindingComponent bindingComponent, View root
    ) {
        // The array has 14 slots, one more than the highest index (13) in the ID table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 14, null, sViewsWithIds));
    }

    private AccessibilityInfoBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The buttons are passed from slots 1, 3 and 2 in that order, and the toolbar from slot 6.
        super(
            bindingComponent, root,
            (Button) bindings[1],
            (Button) bindings[3],
            (Button) bindings[2],
            (MaterialToolbar) bindings[6]
        );
        // binds the included internet message layout
        if (bindings[4] != null) {
            // Slot 4 holds the included offline-message layout and may be null, which skips the
            // check; if it is present but lacks message_offline, construction fails with a
            // NullPointerException naming that resource.
            if (((View) bindings[4]).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) bindings[4]).getResources().getResourceName(R.id.message_offline));
        }
        // -1 keeps every bit dirty until the first executeBindings().
        this.mDirtyFlags = -1L;
        // Clearing the tags on the buttons and the root drops the markers that mapBindings used to
        // find them; setRootTag then associates the root view with this binding.
        this.mButtonOne.setTag(null);
        this.mButtonTwo.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mButtonThree.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use, so it
        // never sees a half-updated value.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 alone still passes the 0x3 mask in executeBindings(), so all three listeners are reattached.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the toolbarState variable; passing a value of another type under that id throws
        // ClassCastException.
        if (1 == variableId) {
            setToolbarState((PreferenceViewModel) variable);
        }
        else {
            // Any other id is reported as not handled and nothing is stored.
            variableSet = false;
        }
        return variableSet;
}

    @Override
    public final void setToolbarState(PreferenceViewModel ToolbarState) {
        // The model is stored before bit 0x1 is set, so the pass that the flag triggers always
        // sees it.
        this.mToolbarState = ToolbarState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of variable 1, then schedules the pass that attaches
        // the listeners.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set during the rest of executeBindings() are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreferenceViewModel toolbarState = mToolbarState;
        FormClickListener toolbarStateUseFormClickListener = null;
        LearnMoreClickListener toolbarStateUseLearnMoreClickListener = null;
        PhoneClickListener toolbarStateUsePhoneClickListener = null;
        // Either bit passes: 0x1 after setToolbarState, 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all three locals stay null, and the block below clears each
                // button's click listener.
                if (toolbarState != null) {
                    // An existing listener is reused; a new one is created and cached only on the
                    // first pass that has a model.
                    toolbarStateUseFormClickListener = formClickListener;
                    if (toolbarStateUseFormClickListener == null) {
                        toolbarStateUseFormClickListener = new FormClickListener();
                        formClickListener = toolbarStateUseFormClickListener;
                    }
                    toolbarStateUseFormClickListener.viewModel = toolbarState;
                    toolbarStateUseLearnMoreClickListener = learnMoreClickListener;
                    if (toolbarStateUseLearnMoreClickListener == null) {
                        toolbarStateUseLearnMoreClickListener = new LearnMoreClickListener();
                        learnMoreClickListener = toolbarStateUseLearnMoreClickListener;
                    }
                    toolbarStateUseLearnMoreClickListener.viewModel = toolbarState;
                    toolbarStateUsePhoneClickListener = phoneClickListener;
                    if (toolbarStateUsePhoneClickListener == null) {
                        toolbarStateUsePhoneClickListener = new PhoneClickListener();
                        phoneClickListener = toolbarStateUsePhoneClickListener;
                    }
                    toolbarStateUsePhoneClickListener.viewModel = toolbarState;
                }
        }
        // Uses the same mask as above, so the buttons are updated in exactly the passes where the
        // locals were computed.
        if ((dirtyFlags & 0x3L) != 0) {
            // Button one opens the phone link, button two the learn-more link and button three the
            // form.
            this.mButtonOne.setOnClickListener(toolbarStateUsePhoneClickListener);
            this.mButtonTwo.setOnClickListener(toolbarStateUseLearnMoreClickListener);
            this.mButtonThree.setOnClickListener(toolbarStateUseFormClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FormClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached to a button.
         */
        public PreferenceViewModel viewModel;
        @Override
        public final void onClick(android.view.View arg0) {
            // The model is read at click time, so a click uses the model from the latest pass that
            // had one.
            PreferenceViewModel viewModel = this.viewModel;
            // The URL comes from a string resource and is posted to the model's preferences, which
            // the fragment starts.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(viewModel.getContext().getString(R.string.accessibility_request_option_form_url)));
            // setValue only hands the intent over; this listener does not start any activity
            // itself.
            viewModel.preferences.setValue(intent);
        }
    }
    /**
     * Follows the same flow as FormClickListener, but with the learn-more URL resource.
     */
    public static class LearnMoreClickListener implements android.view.View.OnClickListener{
        public PreferenceViewModel viewModel;
        @Override
        public final void onClick(android.view.View arg0) {
            PreferenceViewModel viewModel = this.viewModel;
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(viewModel.getContext().getString(R.string.accessibility_learn_more_url)));
            viewModel.preferences.setValue(intent);
        }
    }
    /**
     * Follows the same flow again, parsing the phone-number string resource as the URI of the
     * ACTION_VIEW intent.
     */
    public static class PhoneClickListener implements android.view.View.OnClickListener{
        public PreferenceViewModel viewModel;
        @Override
        public final void onClick(android.view.View arg0) {
            PreferenceViewModel viewModel = this.viewModel;
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(viewModel.getContext().getString(R.string.accessibility_request_option_phone_number)));
            viewModel.preferences.setValue(intent);
        }
    }
}
