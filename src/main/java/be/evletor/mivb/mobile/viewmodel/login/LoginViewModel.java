/*
 * Drives the sign-in screen, which has email and password fields, a login button, an optional
 * Facebook button, a forgot-password button and a progress indicator. Each button click goes
 * through a FunctionReferenceImpl callback to a private handler, which fires one of four lazily
 * created signals for the view to observe. Validation changes arrive through
 * onFieldValidationChanged, which rechecks both fields and toggles the login button. A Facebook
 * success stores the token, starts a social login, keeps its LiveData in facebookLogin and then
 * fires facebookLoginSignal. loginRepository must be assigned before requestLogin runs or a
 * Facebook success arrives.
 */
package be.evletor.mivb.mobile.viewmodel.login;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.data.login.DashboardRepository;
import be.evletor.mivb.mobile.factory.ViewModelFactories;
import be.evletor.mivb.mobile.model.user.Login;
import be.evletor.mivb.mobile.model.user.network.LoginRequest;
import be.evletor.mivb.mobile.model.user.network.SocialLoginRequest;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.viewmodel.ButtonViewModel;
import be.evletor.mivb.mobile.viewmodel.EditTextItemViewModel;
import be.evletor.mivb.mobile.viewmodel.ResourceProvider;
import be.evletor.mivb.mobile.viewmodel.signup.SignupListener;

import br.com.quabenix.support.validation.Validator;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LoginViewModel extends androidx.lifecycle.AndroidViewModel implements SignupListener {
    private final ButtonViewModel loginButton;
    private final EditTextItemViewModel passwordField;
    private final ButtonViewModel forgotPasswordButton;
    private final ButtonViewModel facebookButton;
    private final androidx.databinding.ObservableInt progressVisibility;
    private final EditTextItemViewModel emailField;
    private androidx.databinding.ObservableField<Drawable> backgroundImage;
    private final kotlin.Lazy facebookClickSignal;
    private final kotlin.Lazy forgotPasswordSignal;
    private final kotlin.Lazy facebookLoginSignal;
    private final kotlin.Lazy loginSignal;
    /**
     * Fixed at false in the constructor, so isSocialLoginEnabled returns false for every instance.
     */
    private final boolean socialLoginEnabled;
    public DashboardRepository loginRepository;
    /**
     * Stays null until the first Facebook success assigns it, and getFacebookLogin throws before
     * then.
     */
    public LiveData<Resource<Boolean>> facebookLogin;
    private final CallbackManager callbackManager;
    /**
     * Holds an empty string until onSuccess stores the access token from the latest Facebook
     * login.
     */
    private String facebookToken;
    private boolean loginEnabled;
    private final FacebookCallback<LoginResult> facebookCallback;

    public LoginViewModel(Application application) {
        super(application);
        this.loginEnabled = true;
        this.socialLoginEnabled = false;
        // Passing this as the listener means every validation change in either field calls
        // onFieldValidationChanged.
        this.emailField = ViewModelFactories.Companion.createField("FIELD_EMAIL_ID", getApplication(), 5, this);
        this.passwordField = ViewModelFactories.Companion.createField("FIELD_PASSWORD_ID", getApplication(), 6, this);
        Application loginApplication = getApplication();
        String loginTitle = ResourceProvider.getString(this, R.string.login_login_button_title);
        this.loginButton = new ButtonViewModel(loginApplication, loginTitle,
                new LoginClickListener(new LoginClickCallback(this)));
        Drawable facebookIcon = ResourceProvider.getDrawable(this, R.drawable.button_facebook_blue);
        // If the drawable cannot be loaded, no Facebook button is built and getFacebookButton
        // returns null, so the view has to cope with a missing button.
        if (facebookIcon != null) {
            Application facebookApplication = getApplication();
            String facebookTitle = ResourceProvider.getString(this, R.string.login_facebook);
            this.facebookButton = new ButtonViewModel(facebookApplication, facebookTitle, facebookIcon,
                    new LoginIconClickListener(new FacebookClickCallback(this)));
        } else {
            this.facebookButton = null;
        }
        Application forgotPasswordApplication = getApplication();
        String forgotPasswordTitle = ResourceProvider.getString(this, R.string.login_resetpassword_button_title);
        this.forgotPasswordButton = new ButtonViewModel(forgotPasswordApplication, forgotPasswordTitle,
                new LoginClickListener(new ForgotPasswordClickCallback(this)));
        this.progressVisibility = new androidx.databinding.ObservableInt(8);
        this.backgroundImage = new androidx.databinding.ObservableField<>();
        this.facebookClickSignal = kotlin.LazyKt.lazy(FacebookClickSignalFactory.INSTANCE);
        this.forgotPasswordSignal = kotlin.LazyKt.lazy(ForgotPasswordSignalFactory.INSTANCE);
        this.facebookLoginSignal = kotlin.LazyKt.lazy(FacebookLoginSignalFactory.INSTANCE);
        this.loginSignal = kotlin.LazyKt.lazy(LoginSignalFactory.INSTANCE);
        // Facebook login results reach facebookCallback only through this manager, which
        // getCallbackManager exposes to the host.
        this.callbackManager = CallbackManager.Factory.create();
        this.facebookToken = "";
        this.facebookCallback = new FacebookCallback<LoginResult>() {
            // The cancel and error callbacks do nothing: no signal fires, and progressVisibility
            // is left as it is.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // A success without an access token is ignored, which leaves facebookToken and
                // facebookLogin unchanged.
                if (loginResult == null || loginResult.getAccessToken() == null) {
                    return;
                }
                LoginViewModel loginViewModel = LoginViewModel.this;
                AccessToken accessToken = loginResult.getAccessToken();
                loginViewModel.facebookToken = accessToken.getToken();
                LoginViewModel loginViewModel2 = LoginViewModel.this;
                // getLoginRepository throws if loginRepository has not been assigned yet. The
                // request pairs the stored token with the provider string FACEBOOK.
                loginViewModel2.setFacebookLogin(loginViewModel2.getLoginRepository().socialLogin(new SocialLoginRequest(LoginViewModel.this.facebookToken, "FACEBOOK")));
                // This fires only after setFacebookLogin, so an observer of this signal can call
                // getFacebookLogin without hitting the uninitialized-property exception.
                LoginViewModel.this.getFacebookLoginSignal().p(null);
            }
        };
        this.backgroundImage.set(ResourceProvider.getDrawable(this, R.drawable.img_signup_in));
        // Registers facebookCallback with the shared LoginManager under this view model's own
        // callbackManager.
        LoginManager.getInstance().registerCallback(this.callbackManager, this.facebookCallback);
        // Starts disabled, and onFieldValidationChanged enables it once both fields validate.
        this.loginButton.disable();
    }

    /**
     * A field with no Validator counts as invalid, so the login button stays disabled until
     * validators are attached to both fields.
     */
    private boolean isFieldValid(EditTextItemViewModel field) {
        Validator validator = field.getValidator();
        if (validator != null) {
            return validator.validate();
        }
        return false;
    }

    private void onFacebookClick(View view) {
        getFacebookClickSignal().p(null);
    }

    private void onForgotPasswordClick(View view) {
        getForgotPasswordSignal().p(null);
    }

    private void onLoginClick(View view) {
        getLoginSignal().p(null);
    }

    /**
     * Each signal getter returns the same instance on every call; the first call creates it
     * through its factory.
     */
    public s<Void> getFacebookLoginSignal() {
        return (s) this.facebookLoginSignal.getValue();
    }

    public s<Void> getFacebookClickSignal() {
        return (s) this.facebookClickSignal.getValue();
    }

    public s<Void> getForgotPasswordSignal() {
        return (s) this.forgotPasswordSignal.getValue();
    }

    public s<Void> getLoginSignal() {
        return (s) this.loginSignal.getValue();
    }

    public final CallbackManager getCallbackManager() {
        return this.callbackManager;
    }

    public ButtonViewModel getLoginButton() {
        return this.loginButton;
    }

    public EditTextItemViewModel getEmailField() {
        return this.emailField;
    }

    public EditTextItemViewModel getPasswordField() {
        return this.passwordField;
    }

    public ButtonViewModel getForgotPasswordButton() {
        return this.forgotPasswordButton;
    }

    public boolean isSocialLoginEnabled() {
        return this.socialLoginEnabled;
    }

    public ButtonViewModel getFacebookButton() {
        return this.facebookButton;
    }

    public androidx.databinding.ObservableInt getProgressVisibility() {
        return this.progressVisibility;
    }

    /**
     * Uses 8, which is View.GONE. Unlike ForgotPasswordViewModel, this does not call notifyChange,
     * so setting the same value again sends no notification.
     */
    public void hideProgress() {
        this.progressVisibility.set(8);
    }

    public void showProgress() {
        this.progressVisibility.set(0);
    }

    /**
     * Throws UninitializedPropertyAccessException until the public loginRepository field is
     * assigned, in the same way a Kotlin lateinit property would.
     */
    public DashboardRepository getLoginRepository() {
        DashboardRepository dashboardRepository = this.loginRepository;
        if (dashboardRepository != null) {
            return dashboardRepository;
        }
        throw new UninitializedPropertyAccessException("lateinit property loginRepository has not been initialized");
    }

    public final LiveData<Resource<Boolean>> getFacebookLogin() {
        LiveData<Resource<Boolean>> liveData = this.facebookLogin;
        if (liveData != null) {
            return liveData;
        }
        throw new UninitializedPropertyAccessException("lateinit property facebookLogin has not been initialized");
    }

    public boolean isFormValid() {
        // Both fields are validated so that each one shows its own errors
        boolean emailValid = isFieldValid(getEmailField());
        boolean passwordValid = isFieldValid(getPasswordField());
        return emailValid && passwordValid;
    }

    public LiveData<Resource<Boolean>> requestLogin() {
        DashboardRepository loginRepository = getLoginRepository();
        // Both values are passed on as read, and nothing here checks validity, so a null email or
        // password goes into the Login unchanged.
        String str = (String) getEmailField().getField().get();
        String str2 = (String) getPasswordField().getField().get();
        return loginRepository.login(new LoginRequest(new Login(str, str2)));
    }

    public final void setFacebookLogin(LiveData<Resource<Boolean>> liveData) {
        this.facebookLogin = liveData;
    }

    public final void setLoginEnabled(boolean loginEnabled) {
        this.loginEnabled = loginEnabled;
    }

    @Override // be.evletor.mivb.mobile.viewmodel.signup.SignupListener
    public void onFieldValidationChanged(EditTextItemViewModel firstField, Boolean isValid) {
        // Both arguments are ignored. Any change revalidates both fields, so editing the email can
        // also surface password errors.
        if (isFormValid()) {
            getLoginButton().enable();
        } else {
            getLoginButton().disable();
        }
    }

    /** Bound reference to {@link #onLoginClick(View)}. */
    private static final class LoginClickCallback extends FunctionReferenceImpl implements Function1<View, Unit> {
        LoginClickCallback(LoginViewModel model) {
            super(1, model, LoginViewModel.class, "onLoginClick", "onLoginClick(Landroid/view/View;)V", 0);
        }

        /**
         * The receiver is the view model given to the constructor, so invoke calls onLoginClick on
         * that exact instance.
         */
        @Override
        public Unit invoke(View view) {
            ((LoginViewModel) receiver).onLoginClick(view);
            return Unit.INSTANCE;
        }
    }

    /** Bound reference to {@link #onFacebookClick(View)}. */
    private static final class FacebookClickCallback extends FunctionReferenceImpl implements Function1<View, Unit> {
        FacebookClickCallback(LoginViewModel model) {
            super(1, model, LoginViewModel.class, "onFacebookClick", "onFacebookClick(Landroid/view/View;)V", 0);
        }

        /**
         * The receiver is the view model given to the constructor, so the click fires that
         * instance's Facebook-click signal.
         */
        @Override
        public Unit invoke(View view) {
            ((LoginViewModel) receiver).onFacebookClick(view);
            return Unit.INSTANCE;
        }
    }

    /** Bound reference to {@link #onForgotPasswordClick(View)}. */
    private static final class ForgotPasswordClickCallback extends FunctionReferenceImpl
            implements Function1<View, Unit> {
        ForgotPasswordClickCallback(LoginViewModel model) {
            super(1, model, LoginViewModel.class, "onForgotPasswordClick",
                    "onForgotPasswordClick(Landroid/view/View;)V", 0);
        }

        /**
         * The receiver is the view model given to the constructor, so the click fires that
         * instance's forgot-password signal.
         */
        @Override
        public Unit invoke(View view) {
            ((LoginViewModel) receiver).onForgotPasswordClick(view);
            return Unit.INSTANCE;
        }
    }
}
