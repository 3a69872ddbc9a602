/*
 * Drives an editable user-profile screen. Field view models for first name, last name, birth date,
 * e-mail and a tracking switch are filled when UserRepository reports the stored User, and
 * buildItems lays them out as list items. The save button runs validateAndSave. That method saves
 * at once, or, when the e-mail differs from the repository's, raises loadingEvent and waits for
 * onPasswordConfirm to log in with the stored e-mail and password. saveProfile stores the tracking
 * preference, sends the user to UserService and, for a new e-mail, requests validation. Results go
 * out through saveSuccessEvent and Analytics.setTracking.
 */
package be.evletor.mivb.mobile.viewmodel.settings;

import android.app.Application;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.activity.WebviewActivity;
import be.evletor.mivb.mobile.event.SingleLiveEvent;
import be.evletor.mivb.mobile.items.ButtonItem;
import be.evletor.mivb.mobile.items.DatePickerItem;
import be.evletor.mivb.mobile.items.HeaderItem;
import be.evletor.mivb.mobile.items.InputFieldItem;
import be.evletor.mivb.mobile.items.LinkItem;
import be.evletor.mivb.mobile.items.ToggleItem;
import be.evletor.mivb.mobile.model.error.network.response.ServiceErrorMessageResponse;
import be.evletor.mivb.mobile.model.user.Login;
import be.evletor.mivb.mobile.model.user.Mail;
import be.evletor.mivb.mobile.model.user.User;
import be.evletor.mivb.mobile.model.user.network.LoginRequest;
import be.evletor.mivb.mobile.model.user.network.UserRequest;
import be.evletor.mivb.mobile.model.user.network.UserResponse;
import be.evletor.mivb.mobile.repository.preferences.PreferencesRepository;
import be.evletor.mivb.mobile.repository.user.LoginDataManager;
import be.evletor.mivb.mobile.repository.user.UserRepository;
import be.evletor.mivb.mobile.repository.user.UserService;
import be.evletor.mivb.mobile.signup.validation.SignupValidators;
import be.evletor.mivb.mobile.ui.navigation.FragmentNavigator;
import be.evletor.mivb.mobile.util.DateParser;
import be.evletor.mivb.mobile.util.analytics.Analytics;
import be.evletor.mivb.mobile.viewmodel.ButtonViewModel;
import be.evletor.mivb.mobile.viewmodel.DateFieldViewModel;
import be.evletor.mivb.mobile.viewmodel.EditTextItemViewModel;
import be.evletor.mivb.mobile.viewmodel.LinkViewModel;
import be.evletor.mivb.mobile.viewmodel.SwitchViewModel;
import be.evletor.mivb.mobile.viewmodel.header.HeaderViewModel;

import br.com.quabenix.support.validation.c;

import java.util.Date;
import java.util.Objects;

import k.d0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MyProfileFragmentViewModel extends AndroidViewModel {

    /**
     * The constructor does not set this. It must be assigned before saveProfile reaches its
     * preference callback, or getUserService throws UninitializedPropertyAccessException there.
     */
    public UserService userService;

    /**
     * Must be assigned before onPasswordConfirm. If it is still null, that method throws
     * UninitializedPropertyAccessException after it has already set visibility to 0.
     */
    public LoginDataManager loginDataManager;

    /**
     * Must be assigned before saveProfile, which throws UninitializedPropertyAccessException when
     * it is null. The save callback also reads the user's language from it.
     */
    public PreferencesRepository preferencesRepository;

    @NotNull
    private final UserRepository userRepository;

    /**
     * Each event is built by its factory singleton on the first getter call. The same instance is
     * then returned for the life of this view model.
     */
    @NotNull
    private final Lazy backEvent$delegate = LazyKt.lazy(BackEventFactory.INSTANCE);

    @NotNull
    private final Lazy intentEvent$delegate = LazyKt.lazy(IntentEventFactory.INSTANCE);

    @NotNull
    private final Lazy fragmentEvent$delegate = LazyKt.lazy(FragmentEventFactory.INSTANCE);

    @NotNull
    private final Lazy loadingEvent$delegate = LazyKt.lazy(BooleanEventFactory.INSTANCE);

    @NotNull
    private final Lazy saveSuccessEvent$delegate = LazyKt.lazy(SaveSuccessEventFactory.INSTANCE);

    @NotNull
    private EditTextItemViewModel firstNameField;

    @NotNull
    private EditTextItemViewModel lastNameField;

    @NotNull
    private DateFieldViewModel birthDateField;

    @NotNull
    private EditTextItemViewModel emailField;

    @NotNull
    private SwitchViewModel trackingSwitch;

    /**
     * Holds the address from the last profile callback. It is null until UserRepository calls
     * onSuccess, and editing or saving does not change it.
     */
    @Nullable
    private String email;

    @NotNull
    private final ObservableField<String> errorMessage;

    /**
     * Starts at 8 (View.GONE). onPasswordConfirm sets it to 0 (View.VISIBLE) while logging in, and
     * sets it back to 8 only when the login fails.
     */
    @NotNull
    private final ObservableInt visibility;

    /**
     * Set from outside through setPassword. onPasswordConfirm sends it along with the repository's
     * stored e-mail, so it has to be set before that call.
     */
    @Nullable
    private String password;

    /**
     * Created once, in the constructor. buildItems hands items to this same instance on every call
     * and returns it.
     */
    @NotNull
    private final f.e.a.r.a<f.e.a.k_2<? extends RecyclerView.ViewHolder>> adapter;

    public MyProfileFragmentViewModel(@NotNull Application application, @NotNull UserRepository userRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
        // The first-name field validates against SignupValidators' first-name pattern and has
        // separate message strings for a bad format and for an empty field. The last-name field
        // below is built the same way from last-name resources.
        EditTextItemViewModel firstNameItem = new EditTextItemViewModel(getApplication(), null, this.getApplication().getString(R.string.signup_user_details_firstname), null, null, null, null, SignupValidators.Companion.getFirstNamePattern(), this.getApplication().getString(R.string.mtrl_picker_invalid_format), 3, this.getApplication().getString(R.string.signup_firstname_error), 36, this.getApplication().getString(R.string.signup_firstname_error), this.getApplication().getString(R.string.first_name_profile_empty), null, 16506, null);
        this.firstNameField = firstNameItem;
        EditTextItemViewModel lastNameItem = new EditTextItemViewModel(getApplication(), null, this.getApplication().getString(R.string.signup_user_details_lastname), null, null, null, null, SignupValidators.Companion.getLastNamePattern(), this.getApplication().getString(R.string.mtrl_picker_invalid_format), 3, this.getApplication().getString(R.string.signup_lastname_error), 36, this.getApplication().getString(R.string.signup_lastname_error), this.getApplication().getString(R.string.last_name_profile_empty), null, 16506, null);
        this.lastNameField = lastNameItem;

        // Function reference to showDatePicker
        final class DateClickReference extends FunctionReferenceImpl implements Function1<View, Unit> {

            /**
             * Binds this view model as the receiver. invoke delegates to onDateClick, which
             * null-checks the View and calls showDatePicker on the receiver, then returns Unit.
             */
            DateClickReference(MyProfileFragmentViewModel model) {
                super(1, model, MyProfileFragmentViewModel.class, "onDateClick", "onDateClick(Landroid/view/View;)V", 0);
            }

            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View p1) {
                onDateClick(p1);
                return Unit.INSTANCE;
            }

            public final void onDateClick(@NotNull View p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                ((MyProfileFragmentViewModel) receiver).showDatePicker(p1);
            }
        }
        // The date field's click listener wraps DateClickReference, so a tap ends in
        // showDatePicker with the tapped View.
        DateFieldViewModel birthDateItem = new DateFieldViewModel(getApplication(), this.getApplication().getString(R.string.signup_user_create_birthdate), new FunctionClickListener(new DateClickReference(this)));
        this.birthDateField = birthDateItem;
        // The e-mail field checks input against Android's Patterns.EMAIL_ADDRESS regex and has its
        // own empty-field message.
        EditTextItemViewModel emailItem = new EditTextItemViewModel(getApplication(), null, this.getApplication().getString(R.string.signup_user_create_email), null, null, null, null, Patterns.EMAIL_ADDRESS.pattern(), this.getApplication().getString(R.string.mtrl_picker_invalid_format), null, null, null, null, this.getApplication().getString(R.string.beltefen_email_error_empty_field), null, 24186, null);
        this.emailField = emailItem;
        // The switch starts unchecked. The profile callback later sets it from the repository's
        // tracking flag.
        SwitchViewModel trackingItem = new SwitchViewModel(getApplication(), this.getApplication().getString(R.string.settings_enable_behavioural_tracking), false, 4, null);
        this.trackingSwitch = trackingItem;
        this.errorMessage = new ObservableField<>();
        this.visibility = new ObservableInt(8);
        // onSuccess fills every field from the User. onError leaves the fields as they are.
        userRepository.registerCallback(new UserRepository.UserProfileCallback() {

            @Override // be.evletor.mivb.mobile.repository.user.UserRepository.UserProfileCallback
            public void onSuccess(@NotNull User data) {
                Intrinsics.checkNotNullParameter(data, "data");
                MyProfileFragmentViewModel.this.firstNameField.setText(data.getFirstName());
                MyProfileFragmentViewModel.this.lastNameField.setText(data.getLastName());
                ObservableField<String> text = MyProfileFragmentViewModel.this.getBirthDateField().getText();
                Date birthDate = data.getBirthDate();
                // A missing birth date sets the date text to null instead of formatting a value.
                text.set(birthDate == null ? null : DateParser.formatDate(birthDate));
                MyProfileFragmentViewModel.this.emailField.setText(data.getEmail());
                // The e-mail is editable only for a confirmed account. An unconfirmed account also
                // gets the not-validated error on the field.
                MyProfileFragmentViewModel.this.emailField.setEditable(data.isConfirmed());
                if (!data.isConfirmed()) {
                    MyProfileFragmentViewModel.this.emailField.setError(MyProfileFragmentViewModel.this.getApplication().getString(R.string.edit_profile_mail_not_validated));
                }
                // The switch follows the repository's stored tracking flag, not any value on the
                // User.
                MyProfileFragmentViewModel.this.trackingSwitch.setChecked(MyProfileFragmentViewModel.this.getUserRepository().isTrackingEnabled());
                MyProfileFragmentViewModel.this.email = data.getEmail();
                // Writing the e-mail back into the repository makes it the value that
                // validateAndSave and saveProfile compare the e-mail field against.
                MyProfileFragmentViewModel.this.getUserRepository().setBirthDate(data.getBirthDate());
                MyProfileFragmentViewModel.this.getUserRepository().setEmail(data.getEmail());
            }

            @Override // be.evletor.mivb.mobile.repository.user.UserRepository.UserProfileCallback
            public void onError() {
            }
        });
        this.adapter = new f.e.a.r.a<>(null, 1, null);
    }

    @NotNull
    public final SingleLiveEvent<Void> getBackEvent() {
        // Returns the lazily built event. showDatePicker posts null on it.
        return (SingleLiveEvent) this.backEvent$delegate.getValue();
    }

    @NotNull
    public final SingleLiveEvent<Intent> getIntentEvent() {
        // Carries the WebviewActivity intent that is posted when the tracking header's see-more
        // button is tapped.
        return (SingleLiveEvent) this.intentEvent$delegate.getValue();
    }

    @NotNull
    public final SingleLiveEvent<Fragment> getFragmentEvent() {
        // Carries the change-password fragment built by the link listener in buildItems.
        return (SingleLiveEvent) this.fragmentEvent$delegate.getValue();
    }

    @NotNull
    public final SingleLiveEvent<Boolean> getLoadingEvent() {
        // Set true when a changed e-mail needs confirmation. Set false on cancel, after a
        // successful login, and after the e-mail validation request gets a response.
        return (SingleLiveEvent) this.loadingEvent$delegate.getValue();
    }

    @NotNull
    public final SingleLiveEvent<Boolean> getSaveSuccessEvent() {
        // Posts true or false when a save attempt ends. See saveProfile for each path.
        return (SingleLiveEvent) this.saveSuccessEvent$delegate.getValue();
    }

    @NotNull
    public final ObservableInt getVisibility() {
        return this.visibility;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }

    @NotNull
    public final ObservableField<String> getErrorMessage() {
        return this.errorMessage;
    }

    @NotNull
    public final PreferencesRepository getPreferencesRepository() {
        // Throws UninitializedPropertyAccessException when the field was never assigned. That
        // intrinsic always throws, so the trailing throw null is never reached.
        PreferencesRepository preferencesRepository = this.preferencesRepository;
        if (preferencesRepository != null) {
            return preferencesRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferencesRepository");
        throw null;
    }

    @NotNull
    public final UserService getUserService() {
        // Applies the same unassigned check as getPreferencesRepository.
        UserService userService = this.userService;
        if (userService != null) {
            return userService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userService");
        throw null;
    }

    @NotNull
    public final UserRepository getUserRepository() {
        return this.userRepository;
    }

    @NotNull
    public final f.e.a.r.a<f.e.a.k_2<? extends RecyclerView.ViewHolder>> buildItems() {
        // The field view models are reused, so items from a later call show the same state. Items
        // go in one per u0 call in this order: header, first name, last name, birth date, e-mail,
        // tracking header, toggle, save button, and then the change-password link only for
        // non-social logins.
        this.adapter.v0();
        this.adapter.u0(new f.e.a.k_2[]{new HeaderItem(new HeaderViewModel(getApplication(), this.getApplication().getString(R.string.my_profile_information)))});
        this.adapter.u0(new f.e.a.k_2[]{new InputFieldItem(this.firstNameField)});
        this.adapter.u0(new f.e.a.k_2[]{new InputFieldItem(this.lastNameField)});
        this.adapter.u0(new f.e.a.k_2[]{new DatePickerItem(this.birthDateField)});
        this.adapter.u0(new f.e.a.k_2[]{new InputFieldItem(this.emailField)});
        // The tracking header has a see-more button. Its click builds a WebviewActivity intent for
        // the tracking explanation URL and posts it on intentEvent.
        this.adapter.u0(new f.e.a.k_2[]{new HeaderItem(new HeaderViewModel(getApplication(), this.getApplication().getString(R.string.settings_behavioural_tracking), this.getApplication().getString(R.string.general_see_more_button), new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MyProfileFragmentViewModel.this.getIntentEvent().setValue(WebviewActivity.createIntent(MyProfileFragmentViewModel.this.getApplication(), MyProfileFragmentViewModel.this.getApplication().getString(R.string.app_settings_behavioural_tracking_about_url), false));
            }
        }))});
        this.adapter.u0(new f.e.a.k_2[]{new ToggleItem(this.trackingSwitch)});

        // Function reference to validateAndSave
        final class SaveClickReference extends FunctionReferenceImpl implements Function1<View, Unit> {

            /**
             * Works like DateClickReference, except that invoke ends in validateAndSave on the
             * receiver.
             */
            SaveClickReference(MyProfileFragmentViewModel model) {
                super(1, model, MyProfileFragmentViewModel.class, "onSaveClick", "onSaveClick(Landroid/view/View;)V", 0);
            }

            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View p1) {
                onSaveClick(p1);
                return Unit.INSTANCE;
            }

            public final void onSaveClick(@NotNull View p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                ((MyProfileFragmentViewModel) receiver).validateAndSave(p1);
            }
        }
        this.adapter.u0(new f.e.a.k_2[]{new ButtonItem(new ButtonViewModel(getApplication(), this.getApplication().getString(R.string.common_save), new FunctionClickListener(new SaveClickReference(this))), false, 2, null)});
        // Accounts that use social login get no change-password link.
        if (!this.userRepository.isSocialLogin()) {
            this.adapter.u0(new f.e.a.k_2[]{new LinkItem(new LinkViewModel(getApplication(), this.getApplication().getString(R.string.setting_modify_password_underline), new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    SingleLiveEvent<Fragment> fragmentEvent = MyProfileFragmentViewModel.this.getFragmentEvent();
                    FragmentNavigator.Builder builder = FragmentNavigator.NAVIGATOR;
                    Application application = MyProfileFragmentViewModel.this.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                    // Navigation goes through fragmentEvent: FragmentNavigator builds the target
                    // from a new ChangePasswordViewModel bound to the same Application.
                    fragmentEvent.setValue(builder.create(new ChangePasswordViewModel(application)));
                }
            }))});
        }
        return this.adapter;
    }

    private final void showDatePicker(View view) {
        // Its only effect is posting null on backEvent. The View argument is not used.
        getBackEvent().setValue(null);
    }

    /**
     * Delegates to the date field's own validity check. validateAndSave runs it between the
     * last-name and e-mail checks.
     */
    public final boolean isBirthDateValid() {
        return this.birthDateField.isValid();
    }

    private final void validateAndSave(View view) {
        // The checks stop at the first failure. First name, last name and e-mail each need a
        // non-null validation whose g() is true, and the birth date must be valid. A null
        // validation counts as failure, and this method posts nothing when a check fails.
        c validation = this.firstNameField.getValidation();
        if (validation != null && validation.g()) {
            c validation2 = this.lastNameField.getValidation();
            if (validation2 != null && validation2.g() && isBirthDateValid()) {
                c validation3 = this.emailField.getValidation();
                if (validation3 != null && validation3.g()) {
                    // A changed e-mail address needs the password to be confirmed first
                    if (!Intrinsics.areEqual(this.emailField.getText().get(), this.userRepository.getEmail())) {
                        // On this path, setting loadingEvent to true is the only effect. The save
                        // is started later by onPasswordConfirm, once its login succeeds.
                        getLoadingEvent().setValue(Boolean.TRUE);
                    } else {
                        // When the text equals the repository's e-mail, including when both are
                        // null, it goes straight to saveProfile.
                        saveProfile();
                    }
                }
            }
        }
    }

    public final void onCancelClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Posts false on loadingEvent and also turns Analytics tracking off for the application.
        getLoadingEvent().setValue(Boolean.FALSE);
        Analytics.setTracking(getApplication(), false);
    }

    public final void onPasswordConfirm(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Visibility is set before the loginDataManager check, so a missing manager throws with
        // visibility already at 0.
        this.visibility.set(0);
        LoginDataManager loginDataManager = this.loginDataManager;
        if (loginDataManager != null) {
            // Logs in with the repository's stored e-mail, not the edited field. For a changed
            // e-mail, this is the previous address.
            loginDataManager.login(new LoginRequest(new Login(this.userRepository.getEmail(), this.password)), new LoginDataManager.LoginCallback() {

                @Override // be.evletor.mivb.mobile.repository.user.LoginDataManager.LoginCallback
                public void onSuccess(@NotNull Login login) {
                    Intrinsics.checkNotNullParameter(login, "login");
                    // saveProfile runs before loadingEvent goes false. visibility is not reset on
                    // this path.
                    MyProfileFragmentViewModel.this.saveProfile();
                    MyProfileFragmentViewModel.this.getLoadingEvent().setValue(Boolean.FALSE);
                }

                @Override // be.evletor.mivb.mobile.repository.user.LoginDataManager.LoginCallback
                public void onError(@NotNull ServiceErrorMessageResponse serviceErrorMessageResponse) {
                    Intrinsics.checkNotNullParameter(serviceErrorMessageResponse, "serviceErrorMessageResponse");
                    // A failed login shows the wrong-password string and sets visibility back to
                    // 8. loadingEvent is left unchanged.
                    MyProfileFragmentViewModel.this.getErrorMessage().set(MyProfileFragmentViewModel.this.getApplication().getString(R.string.account_settings_change_password_wrong));
                    MyProfileFragmentViewModel.this.getVisibility().set(8);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loginDataManager");
            throw null;
        }
    }

    private final void saveProfile() {
        PreferencesRepository preferencesRepository = this.preferencesRepository;
        if (preferencesRepository != null) {
            // Saves the switch state under "Opt_Tracking_Usage". The profile request is sent only
            // from onSuccess, so a preference error ends the save.
            preferencesRepository.savePreference("Opt_Tracking_Usage", this.trackingSwitch.getChecked().get(), new PreferencesRepository.PreferenceCallback() {

                @Override // be.evletor.mivb.mobile.repository.preferences.PreferencesRepository.PreferenceCallback
                public void onSuccess() {
                    // The repository's tracking flag changes only after the preference call has
                    // succeeded.
                    MyProfileFragmentViewModel.this.getUserRepository().setTrackingEnabled(MyProfileFragmentViewModel.this.trackingSwitch.getChecked().get());
                    // If parseDate returns null, nothing further happens: no request is sent and
                    // no event is posted.
                    Date date = DateParser.parseDate(MyProfileFragmentViewModel.this.getBirthDateField().getText().get());
                    if (date != null) {
                        // Objects.requireNonNull throws NullPointerException if any of the three
                        // texts is null. The e-mail text fills both the first and the fourth
                        // argument, and the language comes from the preferences repository.
                        final User user = new User(Objects.requireNonNull(MyProfileFragmentViewModel.this.emailField.getText().get()), Objects.requireNonNull(MyProfileFragmentViewModel.this.firstNameField.getText().get()), Objects.requireNonNull(MyProfileFragmentViewModel.this.lastNameField.getText().get()), Objects.requireNonNull(MyProfileFragmentViewModel.this.emailField.getText().get()), date, MyProfileFragmentViewModel.this.getPreferencesRepository().getLanguage());
                        UserRequest userRequest = new UserRequest(user);
                        // The call is enqueued, so the callbacks below run later. A network
                        // failure posts false and turns tracking off.
                        Call<UserResponse> call = MyProfileFragmentViewModel.this.getUserService().saveUser(userRequest);
                        Intrinsics.checkNotNullExpressionValue(call, "userService.saveUser(userRequest)");
                        call.enqueue(new Callback<UserResponse>() {
                            @Override // retrofit2.Callback
                            public void onFailure(@NotNull Call<UserResponse> call2, @NotNull Throwable throwable) {
                                Intrinsics.checkNotNullParameter(call2, "call");
                                Intrinsics.checkNotNullParameter(throwable, "throwable");
                                MyProfileFragmentViewModel.this.getSaveSuccessEvent().setValue(false);
                                Analytics.setTracking(MyProfileFragmentViewModel.this.getApplication(), false);
                            }

                            @Override // retrofit2.Callback
                            public void onResponse(@NotNull Call<UserResponse> call2, @NotNull Response<UserResponse> response) {
                                Intrinsics.checkNotNullParameter(call2, "call");
                                Intrinsics.checkNotNullParameter(response, "response");
                                // Retrofit's isSuccessful is true only for 2xx codes. Any other
                                // code posts false and turns tracking off.
                                if (response.isSuccessful()) {
                                    // Example: the repository still holds the previous e-mail and
                                    // the field holds an edited one. The addresses differ, so
                                    // validateEmail is called for the edited address, and the
                                    // repository then switches to it. An unchanged e-mail takes
                                    // the else branch.
                                    if (!Intrinsics.areEqual(MyProfileFragmentViewModel.this.getUserRepository().getEmail(), MyProfileFragmentViewModel.this.emailField.getText().get())) {
                                        UserService userService = MyProfileFragmentViewModel.this.getUserService();
                                        String email = user.getEmail();
                                        Intrinsics.checkNotNullExpressionValue(email, "user.email");
                                        userService.validateEmail(new Mail(email)).enqueue(new Callback<d0>() {
                                            @Override // retrofit2.Callback
                                            public void onResponse(@NotNull Call<d0> call3, @NotNull Response<d0> response2) {
                                                // Any response here, successful or not, posts true
                                                // and enables tracking. Only a transport failure
                                                // posts false.
                                                MyProfileFragmentViewModel.this.getLoadingEvent().setValue(Boolean.FALSE);
                                                MyProfileFragmentViewModel.this.getSaveSuccessEvent().setValue(true);
                                                Analytics.setTracking(MyProfileFragmentViewModel.this.getApplication(), true);
                                            }

                                            @Override // retrofit2.Callback
                                            public void onFailure(@NotNull Call<d0> call3, @NotNull Throwable throwable) {
                                                MyProfileFragmentViewModel.this.getSaveSuccessEvent().setValue(false);
                                            }
                                        });
                                        // The repository is updated right after enqueueing,
                                        // without waiting for the validation result.
                                        MyProfileFragmentViewModel.this.getUserRepository().setEmail(user.getEmail());
                                        MyProfileFragmentViewModel.this.getUserRepository().setBirthDate(user.getBirthDate());
                                    } else {
                                        // With the e-mail unchanged, success is posted at once,
                                        // and loadingEvent is not touched.
                                        MyProfileFragmentViewModel.this.getSaveSuccessEvent().setValue(true);
                                        MyProfileFragmentViewModel.this.getUserRepository().setEmail(user.getEmail());
                                        MyProfileFragmentViewModel.this.getUserRepository().setBirthDate(user.getBirthDate());
                                        Analytics.setTracking(MyProfileFragmentViewModel.this.getApplication(), true);
                                    }
                                } else {
                                    MyProfileFragmentViewModel.this.getSaveSuccessEvent().setValue(false);
                                    Analytics.setTracking(MyProfileFragmentViewModel.this.getApplication(), false);
                                }
                            }
                        });
                    }
                }

                @Override // be.evletor.mivb.mobile.repository.preferences.PreferencesRepository.PreferenceCallback
                public void onError() {
                    // A preference failure ends the save before any user request is made.
                    MyProfileFragmentViewModel.this.getSaveSuccessEvent().setValue(false);
                    Analytics.setTracking(MyProfileFragmentViewModel.this.getApplication(), false);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesRepository");
            throw null;
        }
    }

    @NotNull
    public final DateFieldViewModel getBirthDateField() {
        // The profile callback and saveProfile read the date text through this getter. The
        // instance is fixed at construction.
        return this.birthDateField;
    }
}
