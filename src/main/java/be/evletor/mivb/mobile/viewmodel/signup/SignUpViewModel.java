/*
 * Runs a three-step sign-up form through one shared adapter. buildProfileStep runs at the end of
 * the constructor and shows the name and birth date fields; buildCredentialsStep shows the email
 * and password fields; buildOptInStep shows the tracking and newsletter toggles. Each step's
 * button checks its fields, copies them into signUpModel and hands null to validatedEvent or
 * emailValidatedEvent. A Facebook login result passed to b can fill signUpModel instead.
 * buildSignupRequest later turns that shared model into either a Facebook-token request or a
 * password request, and onLoginSuccess then stores the tokens and settings.
 */
package be.evletor.mivb.mobile.viewmodel.signup;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.j_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.factory.FieldViewModelFactory;
import be.evletor.mivb.mobile.item.ButtonItem;
import be.evletor.mivb.mobile.item.DatePickerItem;
import be.evletor.mivb.mobile.item.DescriptionItem;
import be.evletor.mivb.mobile.item.InputFieldItem;
import be.evletor.mivb.mobile.item.ToggleItem;
import be.evletor.mivb.mobile.item.divider.DividerItem;
import be.evletor.mivb.mobile.model.setting.Preference;
import be.evletor.mivb.mobile.model.signup.SignUpModel;
import be.evletor.mivb.mobile.model.user.Login;
import be.evletor.mivb.mobile.model.user.SignupRequest;
import be.evletor.mivb.mobile.model.user.User;
import be.evletor.mivb.mobile.repository.TokenAuthenticator;
import be.evletor.mivb.mobile.repository.preferences.PreferencesRepository;
import be.evletor.mivb.mobile.repository.user.SignUpRepository;
import be.evletor.mivb.mobile.repository.user.UserRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.viewmodel.ButtonViewModel;
import be.evletor.mivb.mobile.viewmodel.DateFieldViewModel;
import be.evletor.mivb.mobile.viewmodel.SwitchViewModel;
import be.evletor.mivb.mobile.viewmodel.ViewModelExtensions;
import be.evletor.mivb.mobile.viewmodel.text.DescriptionField;

import com.facebook.FacebookException;
import com.facebook.f_2;
import com.facebook.l_2;
import com.facebook.login.n;
import com.facebook.login.p;

import f.e.a.k_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.g_2;
import kotlin.h_2;
import kotlin.v.c.i_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods a, b and z are overrides: b starts the profile prefill from a login result, and z passes
 * an exception's message on to errorMessage.
 */
public final class SignUpViewModel extends androidx.lifecycle.b implements f_2<p> {
    /**
     * Null or empty means the password path. A non-empty value makes buildSignupRequest send the
     * Facebook id with this token, and makes onLoginSuccess record the account as linked.
     */
    private String facebookToken;
    private final SignUpRepository signUpRepository;
    private final PreferencesRepository preferencesRepository;
    private final UserRepository userRepository;
    private final TokenAuthenticator tokenAuthenticator;
    private final s<Void> dismissEvent;
    private final s<Void> missingFieldsEvent;
    private final s<String> errorMessage;
    private final s<Void> validatedEvent;
    private final s<Void> emailValidatedEvent;
    private final s<Void> facebookClickEvent;
    private j_2<Drawable> selectedDotDrawable;
    private j_2<Drawable> defaultDotDrawable;
    private j_2<Drawable> thirdDotDrawable;
    /**
     * All three steps share this one adapter, and each build method puts its own step's items into
     * it.
     */
    private final f.e.a.r.a<k_2<? extends RecyclerView.d0>> adapter;
    private j_2<Drawable> headerImage;
    private be.evletor.mivb.mobile.viewmodel.EditTextItemViewModel firstNameField;
    private be.evletor.mivb.mobile.viewmodel.EditTextItemViewModel lastNameField;
    private DateFieldViewModel birthDateField;
    private be.evletor.mivb.mobile.viewmodel.EditTextItemViewModel emailField;
    private be.evletor.mivb.mobile.viewmodel.EditTextItemViewModel passwordField;
    private be.evletor.mivb.mobile.viewmodel.EditTextItemViewModel confirmPasswordField;
    private final SwitchViewModel trackingToggle;
    private final SwitchViewModel newsletterToggle;
    /**
     * Holds the values gathered across the steps. The validate methods copy into it and
     * populateFields copies back out of it, so its contents outlive each rebuild of the adapter.
     */
    private final SignUpModel signUpModel;
    private final g_2 triggerEventLazy;
    /**
     * Starts at 8 and is set to 0 only while savePreferencesAndContinue waits for its callback.
     * formVisibility is never changed in this class after its initial 8.
     */
    private final androidx.databinding.k_2 progressVisibility;
    private final androidx.databinding.k_2 formVisibility;
    /**
     * When false, the validate methods still return true but skip emailValidatedEvent.
     */
    private boolean emailCheckEnabled;

    public SignUpViewModel(Application application, SignUpRepository signUpRepository, PreferencesRepository preferencesRepository, UserRepository userRepository, TokenAuthenticator tokenAuthenticator) {
        super(application);
        i_2.d(application, "application");
        i_2.d(signUpRepository, "signUpRepository");
        i_2.d(preferencesRepository, "preferencesRepository");
        i_2.d(userRepository, "userRepository");
        i_2.d(tokenAuthenticator, "tokenAuthenticator");
        this.signUpRepository = signUpRepository;
        this.preferencesRepository = preferencesRepository;
        this.userRepository = userRepository;
        this.tokenAuthenticator = tokenAuthenticator;
        this.dismissEvent = new s<>();
        this.missingFieldsEvent = new s<>();
        this.errorMessage = new s<>();
        new s<>();
        this.validatedEvent = new s<>();
        this.emailValidatedEvent = new s<>();
        this.facebookClickEvent = new s<>();
        this.selectedDotDrawable = new j_2<>();
        this.defaultDotDrawable = new j_2<>();
        this.thirdDotDrawable = new j_2<>();
        this.adapter = new f.e.a.r.a<>(null, 1, null);
        this.headerImage = new j_2<>();
        FieldViewModelFactory.Companion fieldFactory = FieldViewModelFactory.Companion;
        Application application2 = J();
        i_2.c(application2, "getApplication()");
        this.firstNameField = fieldFactory.create("FIELD_FIRST_NAME_ID", application2, Integer.valueOf(5), null);
        Application application3 = J();
        i_2.c(application3, "getApplication()");
        this.lastNameField = fieldFactory.create("FIELD_LAST_NAME_ID", application3, Integer.valueOf(6), null);
        Application application4 = J();
        i_2.c(application4, "getApplication()");
        String string = J().getString(R.string.signup_user_create_birthdate);
        i_2.c(string, "getApplication<Applicati…up_user_create_birthdate)");
        View.OnClickListener birthDateClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                i_2.d(view, "view");
                SignUpViewModel.this.onBirthDateClick(view);
            }
        };
        this.birthDateField = new DateFieldViewModel(application4, string, birthDateClickListener);
        Application application5 = J();
        i_2.c(application5, "getApplication()");
        this.emailField = fieldFactory.create("FIELD_EMAIL_ID", application5, Integer.valueOf(5), null);
        Application application6 = J();
        i_2.c(application6, "getApplication()");
        this.passwordField = fieldFactory.create("FIELD_PASSWORD_ID", application6, Integer.valueOf(5), null);
        Application application7 = J();
        i_2.c(application7, "getApplication()");
        this.confirmPasswordField = fieldFactory.create("FIELD_CONFIRM_PASSWORD_ID", application7, Integer.valueOf(6), null);
        Application application8 = J();
        i_2.c(application8, "getApplication()");
        String string2 = ViewModelExtensions.getString(this, R.string.settings_enable_behavioural_tracking);
        // Tracking starts checked and the newsletter toggle starts unchecked, and
        // savePreferencesAndContinue reads these states as given.
        this.trackingToggle = new SwitchViewModel(application8, string2, true);
        Application application9 = J();
        i_2.c(application9, "getApplication()");
        String string3 = ViewModelExtensions.getString(this, R.string.signup_newsletter_toggle_description);
        this.newsletterToggle = new SwitchViewModel(application9, string3, false, 4, null);
        this.signUpModel = new SignUpModel();
        // getTriggerEvent casts this value to SingleLiveEvent, and SignUpViewModelEventFactory.a
        // supplies it. onBirthDateClick hands null to it.
        this.triggerEventLazy = h_2.a(SignUpViewModelEventFactory.INSTANCE);
        this.progressVisibility = new androidx.databinding.k_2(8);
        this.formVisibility = new androidx.databinding.k_2(8);
        this.emailCheckEnabled = true;
        // French and Dutch keep the device language, anything else falls back to English
        Locale locale = Locale.getDefault();
        i_2.c(locale, "Locale.getDefault()");
        // Example: a device language of "nl" stores "nl", while "de" stores "ENGLISH". The stored
        // value later goes to both language setters in persistUserSettings.
        if (!i_2.a(locale.getLanguage(), "fr")) {
            Locale locale2 = Locale.getDefault();
            i_2.c(locale2, "Locale.getDefault()");
            if (!i_2.a(locale2.getLanguage(), "nl")) {
                this.signUpModel.setLanguage("ENGLISH");
            } else {
                Locale locale3 = Locale.getDefault();
                i_2.c(locale3, "Locale.getDefault()");
                this.signUpModel.setLanguage(locale3.getLanguage());
            }
        } else {
            Locale locale3 = Locale.getDefault();
            i_2.c(locale3, "Locale.getDefault()");
            this.signUpModel.setLanguage(locale3.getLanguage());
        }
        this.headerImage.c(ViewModelExtensions.getDrawable(this, R.drawable.img_signup_in));
        this.selectedDotDrawable.c(ViewModelExtensions.getDrawable(this, R.drawable.tab_indicator_selected_dot));
        this.defaultDotDrawable.c(ViewModelExtensions.getDrawable(this, R.drawable.tab_indicator_default_dot));
        this.thirdDotDrawable.c(ViewModelExtensions.getDrawable(this, R.drawable.tab_indicator_default_dot));
        // The profile step is therefore the first content the adapter holds.
        buildProfileStep();
    }

    private final void showConfirmPasswordError() {
        this.errorMessage.p(ViewModelExtensions.getString(this, R.string.signup_confirm_password_error));
    }

    /**
     * Runs after a Facebook prefill that is incomplete or unreadable, so the fields show what was
     * received. Resetting the password toggles to false makes validateEmailStep take its
     * email-only branch.
     */
    private final void populateFields() {
        this.firstNameField.getText().c(this.signUpModel.getFirstName());
        this.lastNameField.getText().c(this.signUpModel.getLastName());
        this.birthDateField.getDate().c(this.signUpModel.getBirthDate());
        this.emailField.getText().c(this.signUpModel.getEMail());
        resetPasswordToggles();
    }

    /**
     * Returns true only when the email, password and confirm-password validators all exist and
     * each g() returns true. A missing validator counts as a failure, and the checks stop at the
     * first failure.
     */
    private final boolean isCredentialsValid() {
        if (this.emailField.getValidator() != null) {
            br.com.quabenix.support.validation.c emailValidator = this.emailField.getValidator();
            i_2.b(emailValidator);
            if (emailValidator.g() && this.passwordField.getValidator() != null) {
                br.com.quabenix.support.validation.c passwordValidator = this.passwordField.getValidator();
                i_2.b(passwordValidator);
                if (passwordValidator.g() && this.confirmPasswordField.getValidator() != null) {
                    br.com.quabenix.support.validation.c confirmPasswordValidator = this.confirmPasswordField.getValidator();
                    i_2.b(confirmPasswordValidator);
                    if (confirmPasswordValidator.g()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both texts must be non-null and non-empty before i_2.a compares them, so two empty fields
     * never count as a match.
     */
    private final boolean passwordsMatch() {
        return !(((CharSequence) this.passwordField.getText().b()) == null || ((CharSequence) this.passwordField.getText().b()).length() == 0) && !(((CharSequence) this.confirmPasswordField.getText().b()) == null || ((CharSequence) this.confirmPasswordField.getText().b()).length() == 0) && i_2.a(this.passwordField.getText().b(), this.confirmPasswordField.getText().b());
    }

    /**
     * Example: "07/11/1988" parses with the fixed dd/MM/yyyy pattern and the US locale, whatever
     * the device settings are. An unparseable string returns null, and a null birth date falls
     * back to the current time. SimpleDateFormat is lenient by default, so "31/02/1988" rolls over
     * to 2 March instead of failing.
     */
    private final SignupRequest buildSignupRequest() {
        Date date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        if (this.signUpModel.getBirthDate() != null) {
            try {
                date = simpleDateFormat.parse(this.signUpModel.getBirthDate());
            } catch (ParseException unused) {
                return null;
            }
        } else {
            date = new Date();
        }
        if (date == null) {
            return null;
        }
        // The email fills both the first and the fourth constructor argument, and the title is
        // always Mister.
        User user = new User(this.signUpModel.getEMail(), this.signUpModel.getFirstName(), this.signUpModel.getLastName(), this.signUpModel.getEMail(), date, User.Title.Mister.toString(), this.signUpModel.getLanguage());
        String token = this.facebookToken;
        // A non-empty facebookToken selects the Facebook form with the stored Facebook id.
        // Otherwise the password that copyCredentialsToModel stored is sent.
        if (token != null) {
            i_2.b(token);
            if (!(token.length() == 0)) {
                String facebookId = this.signUpModel.getFacebookId();
                String str = this.facebookToken;
                i_2.b(str);
                return new SignupRequest(user, facebookId, str);
            }
        }
        return new SignupRequest(user, this.signUpModel.getPassword());
    }

    private final void resetPasswordToggles() {
        this.passwordField.getToggleState().c(false);
        this.confirmPasswordField.getToggleState().c(false);
    }

    /**
     * Called only after the credential checks and the match check pass, so signUpModel receives a
     * password only once it has validated and matched.
     */
    private final void copyCredentialsToModel() {
        this.signUpModel.setEMail(this.emailField.getText().b());
        this.signUpModel.setPassword(this.passwordField.getText().b());
    }

    /**
     * Called at the end of onLoginSuccess. It reads the birth date written by setBirthDate or by
     * the Facebook prefill, and sends the same language value to both setLanguage and
     * setLanguageCode.
     */
    private final void persistUserSettings() {
        UserRepository userRepository = this.userRepository;
        String birthDate = this.signUpModel.getBirthDate();
        i_2.c(birthDate, "signUpModel.birthDate");
        userRepository.updateBirthDate(be.evletor.mivb.mobile.util.date.DateUtils.convert(birthDate, null, 1, null));
        this.preferencesRepository.setLanguage(this.signUpModel.getLanguage());
        this.preferencesRepository.setLanguageCode(this.signUpModel.getLanguage());
    }

    /**
     * The birth date field's click listener calls this. The view is not used, and the trigger
     * event only receives null.
     */
    private final void onBirthDateClick(View view) {
        getTriggerEvent().p(null);
    }

    private final void onFacebookClick(View view) {
        this.facebookClickEvent.p(null);
    }

    /**
     * The opt-in step's Close button calls this.
     */
    private final void onCloseClick(View view) {
        savePreferencesAndContinue();
    }

    private final void emitValidated() {
        this.validatedEvent.p(null);
    }

    private final void emitEmailValidated() {
        this.emailValidatedEvent.p(null);
    }

    /**
     * Sends one request for the profile fields listed in the bundle. Its callback writes each
     * field that is present into signUpModel and stores the token string. It then hands null to
     * missingFieldsEvent when all five keys are present, or calls populateFields otherwise.
     * Example: a response missing only birthday keeps hasFields false, so populateFields shows the
     * received email and names.
     */
    private final void fetchFacebookProfile(com.facebook.a accessToken) {
        com.facebook.i_2 request = com.facebook.i_2.K(accessToken, new com.facebook.i_2.g_2() {
            @Override
            public final void a(JSONObject jSONObject, l_2 response) {
                i_2.d(jSONObject, "object");
                try {
                    // The profile counts as complete only when every requested field is present
                    boolean complete = false;
                    // Only a present email makes this true; a missing birthday, first name or last
                    // name each clears it, and complete copies it only when id exists.
                    boolean hasFields;
                    if (jSONObject.has("email")) {
                        SignUpViewModel.this.getSignUpModel().setEMail(jSONObject.getString("email"));
                        hasFields = true;
                    } else {
                        hasFields = false;
                    }
                    if (jSONObject.has("birthday")) {
                        SignUpViewModel.this.getSignUpModel().setBirthDate(jSONObject.getString("birthday"));
                    } else {
                        hasFields = false;
                    }
                    if (jSONObject.has("first_name")) {
                        SignUpViewModel.this.getSignUpModel().setFirstName(jSONObject.getString("first_name"));
                    } else {
                        hasFields = false;
                    }
                    if (jSONObject.has("last_name")) {
                        SignUpViewModel.this.getSignUpModel().setLastName(jSONObject.getString("last_name"));
                    } else {
                        hasFields = false;
                    }
                    if (jSONObject.has("id")) {
                        SignUpViewModel.this.getSignUpModel().setFacebookId(jSONObject.getString("id"));
                        complete = hasFields;
                    }
                    // Stored on the success path before branching, so buildSignupRequest takes the
                    // Facebook path even when some fields are missing.
                    SignUpViewModel.this.setFacebookToken(accessToken.t());
                    if (complete) {
                        SignUpViewModel.this.getMissingFieldsEvent().p(null);
                    } else {
                        SignUpViewModel.this.populateFields();
                    }
                } catch (JSONException e) {
                    SignUpViewModel.this.populateFields();
                    e.printStackTrace();
                }
            }
        });
        Bundle bundle = new Bundle();
        // These names match the keys the callback reads, so adding a field here also needs a
        // matching has and getString in the callback.
        bundle.putString("fields", "id,first_name,last_name,email,birthday");
        i_2.c(request, "request");
        request.a0(bundle);
        request.i();
    }

    /**
     * Writes both toggle states to the local repositories first, then sends them as two Preference
     * entries whose values are the strings "true" or "false". On success, onRequestComplete hands
     * null to dismissEvent and sets progress back to 8. On failure, only progress is set back to 8
     * and dismissEvent is left alone.
     */
    private final void savePreferencesAndContinue() {
        ArrayList<Preference> arrayList = new ArrayList<>();
        boolean trackingEnabled = this.trackingToggle.getChecked().b();
        this.userRepository.setTrackingEnabled(trackingEnabled);
        arrayList.add(new Preference("Opt_Tracking_Usage", trackingEnabled ? "true" : "false"));
        boolean newsletterEnabled = this.newsletterToggle.getChecked().b();
        this.preferencesRepository.setNewsletter(newsletterEnabled);
        arrayList.add(new Preference("CXM_STIB_Newsletter", !newsletterEnabled ? "false" : "true"));
        this.progressVisibility.c(0);
        this.preferencesRepository.savePreferences(arrayList, new PreferencesRepository.PreferenceCallback() {
            @Override
            public void onSuccess() {
                SignUpViewModel.this.onRequestComplete();
            }

            @Override
            public void onFailure() {
                SignUpViewModel.this.getProgressVisibility().c(8);
            }
        });
    }

    public final void setHeaderImage(Drawable drawable) {
        this.headerImage.c(drawable);
        this.headerImage.notifyChange();
    }

    public final void setEmailCheckEnabled(boolean z) {
        this.emailCheckEnabled = z;
    }

    /**
     * The request is built twice: once as a null check and once to send. When the build yields
     * null, for example because the birth date cannot be parsed, the caller gets a new s that this
     * code never fills.
     */
    public final LiveData<Resource<Login>> requestSignUp() {
        LiveData<Resource<Login>> liveData;
        if (buildSignupRequest() != null) {
            SignUpRepository signUpRepository = this.signUpRepository;
            SignupRequest buildSignupRequest = buildSignupRequest();
            i_2.b(buildSignupRequest);
            liveData = signUpRepository.signUp(buildSignupRequest);
        } else {
            liveData = new s<>();
        }
        return liveData;
    }

    /**
     * The password toggle picks the branch. When it is set, all three credential validators must
     * pass and the passwords must match. When it is cleared, only the email validator counts and
     * only the email is copied into signUpModel. Example: with the toggle set, the validators
     * passing, a password of "abc123" and a confirmation of "abc124", the method returns false and
     * puts the confirm-password message on errorMessage. True is returned whether or not
     * emailCheckEnabled lets the event fire.
     */
    public final boolean validateEmailStep() {
        if (this.passwordField.getToggleState().b()) {
            if (isCredentialsValid()) {
                if (passwordsMatch()) {
                    copyCredentialsToModel();
                    if (this.emailCheckEnabled) {
                        emitEmailValidated();
                    }
                    return true;
                } else if (((CharSequence) this.passwordField.getText().b()) != null && ((CharSequence) this.passwordField.getText().b()).length() != 0) {
                    showConfirmPasswordError();
                }
            }
        } else if (this.emailField.getValidator() != null) {
            br.com.quabenix.support.validation.c emailValidator = this.emailField.getValidator();
            i_2.b(emailValidator);
            if (emailValidator.g()) {
                this.signUpModel.setEMail(this.emailField.getText().b());
                if (this.emailCheckEnabled) {
                    emitEmailValidated();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Last name, first name and birth date must all pass. Only then are the two names copied into
     * signUpModel and null handed to validatedEvent. The birth date reaches the model separately,
     * through setBirthDate.
     */
    public final boolean validateNameStep() {
        if (this.lastNameField.getValidator() != null) {
            br.com.quabenix.support.validation.c lastNameValidator = this.lastNameField.getValidator();
            i_2.b(lastNameValidator);
            if (lastNameValidator.g() && this.firstNameField.getValidator() != null) {
                br.com.quabenix.support.validation.c firstNameValidator = this.firstNameField.getValidator();
                i_2.b(firstNameValidator);
                if (firstNameValidator.g() && this.birthDateField.isValid()) {
                    this.signUpModel.setFirstName(this.firstNameField.getText().b());
                    this.signUpModel.setLastName(this.lastNameField.getText().b());
                    emitValidated();
                    return true;
                }
            }
        }
        return false;
    }

    public final void onRequestComplete() {
        this.dismissEvent.p(null);
        this.progressVisibility.c(8);
    }

    /**
     * A status of 409 ignores str and chooses between two messages: the social-network account
     * message when signUpModel has a Facebook id, and the email-in-use message otherwise. Any
     * other status returns str, or the general error when str is null. Example: (500, null) gives
     * the general error, and (409, "x") after a Facebook prefill gives the social-network message.
     */
    public final String resolveErrorMessage(int i2, String str) {
        return i2 != 409 ? str != null ? str : ViewModelExtensions.getString(this, R.string.general_label_error) : this.signUpModel.getFacebookId() != null ? ViewModelExtensions.getString(this, R.string.signup_accountexists_socialnetwork_label_feedback) : ViewModelExtensions.getString(this, R.string.signup_user_create_email_in_use);
    }

    /**
     * Calls v0() on the adapter, adds the items with u0, and calls f0() at the end. The field view
     * models are held in fields, so the same instances and their text are used each time this step
     * is built.
     */
    public final void buildCredentialsStep() {
        this.adapter.v0();
        this.adapter.u0(new InputFieldItem(this.emailField));
        this.adapter.u0(new InputFieldItem(this.passwordField));
        this.adapter.u0(new InputFieldItem(this.confirmPasswordField));
        Application application = J();
        i_2.c(application, "getApplication()");
        String string = J().getString(R.string.common_btn_next);
        i_2.c(string, "getApplication<Applicati…R.string.common_btn_next)");
        View.OnClickListener nextClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                i_2.d(view, "view");
                // The boolean result is dropped, so only emailValidatedEvent and errorMessage
                // carry the outcome of the check.
                SignUpViewModel.this.validateEmailStep();
            }
        };
        this.adapter.u0(new ButtonItem(new ButtonViewModel(application, string, nextClickListener), false, 2, null));
        DescriptionField descriptionField = new DescriptionField(J(), ViewModelExtensions.getString(this, R.string.signup_password_label_description));
        this.adapter.u0(new DescriptionItem(descriptionField));
        this.adapter.f0();
    }

    /**
     * Adds the name fields, the birth date picker, Next, a divider, and the Facebook button. The
     * Facebook button is added only when its drawable resolves to non-null.
     */
    public final void buildProfileStep() {
        this.adapter.v0();
        this.adapter.u0(new InputFieldItem(this.firstNameField));
        this.adapter.u0(new InputFieldItem(this.lastNameField));
        this.adapter.u0(new DatePickerItem(this.birthDateField));
        Application application = J();
        i_2.c(application, "getApplication()");
        String string = J().getString(R.string.common_btn_next);
        i_2.c(string, "getApplication<Applicati…R.string.common_btn_next)");
        View.OnClickListener nextClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignUpViewModel.this.validateNameStep();
            }
        };
        this.adapter.u0(new ButtonItem(new ButtonViewModel(application, string, nextClickListener), true));
        this.adapter.u0(new DividerItem(true));
        Drawable drawable = ViewModelExtensions.getDrawable(this, R.drawable.button_facebook_blue);
        if (drawable != null) {
            Application application2 = J();
            i_2.c(application2, "getApplication()");
            String string2 = ViewModelExtensions.getString(this, R.string.signup_facebook);
            View.OnClickListener facebookClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    i_2.d(view, "view");
                    SignUpViewModel.this.onFacebookClick(view);
                }
            };
            this.adapter.u0(new ButtonItem(new ButtonViewModel(application2, string2, drawable, facebookClickListener), true));
        }
        this.adapter.f0();
    }

    /**
     * Adds the two toggles and a Close button that leads through onCloseClick to
     * savePreferencesAndContinue.
     */
    public final void buildOptInStep() {
        this.adapter.v0();
        this.adapter.u0(new ToggleItem(this.trackingToggle));
        this.adapter.u0(new ToggleItem(this.newsletterToggle));
        Application application = J();
        i_2.c(application, "getApplication()");
        this.adapter.u0(new ButtonItem(new ButtonViewModel(application, ViewModelExtensions.getString(this, R.string.common_btn_close), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                i_2.d(view, "view");
                SignUpViewModel.this.onCloseClick(view);
            }
        }), false, 2, null));
    }

    public final f.e.a.r.a<k_2<? extends RecyclerView.d0>> getAdapter() {
        return this.adapter;
    }

    public final String getFacebookToken() {
        return this.facebookToken;
    }

    @Override
    public void a() {
        n.e().k();
    }

    public final s<Void> getDismissEvent() {
        return this.dismissEvent;
    }

    public final j_2<Drawable> getSelectedDotDrawable() {
        return this.selectedDotDrawable;
    }

    public final j_2<Drawable> getHeaderImage() {
        return this.headerImage;
    }

    public final androidx.databinding.k_2 getProgressVisibility() {
        return this.progressVisibility;
    }

    public final s<Void> getValidatedEvent() {
        return this.validatedEvent;
    }

    public final s<Void> getEmailValidatedEvent() {
        return this.emailValidatedEvent;
    }

    public final s<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final s<Void> getFacebookClickEvent() {
        return this.facebookClickEvent;
    }

    public final j_2<Drawable> getDefaultDotDrawable() {
        return this.defaultDotDrawable;
    }

    public final be.evletor.mivb.mobile.livedata.SingleLiveEvent<Void> getTriggerEvent() {
        return (be.evletor.mivb.mobile.livedata.SingleLiveEvent) this.triggerEventLazy.getValue();
    }

    public final SignUpModel getSignUpModel() {
        return this.signUpModel;
    }

    public final s<Void> getMissingFieldsEvent() {
        return this.missingFieldsEvent;
    }

    public final androidx.databinding.k_2 getFormVisibility() {
        return this.formVisibility;
    }

    public final j_2<Drawable> getThirdDotDrawable() {
        return this.thirdDotDrawable;
    }

    public final UserRepository getUserRepository() {
        return this.userRepository;
    }

    /**
     * The email is saved even when login is null. Tokens and the link flag need a non-null login,
     * and the flag is written only when facebookToken is non-null: true when it is non-empty, so
     * "" writes false. persistUserSettings runs in every case.
     */
    public final void onLoginSuccess(Login login) {
        this.userRepository.saveEmail(this.signUpModel.getEMail());
        if (login != null) {
            this.tokenAuthenticator.saveTokens(login.getToken(), login.getRefreshToken());
            String token = this.facebookToken;
            if (token != null) {
                this.userRepository.setFacebookLinked(token.length() > 0);
            }
        }
        persistUserSettings();
    }

    @Override
    public void b(p loginResult) {
        i_2.d(loginResult, "loginResult");
        com.facebook.a accessToken = loginResult.a();
        i_2.c(accessToken, "loginResult.accessToken");
        this.facebookToken = accessToken.t();
        com.facebook.a profileAccessToken = loginResult.a();
        i_2.c(profileAccessToken, "loginResult.accessToken");
        fetchFacebookProfile(profileAccessToken);
    }

    /**
     * The model is written first and the field then reads the value back from the model, so both
     * hold the same string. buildSignupRequest parses this string as dd/MM/yyyy and yields null if
     * it does not parse.
     */
    public final void setBirthDate(String str) {
        i_2.d(str, "datePicker");
        this.signUpModel.setBirthDate(str);
        DateFieldViewModel dateFieldViewModel = this.birthDateField;
        String birthDate = this.signUpModel.getBirthDate();
        i_2.c(birthDate, "signUpModel.birthDate");
        dateFieldViewModel.setDate(birthDate);
    }

    @Override
    public void z(FacebookException facebookException) {
        i_2.d(facebookException, "error");
        this.errorMessage.p(facebookException.getLocalizedMessage());
    }

    public final void setFacebookToken(String str) {
        this.facebookToken = str;
    }
}
