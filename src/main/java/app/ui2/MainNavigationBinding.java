/*
 * Binds the main screen to a MainViewModelOld. The screen holds bottom navigation, a Compose view,
 * a fragment container, an offline message include and a snackbar. setViewModel() registers the
 * model for change events and sets bit 0b1. onFieldChange() maps the model's fields 0 and 57 to
 * bits 0b1 and 0b10, and invalidateAll() sets 0b100. Any of these bits makes executeBindings()
 * decide whether a verification reminder is due and pass the resulting text, or null, to the
 * snackbar. Along the way it caches a SpannableString in the model's titleText and rewrites its
 * verificationReminder, so both carry state across passes.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.MainViewModelOld;
import be.evletor.mivb.mobile.common.SnackBarView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.core.common.LinkedText;
import app.core.common.VerificationSpan;
import app.util2.NetworkUtils;
import shared.SnackBarContent;

import java.util.Date;

public class MainNavigationBinding extends MainActivityBindingBase {

    /**
     * Slots 2 to 5 come from these ids. Slot 0, the root ConstraintLayout, and slot 1, the
     * snackbar view, are read without an entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then replaces this with 0b100.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_internet_message, 2);
        sViewsWithIds.put(R.id.main_navigation_container, 3);
        sViewsWithIds.put(R.id.composeView, 4);
        sViewsWithIds.put(R.id.bottom_navigation_view, 5);
    }

    public MainNavigationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 6, null, sViewsWithIds));
    }

    private MainNavigationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (BottomNavigationView) bindings[5], (ComposeView) bindings[4],
                (SnackBarView) bindings[1]);
        final Object internetMessageView = bindings[2];
        // When the include is present it must contain message_offline; otherwise construction
        // throws a NullPointerException naming that id.
        if (internetMessageView != null) {
            if (((ConstraintLayout) internetMessageView).findViewById(R.id.message_offline) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.message_offline));
            }
        }
        final FragmentContainerView navigationFragmentContainer = (FragmentContainerView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        super.snackBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so bits 0 and 1 are dropped. 0b100 still lies inside
            // the 0x7 mask in executeBindings(), so the next pass runs the snackbar update.
            mDirtyFlags = 0b100L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the model registered at local id 0 is observed; other sources are ignored.
        if (localFieldId != 0) {
            return false;
        }
        final MainViewModelOld mainViewModel = (MainViewModelOld) object;
        // Field 0 and field 57 set different bits, but both lie inside the 0x7 mask, so either one
        // leads to a full snackbar update.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0b10L;
            }
            return true;
        }
        // Other fields of the model are reported as not handled and cause no rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (36 == variableId) {
            this.setViewModel((MainViewModelOld)variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable MainViewModelOld viewModel) {
        // updateRegistration at local id 0 stops listening to any previous model and starts
        // listening to this one, so its later changes reach onFieldChange.
        this.updateRegistration(0, viewModel);
        super.mainViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        // Property 36 matches the id that setVariable() accepts.
        notifyPropertyChanged(36);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MainViewModelOld mainViewModel = super.mainViewModel;
        // All three bits lead to the same work, so the flags are folded into one mask test.
        final long dirty = mDirtyFlags & 0x7L;
        LinkedText verificationReminder = null;
        // The verification reminder is only shown to logged-in users whose reminder time has passed, while online
        if (dirty != 0x0L && mainViewModel != null && mainViewModel.userPreferences.getSharedPreferencesUtil().hasAccount()) {
            // A missing preference reads as -1, which is below any current time, so an account
            // with no stored value counts as due. Example: a stored value an hour ahead of now
            // keeps the reminder hidden until that hour passes.
            if (mainViewModel.userPreferences.getSharedPreferencesUtil().getPreferences().getLong("USER_VERIFICATION_REMINDER", -1L) < new Date().getTime()
                    && NetworkUtils.isNetworkAvailable(mainViewModel.getContext())) {
                LinkedText mainViewModelVerificationReminder = mainViewModel.verificationReminder;
                // A null reminder on the model, or a null reminder text, leaves
                // verificationReminder null.
                if (mainViewModelVerificationReminder != null && mainViewModelVerificationReminder.text != null) {
                    // The string is built only once. The assignment is evaluated before the
                    // setSpan arguments, so titleText.length() measures the new string. If the
                    // text is "Hi", the span covers index 3 to the end, just after "Hi ".
                    if (mainViewModel.titleText == null) {
                        (mainViewModel.titleText = new SpannableString(mainViewModel.verificationReminder.text + " "
                                + mainViewModel.getContext().getString(R.string.nonconfirmed_account_notreceived_email_message)))
                                .setSpan(new VerificationSpan(mainViewModel), mainViewModel.verificationReminder.text.length() + 1,
                                        mainViewModel.titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mainViewModelVerificationReminder = mainViewModel.verificationReminder;
                        if (mainViewModelVerificationReminder.text == null) {
                            verificationReminder = new LinkedText(mainViewModel.titleText, LinkMovementMethod.getInstance(),
                                    mainViewModel.getContext().getColor(R.color.Primary300));
                            mainViewModel.verificationReminder = verificationReminder;
                        }
                        else {
                            final SpannableString titleText = mainViewModel.titleText;
                            final MovementMethod movementMethod = LinkMovementMethod.getInstance();
                            final int textColor = mainViewModel.getContext().getColor(R.color.Primary300);
                            // The model's reminder object is updated in place. Its text becomes
                            // the spanned string, and it gains LinkMovementMethod and the
                            // Primary300 color.
                            mainViewModelVerificationReminder.text = titleText;
                            mainViewModelVerificationReminder.movementMethod = movementMethod;
                            mainViewModelVerificationReminder.textColor = textColor;
                            verificationReminder = mainViewModel.verificationReminder;
                        }
                    }
                    else {
                        // Once titleText exists, later passes copy verificationReminder.text as it is and do
                        // not append the message again.
                        mainViewModel.titleText = new SpannableString(mainViewModel.verificationReminder.text);
                        verificationReminder = mainViewModel.verificationReminder;
                    }
                }
            }
        }
        // show receives null whenever the user is logged out, the reminder is not due, there is no
        // network, or there is no reminder text.
        if (dirty != 0x0L) {
            // A new SnackBarContent is built on each pass from the reminder's text, movement
            // method and color.
            super.snackBar.show(verificationReminder == null ? null
                    : new SnackBarContent(verificationReminder.text, -1L, verificationReminder.movementMethod, verificationReminder.textColor, null));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero after invalidateAll(), setViewModel() or a handled field change, until
            // executeBindings() runs.
            return mDirtyFlags != 0L;
        }
    }
}
