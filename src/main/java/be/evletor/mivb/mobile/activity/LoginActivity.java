/*
 * Runs the sign-in screen. onCreate binds the layout to a LoginViewModel taken from this
 * activity's ViewModelStore, gives each form field a Validator built from its input binding, and
 * then subscribes to the view model's signals. A login signal validates the form, calls login()
 * and follows the returned LiveData through loading, success and failure. Success opens
 * MainNavActivity and finishes this screen; failures show a snackbar. The Facebook path starts
 * from a click signal and ends when the Facebook login result reports true, while onActivityResult
 * forwards each result to the view model's callback manager.
 */
package be.evletor.mivb.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.databinding.ActivityLoginBinding;
import be.evletor.mivb.mobile.databinding.ButtonBinding;
import be.evletor.mivb.mobile.databinding.EditTextBinding;
import be.evletor.mivb.mobile.databinding.ForgotPasswordButtonBinding;
import be.evletor.mivb.mobile.model.snackbar.SnackBarContent;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.service.ResourceStatus;
import be.evletor.mivb.mobile.util.InsetsHelper;
import be.evletor.mivb.mobile.view.SnackBarView;
import be.evletor.mivb.mobile.viewmodel.EditTextItemViewModel;
import be.evletor.mivb.mobile.viewmodel.login.LoginViewModel;

import br.com.quabenix.support.validation.Validator;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class LoginActivity extends BaseActivity2 {
    /**
     * Resolved on the first getValue(), not at construction. ViewModelLazy then asks the two
     * producers for this activity's ViewModelStore and default factory, so every later call
     * returns the same LoginViewModel, and it outlives a configuration change. The first access
     * happens in onCreate, once the activity is attached.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new ViewModelStoreProducer(this),
            new ViewModelFactory(this));
    /**
     * Assigned in onCreate. showSnackBar reads it without a null check, so no message can be shown
     * before onCreate has run.
     */
    public ActivityLoginBinding binding;
    public static final LoginActivity.Companion Companion = new LoginActivity.Companion(null);

    /**
     * The toolbar is installed as the support action bar first, because both getSupportActionBar
     * lookups below depend on it. Each follow-up call is skipped when no action bar is present.
     */
    public final void setupToolbar(Toolbar toolbar, CharSequence title) {
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.x(title);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.s(true);
        }

    }

    private final void showSnackBar(String message) {
        ActivityLoginBinding binding = this.binding;
        SnackBarContent content = new SnackBarContent(message, 5000L);
        SnackBarView.showIn(this, binding.snackBarContainer, content, this.getSnackBarInset());
    }

    /**
     * Uses the device's bottom inset from InsetsHelper only when social login is enabled, and 0
     * otherwise. showSnackBar passes this value to SnackBarView.showIn.
     */
    private final int getSnackBarInset() {
        return this.getViewModel().isSocialLoginEnabled() ? InsetsHelper.Companion.getBottomInset(this) : 0;
    }

    /**
     * Inverts the flag. While loading is true the view model's login is disabled, and it is
     * enabled again when loading turns false.
     */
    @Override
    protected void setLoading(boolean loading) {
        this.getViewModel().setLoginEnabled(!loading);
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel)this.viewModel.getValue();
    }

    /**
     * Subscribes to four view model signals with this activity as lifecycle owner, so every
     * observer stops with the activity. It is called once from onCreate. A second call would add
     * another observer to each signal.
     */
    private final void observeViewModel() {
        this.getViewModel().getFacebookLoginSignal().observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                // Each signal replaces any earlier observer on the Facebook login result. Only a non-null
                // true moves on to the main screen. False or null leaves this screen as it is.
                LoginActivity.viewModelOf(LoginActivity.this).getFacebookLogin().removeObservers(LoginActivity.this);
                LoginActivity.viewModelOf(LoginActivity.this).getFacebookLogin().observe(LoginActivity.this, new Observer<Resource<Boolean>>() {
                    @Override
                    public final void onChanged(Resource<Boolean> result) {
                        // Only data is read here, not status, so a resource whose data is still
                        // null is ignored.
                        Boolean success = result.data;
                        if (success != null) {
                            if (success) {
                                LoginActivity.this.startActivity(MainNavActivity.newIntent(LoginActivity.this));
                                LoginActivity.this.finish();
                            }
                        }

                    }
                });
            }
        });
        this.getViewModel().getFacebookClickSignal().observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                com.facebook.login.n.e().j(LoginActivity.this, kotlin.r.g_2.d(new String[]{"public_profile", "email"}));
            }
        });
        this.getViewModel().getForgotPasswordSignal().observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                // Started for a result so that onActivityResult can react when this screen returns
                // under request code 1242.
                LoginActivity.this.startActivityForResult(ForgotPasswordActivity.Companion.createStartIntent(LoginActivity.this), 1242);
            }
        });
        this.getViewModel().getLoginSignal().observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                // login() runs only after the form is checked. With an invalid form no request is
                // sent.
                if (LoginActivity.viewModelOf(LoginActivity.this).validateForm()) {
                    // Each valid login signal observes whatever LiveData login() returns. The
                    // observer removes itself once a final status arrives, so repeated taps don't
                    // leave observers behind on finished requests.
                    final LiveData<Resource<Boolean>> loginResult = LoginActivity.viewModelOf(LoginActivity.this).login();
                    loginResult.observe(LoginActivity.this, new Observer<Resource<Boolean>>() {
                        @Override
                        public final void onChanged(Resource<Boolean> result) {
                            ResourceStatus status = result.status;
                            switch (status) {
                                case ERROR:
                                case FAILURE:
                                    LoginActivity.viewModelOf(LoginActivity.this).hideLoading();
                                    // With social login enabled, every error or failure shows the
                                    // internet error text, whatever the response code. Otherwise
                                    // the code chooses the text. Example: social login off and
                                    // FAILURE with code 500 gives general_error_label_description,
                                    // while code 400 gives login_failed_label_description.
                                    if (LoginActivity.viewModelOf(LoginActivity.this).isSocialLoginEnabled()) {
                                        String errorMessage = LoginActivity.this.getString(R.string.general_error_internet);
                                        LoginActivity.showMessage(LoginActivity.this, errorMessage);
                                    } else {
                                        // a 400 response means the credentials were rejected
                                        if (result.getCode() == 400) {
                                            String errorMessage = LoginActivity.this.getString(R.string.login_failed_label_description);
                                            LoginActivity.showMessage(LoginActivity.this, errorMessage);
                                        } else {
                                            String errorMessage = LoginActivity.this.getString(R.string.general_error_label_description);
                                            LoginActivity.showMessage(LoginActivity.this, errorMessage);
                                        }
                                    }
                                    // Detaching after a final status stops this observer from
                                    // reacting to later values of the same LiveData.
                                    loginResult.removeObservers(LoginActivity.this);
                                    break;
                                case SUCCESS: {
                                    LoginActivity.viewModelOf(LoginActivity.this).hideLoading();
                                    Boolean success = result.data;
                                    // A SUCCESS with null data only hides loading and shows
                                    // nothing. False shows the general error text.
                                    if (success != null) {
                                        if (success) {
                                            LoginActivity.this.startActivity(MainNavActivity.newIntent(LoginActivity.this));
                                            LoginActivity.this.finish();
                                        } else {
                                            String errorMessage = LoginActivity.this.getString(R.string.general_error_label_description);
                                            LoginActivity.showMessage(LoginActivity.this, errorMessage);
                                        }
                                    }
                                    loginResult.removeObservers(LoginActivity.this);
                                    break;
                                }
                                // LOADING keeps the observer attached, so the later final status
                                // still arrives.
                                case LOADING:
                                    LoginActivity.viewModelOf(LoginActivity.this).showLoading();
                                    break;
                                // Any other status is ignored and the observer stays attached.
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback manager receives every result before super and before the request-code
        // check, so results of the Facebook login flow reach it whatever their request code.
        this.getViewModel().getCallbackManager().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // 1242 is the request code of the forgot-password screen
        if (requestCode == 1242 && resultCode == -1) {
            // Reached only when the forgot-password screen ended with Activity.RESULT_OK (-1). A
            // cancelled screen (0) shows nothing.
            String errorMessage = this.getString(R.string.login_password_reset_email_sent);
            this.showSnackBar(errorMessage);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and cast before anything below reads binding.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        this.binding = (ActivityLoginBinding)contentBinding;
        this.binding.setLoginViewModel(this.getViewModel());
        ButtonBinding facebookButton = this.binding.btnFacebook;
        facebookButton.setButtonViewModel(this.getViewModel().getFacebookButton());
        ForgotPasswordButtonBinding forgotPasswordButton = this.binding.btnForgotPassword;
        forgotPasswordButton.setUnderlinedButtonViewModel(this.getViewModel().getForgotPasswordButton());
        // setPaintFlags below adds to the button's flag set, so any flags it had before are
        // kept.
        Button underlinedButton = this.binding.btnForgotPassword.underlinedButton;
        // 8 is the underline paint flag
        underlinedButton.setPaintFlags(underlinedButton.getPaintFlags() | 8);
        ButtonBinding loginButton = this.binding.btnLogin;
        loginButton.setButtonViewModel(this.getViewModel().getLoginButton());
        EditTextItemViewModel emailField = this.getViewModel().getEmailField();
        EditTextBinding emailInput = this.binding.etEmail;
        // Each field view model gets a Validator that wraps its own input binding, and only
        // afterwards is that view model bound to the same input. The password field follows the
        // same order.
        emailField.setValidator(new Validator(emailInput));
        emailInput = this.binding.etEmail;
        emailInput.setEditTextViewModel(this.getViewModel().getEmailField());
        EditTextItemViewModel passwordField = this.getViewModel().getPasswordField();
        EditTextBinding passwordInput = this.binding.etPassword;
        passwordField.setValidator(new Validator(passwordInput));
        passwordInput = this.binding.etPassword;
        passwordInput.setEditTextViewModel(this.getViewModel().getPasswordField());
        Toolbar toolbar = this.binding.toolbar;
        this.setupToolbar(toolbar, this.getString(R.string.login_title));
        // Observers are attached last, after the binding, validators and toolbar are in place.
        this.observeViewModel();
    }

    @Override
    protected String getScreenName() {
        // Fixed screen name handed to BaseActivity2. getExtraParams returns null alongside it.
        return "onboarding_signin";
    }

    @Override
    protected HashMap<String, String> getExtraParams() {
        return null;
    }

    /**
     * Static accessors that let the anonymous observers above reach the private getViewModel and
     * showSnackBar of the enclosing activity.
     */
    public static final LoginViewModel viewModelOf(LoginActivity activity) {
        return activity.getViewModel();
    }

    public static final void showMessage(LoginActivity activity, String message) {
        activity.showSnackBar(message);
    }

    /**
     * Holds the createIntent factory. The public constructor that takes a DefaultConstructorMarker
     * only delegates to the private one, and the static Companion field calls it with null.
     */
    public static final class Companion {
        public final Intent createIntent(Context context) {
            // An explicit intent with no extras. Nothing is read from the intent in onCreate.
            return new Intent(context, LoginActivity.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
