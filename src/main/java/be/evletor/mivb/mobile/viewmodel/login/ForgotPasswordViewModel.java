/*
 * Backs the password-reset screen, which has one email field, a send button and a validate signal.
 * The email field's validation results go through EmailValidationCallback into onEmailValidation,
 * which enables or disables the send button. A click on send goes through ValidateClickCallback to
 * onValidateClick, which fires the validate signal. requestPasswordReset then builds a map with
 * EMAIL and LANGUAGE entries and hands it to the repository. Both public repository fields must be
 * assigned before requestPasswordReset is called, and addValidationRule must be called to give the
 * email field a Validator.
 */
package be.evletor.mivb.mobile.viewmodel.login;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.data.login.DashboardRepository;
import be.evletor.mivb.mobile.data.preferences.PreferencesRepository;
import be.evletor.mivb.mobile.databinding.EditTextBinding;
import be.evletor.mivb.mobile.factory.ViewModelFactories;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.viewmodel.ButtonViewModel;
import be.evletor.mivb.mobile.viewmodel.EditTextItemViewModel;

import br.com.quabenix.support.validation.Validator;

import java.util.HashMap;

import k.d0;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ForgotPasswordViewModel extends androidx.lifecycle.AndroidViewModel {
    private final androidx.databinding.ObservableInt sendVisibility;
    /**
     * Created by ValidateSignalFactory on the first getValidateSignal call; kotlin lazy then
     * returns that same instance on every later call.
     */
    private final kotlin.Lazy validateSignal;
    public PreferencesRepository preferencesRepository;
    private final EditTextItemViewModel emailField;
    private final ButtonViewModel sendButton;
    public DashboardRepository loginRepository;

    public ForgotPasswordViewModel(Application application) {
        super(application);
        this.validateSignal = kotlin.LazyKt.lazy(ValidateSignalFactory.INSTANCE);
        // Starts at 8, which is View.GONE, so the send button is hidden until showSendButton sets
        // 0 (View.VISIBLE).
        this.sendVisibility = new androidx.databinding.ObservableInt(8);
        this.emailField = ViewModelFactories.Companion.createField("FIELD_EMAIL_ID", application, null,
                new ForgotPasswordValidationListener(new EmailValidationCallback(this)));
        String string = application.getString(R.string.common_buttontitle_send);
        this.sendButton = new ButtonViewModel(application, string,
                new ForgotPasswordClickListener(new ValidateClickCallback(this)));
        // Starts disabled, and only a true result in onEmailValidation enables it.
        this.sendButton.disable();
    }

    private void onEmailValidation(EditTextItemViewModel firstField, Boolean isValid) {
        // A null result leaves the button in whatever state it is already in, rather than
        // disabling it.
        if (isValid == null) {
            return;
        }
        if (isValid.booleanValue()) {
            getSendButton().enable();
        } else {
            getSendButton().disable();
        }
    }

    public s<Void> getValidateSignal() {
        return (s) this.validateSignal.getValue();
    }

    public void onValidateClick(View view) {
        // Every click fires the same lazily created signal instance, so all observers share one
        // stream of click events.
        getValidateSignal().p(null);
    }

    public EditTextItemViewModel getEmailField() {
        return this.emailField;
    }

    public androidx.databinding.ObservableInt getSendVisibility() {
        return this.sendVisibility;
    }

    public ButtonViewModel getSendButton() {
        return this.sendButton;
    }

    public void hideSendButton() {
        this.sendVisibility.set(8);
        // ObservableInt.set notifies only when the value actually changes, so notifyChange makes
        // observers rerun even when the button was already hidden.
        this.sendVisibility.notifyChange();
    }

    public void showSendButton() {
        this.sendVisibility.set(0);
        this.sendVisibility.notifyChange();
    }

    public LiveData<Resource<d0>> requestPasswordReset() {
        String str = (String) getEmailField().getField().get();
        // If no email has been entered, the method returns null without touching either
        // repository, so callers must handle a null LiveData.
        if (str == null) {
            return null;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("EMAIL", str);
        PreferencesRepository preferencesRepository = this.preferencesRepository;
        if (preferencesRepository == null) {
            // Acts as a Kotlin lateinit check on this public field, which has to be assigned from
            // outside before this method runs.
            throw new UninitializedPropertyAccessException(
                    "lateinit property preferencesRepository has not been initialized");
        }
        String language = preferencesRepository.getAppLanguage();
        hashMap.put("LANGUAGE", language);
        DashboardRepository dashboardRepository = this.loginRepository;
        if (dashboardRepository != null) {
            // The map passed on holds exactly two entries: EMAIL with the typed address and
            // LANGUAGE with the stored app language.
            return dashboardRepository.resetPassword(hashMap);
        }
        throw new UninitializedPropertyAccessException("lateinit property loginRepository has not been initialized");
    }

    public void addValidationRule(EditTextBinding editTextBinding) {
        // Gives the email field a Validator built from the given binding. Until this runs, the
        // field has no validator for this view model to rely on.
        getEmailField().setValidator(new Validator(editTextBinding));
    }

    /** Bound reference to {@link #onEmailValidation(EditTextItemViewModel, Boolean)}. */
    private static final class EmailValidationCallback extends FunctionReferenceImpl
            implements Function2<EditTextItemViewModel, Boolean, Unit> {
        EmailValidationCallback(ForgotPasswordViewModel model) {
            super(2, model, ForgotPasswordViewModel.class, "onEmailValidation",
                    "onEmailValidation(Lbe/evletor/mivb/mobile/viewmodel/EditTextItemViewModel;Ljava/lang/Boolean;)V",
                    0);
        }

        /**
         * The receiver is the view model passed to the constructor, so each validation result
         * reaches onEmailValidation on that instance.
         */
        @Override
        public Unit invoke(EditTextItemViewModel field, Boolean isValid) {
            ((ForgotPasswordViewModel) receiver).onEmailValidation(field, isValid);
            return Unit.INSTANCE;
        }
    }

    /** Bound reference to {@link #onValidateClick(View)}. */
    private static final class ValidateClickCallback extends FunctionReferenceImpl implements Function1<View, Unit> {
        ValidateClickCallback(ForgotPasswordViewModel model) {
            super(1, model, ForgotPasswordViewModel.class, "onValidateClick",
                    "onValidateClick(Landroid/view/View;)V", 0);
        }

        /**
         * The receiver is the view model passed to the constructor, so each click reaches
         * onValidateClick on that instance.
         */
        @Override
        public Unit invoke(View view) {
            ((ForgotPasswordViewModel) receiver).onValidateClick(view);
            return Unit.INSTANCE;
        }
    }
}
