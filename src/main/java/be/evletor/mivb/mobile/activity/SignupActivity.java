/*
 * Runs a three-step sign-up flow in one activity. It swaps fragments in a single container and
 * updates the step dots, header and toolbar title through the shared SignUpViewModel. onCreate
 * binds the layout, builds the fragments, sets up Facebook login and subscribes to view model
 * events. Those events drive the flow: they move to the email step, start a login, open a birth
 * date picker or show snack bars. A successful login shows the last step and the success panel,
 * and a completed sign-up finishes with RESULT_OK. The view model is created lazily on first use
 * through the two provider lambdas.
 */
package be.evletor.mivb.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.databinding.SignupBinding;
import be.evletor.mivb.mobile.model.snackbar.SnackBarContent;
import be.evletor.mivb.mobile.ui.signup.SignupEmailFragment;
import be.evletor.mivb.mobile.ui.signup.SignupFirstFragment;
import be.evletor.mivb.mobile.ui.signup.SignupProfileFragment;
import be.evletor.mivb.mobile.util.DateParser;
import be.evletor.mivb.mobile.viewmodel.signup.SignUpViewModel;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class SignupActivity extends BaseAnalyticsActivity {
    private CallbackManager callbackManager;
    private SignupBinding binding;

    private FrameLayout fragmentContainer;

    /**
     * Holds the first, email and profile fragments in that order; the show*Step methods look them
     * up by the fixed indices 0, 1 and 2.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    public static final class IntentFactory {
        private IntentFactory() {
        }

        public final Intent create(Context context) {
            return new Intent(context, SignupActivity.class);
        }
    }


    /**
     * Needs fragmentContainer to be assigned first, since replaceFragment uses its id; only the
     * first fragment is shown now, and the other two wait in the list.
     */
    private void initFragments() {
        final SignupFirstFragment firstFragment = SignupFirstFragment.Companion.newInstance();
        final SignupEmailFragment emailFragment = SignupEmailFragment.Companion.newInstance();
        final SignupProfileFragment profileFragment = SignupProfileFragment.Companion.newInstance();

        this.fragments.add(firstFragment);
        this.fragments.add(emailFragment);
        this.fragments.add(profileFragment);

        replaceFragment(firstFragment);
    }

    @Override
    protected String getScreenName() {
        return "";
    }

    @Override
    protected HashMap<String, String> getAnalyticsParams() {
        return null;
    }

    /**
     * Reached by pressing back on the email step; it goes back to the first fragment, marks only
     * the first dot as selected and restores the sign-up header image.
     */
    private final void showFirstStep() {
        Fragment firstFragment = this.fragments.get(0);
        replaceFragment(firstFragment);
        showProfileStep();

        Drawable selectedDotDrawable = ContextCompat.getDrawable(this, R.drawable.tab_indicator_selected_dot);
        // Each drawable is applied only when ContextCompat finds it, so a missing resource leaves
        // that dot as it was.
        if (selectedDotDrawable != null)
            getViewModel().getFirstDotDrawable().c(selectedDotDrawable);
        selectedDotDrawable = ContextCompat.getDrawable(this, R.drawable.tab_indicator_default_dot);
        if (selectedDotDrawable != null)
            getViewModel().getSecondDotDrawable().c(selectedDotDrawable);
        Drawable defaultDotDrawable = ContextCompat.getDrawable(this, R.drawable.tab_indicator_default_dot);
        if (defaultDotDrawable != null)
            getViewModel().getThirdDotDrawable().c(defaultDotDrawable);

        Drawable headerDrawable = ContextCompat.getDrawable(this, R.drawable.img_signup_in);
        if (headerDrawable != null)
            getViewModel().setHeaderImage(headerDrawable);
    }

    private final void showProfileStep() {
        getViewModel().onProfileStepShown();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.x(getString(R.string.signup_profil_label_title));
        }
    }

    /**
     * Called from the next-step event; it marks the first two dots as selected to show progress,
     * then notifies the view model and retitles the toolbar through showEmailStep.
     */
    private final void showSecondStep() {
        Fragment secondFragment = this.fragments.get(1);
        replaceFragment(secondFragment);

        //Define background for 3 indicator points
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.tab_indicator_selected_dot);
        if (drawable != null)
            getViewModel().getFirstDotDrawable().c(drawable);
        drawable = ContextCompat.getDrawable(this, R.drawable.tab_indicator_selected_dot);
        if (drawable != null)
            getViewModel().getSecondDotDrawable().c(drawable);
        drawable = ContextCompat.getDrawable(this, R.drawable.tab_indicator_default_dot);
        if (drawable != null)
            getViewModel().getThirdDotDrawable().c(drawable);

        showEmailStep();
    }

    private final void showEmailStep() {
        getViewModel().onEmailStepShown();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.x(getString(R.string.signup_email_label_title));
        }
    }

    /**
     * Entered after a successful login in observeLoginState; when the view model holds no external
     * profile, the final step state is set with true and then false.
     */
    private final void showThirdStep() {
        Fragment thirdFragment = this.fragments.get(2);
        replaceFragment(thirdFragment);

        showSuccessPanel();
        getViewModel().onFinalStepShown();
        if (getViewModel().getExternalProfile() == null) {
            getViewModel().getFinalStepState().D(true);
            getViewModel().getFinalStepState().x(false);
        }
    }

    public final void showSnackBar(String message) {
        SnackBarContent snackBarContent =
                new SnackBarContent(message, 3000l);
        binding.snackBar.show(snackBarContent);
    }

    /**
     * Initializes callback manager used for Facebook login.
     */
    private final void initFacebook() {

        callbackManager = CallbackManager.Factory.create();
        try {
            LoginManager.getInstance().k();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view model receives the login results once onActivityResult forwards Facebook
        // responses to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, getViewModel());
    }

    /**
     * Anchors the top of the sign-up container to the bottom of the success panel.
     */
    private final void updateConstraints() {
        ConstraintLayout clLayout = binding.clLayout;
        ConstraintSet clSetHidden = new ConstraintSet();
        clSetHidden.g(clLayout);
        // The existing top anchor is removed first so the new link to the success panel does not
        // compete with it.
        clSetHidden.clear(binding.signUpContainer.getId(), 3);
        clSetHidden.connect(binding.signUpContainer.getId(), 3, binding.clSuccessPanel.getId(), 4);
        clSetHidden.c(clLayout);
    }

    /**
     * Observes the events and messages of the view model and updates the UI accordingly.
     */
    private void observeViewModel() {
        // Completion hands RESULT_OK back to the caller before closing.
        getViewModel().getSignupCompletedEvent().i(this, aVoid -> {
            setResult(RESULT_OK);
            finish();
        });
        getViewModel().getNextStepEvent().i(this, aVoid -> showSecondStep());

        // The login event and the retry event both start a new observation of the login request,
        // and each one adds another observer.
        getViewModel().getLoginEvent().i(this, aVoid -> observeLoginState());
        getViewModel().getFacebookLoginEvent().i(this, aVoid -> {
            ArrayList<String> facebookPermissions = new ArrayList<String>();
            facebookPermissions.add("public_profile");
            facebookPermissions.add("email");
            LoginManager.getInstance().j(this, facebookPermissions);

        });

        getViewModel().getBirthDatePickerEvent().i(this, aVoid -> {
            // roll changes only the year and keeps month and day, so a date in year N becomes the
            // same date in year N-13; the same calendar is later reused to hold the picked date.
            Calendar calendar = Calendar.getInstance();
            // The latest selectable date lies 13 years back
            calendar.roll(Calendar.YEAR, -13);

            CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
            constraintsBuilder.setValidator(DateValidatorPointBackward.before(calendar.getTimeInMillis()));

            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            // The picker opens on that latest allowed date.
            builder.setSelection(calendar.getTimeInMillis());
            builder.setCalendarConstraints(constraintsBuilder.build());
            final MaterialDatePicker<Long> picker = builder.build();

            picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                @Override
                public void onPositiveButtonClick(Long it) {
                    // The picker gives midnight UTC of the chosen day, and subtracting the local
                    // offset moves it to local midnight. For example, in a zone one hour ahead,
                    // 00:00 UTC minus 3,600,000 ms is 23:00 UTC of the day before, which is 00:00
                    // local, so the formatted text shows the day the user picked.
                    calendar.setTimeInMillis(it - TimeZone.getDefault().getOffset(it));
                    String birthDate = DateParser.getDisplayFormat(calendar.getTime());
                    getViewModel().setBirthDateText(birthDate);
                }
            });

            picker.O2(this.getSupportFragmentManager(), null);

        });
        getViewModel().getSnackBarMessage().i(this, message -> {
            showSnackBar(message);
        });

        getViewModel().getRetryLoginEvent().i(this, aVoid -> observeLoginState());
    }

    /**
     * Every step change goes through here, so each swap replaces whatever fragment sits in the
     * sign-up container.
     */
    private final void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().m();
        transaction.p(fragmentContainer.getId(), fragment);
        transaction.g(null);
        transaction.h();
    }


    /**
     * Observes the login request status while connected and moves on to the last step on success.
     */
    private void observeLoginState() {
        // Offline calls return at once, so the login is neither started nor observed until a later
        // event arrives while connected.
        if (!isConnected())
            return;
        getViewModel().login().i(this, resource -> {
            // Progress shows while loading and is hidden on success and on any other status;
            // errors go to a snack bar with a message the view model resolves from the error code
            // and text.
            switch (resource.status) {
                case LOADING:
                    getViewModel().getProgressVisibility().c(View.VISIBLE);
                    break;
                case SUCCESS:
                    // The view model gets the login data before showThirdStep checks
                    // getExternalProfile.
                    getViewModel().onLoginSuccess(resource.data);
                    showThirdStep();
                    getViewModel().getProgressVisibility().c(View.GONE);
                    break;
                default: {
                    getViewModel().getProgressVisibility().c(View.GONE);
                    showSnackBar(getViewModel().resolveErrorMessage(resource.getErrorCode(), resource.getMessage()));
                    break;
                }
            }
        });
    }

    /**
     * Re-anchors the container first, then shows the success panel and hides the header with
     * INVISIBLE, which keeps its space in the layout.
     */
    private final void showSuccessPanel() {
        updateConstraints();
        ViewGroup clSuccessPanel = binding.clSuccessPanel;
        clSuccessPanel.setVisibility(View.VISIBLE);
        ViewGroup clHeader = binding.clHeader;
        clHeader.setVisibility(View.INVISIBLE);
    }

    /**
     * The result may be null, which onBackPressed treats as no step on screen.
     */
    private Fragment currentFragment() {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        List<Fragment> fragments = supportFragmentManager.getFragments();
        return kotlin.r.g_2.j(fragments);
    }

    @Override
    protected void onConnectionChanged(boolean connected) {
        // Email checking follows connectivity, and only a visible first or email step is
        // revalidated so its state reflects the change.
        getViewModel().setEmailCheckEnabled(connected);
        Fragment fr = currentFragment();
        if (fr instanceof SignupFirstFragment) {
            getViewModel().validateNameStep();
        }
        if (fr instanceof SignupEmailFragment) {
            getViewModel().validateEmailStep();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager is created in onCreate through initFacebook, and forwarding here
        // delivers Facebook login results to the view model callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back on the first step closes sign-up, and back on the email step returns to the first.
        // Any other fragment, such as the third step, leaves the press without effect, and only an
        // empty container falls through to the default behaviour.
        Fragment fr = currentFragment();

        if (fr != null) {
            if (fr instanceof SignupFirstFragment) {
                finish();
            }
            if (fr instanceof SignupEmailFragment) {
                showFirstStep();
            }

        } else {
            super.onBackPressed();
        }
    }


    public static final IntentFactory Companion = new IntentFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        this.fragmentContainer = this.binding.signUpContainer;
        this.binding.setViewModel(getViewModel());
        initFragments();
        setupToolbar(this.binding.toolbar, getString(R.string.signup_profile_label_title), true);
        initFacebook();
        observeViewModel();

    }

    /**
     * Retrieves view model.
     *
     * @return the SignUpViewModel instance related to this activity.
     */
    private SignUpViewModel getViewModel() {
        // The first call comes from onCreate when the view model is bound to the layout; later
        // calls return the same instance.
        return (SignUpViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Built in the initializer below during construction, before onCreate, but the view model
     * itself is created only on the first getValue call.
     */
    private final Lazy viewModelLazy;

    {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        viewModelLazy = new ViewModelLazy(Reflection.b(SignUpViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
    }
}
