/*
 * Runs a paged onboarding flow. onCreate inflates the layout, reads two boolean intent extras,
 * builds the pager adapter and then subscribes to three view-model streams. The view model listens
 * to the pager's page changes. Its selected-page stream drives the indicator dots and the skip
 * button, its ignore stream jumps to page 3 or leaves, and its finish stream leaves unless the
 * account page was requested. Leaving means starting MainNavActivity and finishing; login and
 * signup are launched for a result, and an OK result also leaves. Both flags are read once in
 * onCreate before setupViewPager and the observers, which depend on them.
 */
package be.evletor.mivb.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.ViewPager;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.adapter.onboarding.OnBoardingAdapter;
import be.evletor.mivb.mobile.databinding.OnBoardingBinding;
import be.evletor.mivb.mobile.ui.dialog.DialogListeners;
import be.evletor.mivb.mobile.ui.dialog.NavigationCallbacks;
import be.evletor.mivb.mobile.viewmodel.onboarding.OnBoardingViewModel;

import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OnBoardingActivity extends BaseActivity1 implements DialogListeners.Listener, NavigationCallbacks.Callback {
    /**
     * Resolved on the first getViewModel call from this activity's ViewModelStore and default
     * factory, so the same view model instance is returned across configuration changes.
     */
    private final Lazy viewModelLazy;
    private OnBoardingBinding binding;
    /**
     * Set from the REQUEST_ACCOUNT_PAGE extra. When true, onStart jumps to page 3, the finish
     * event is ignored and back press always falls through to the default behaviour.
     */
    private boolean requestAccountPage;
    /**
     * Set from the REQUEST_PRESENTATION_FUNCTIONALITY extra. It is passed to the adapter and makes
     * the ignore event open the main screen instead of jumping to page 3.
     */
    private boolean requestPresentation;
    /**
     * Built in setupViewPager; selectPage reads its page count to restyle every indicator tab, and
     * throws if it has not been built yet.
     */
    public OnBoardingAdapter onBoardingAdapter;

    @Override
    protected void setLoading(boolean loading) {
    }

    public OnBoardingActivity() {
        // Both suppliers run only when the lazy value is first read, so the ViewModelStore is not
        // requested while the activity is still being constructed.
        viewModelLazy = new ViewModelLazy<OnBoardingViewModel>(Reflection.getOrCreateKotlinClass(OnBoardingViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                return getViewModelStore();
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                return getDefaultViewModelProviderFactory();
            }
        });
    }

    private final OnBoardingViewModel getViewModel() {
        return (OnBoardingViewModel) viewModelLazy.getValue();
    }

    /**
     * Subscribes to the finish event; the activity stays open when it was started for the account
     * page, so that flow ends only through a dialog choice or an activity result.
     */
    private final void observeFinish() {
        getViewModel().getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(Void unused) {
                if (!OnBoardingActivity.this.requestAccountPage) {
                    OnBoardingActivity.this.openMainNav();
                }
            }
        });
    }

    public final void observeViewModel() {
        observeIgnore();
        observeNavigation();
        observeFinish();
    }

    /**
     * Reacts to the ignore event. Without the presentation flag it jumps to page 3; with it,
     * onboarding is left at once.
     */
    private final void observeNavigation() {
        getViewModel().getIgnoreEvent().observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(Void unused) {
                if (!OnBoardingActivity.this.requestPresentation) {
                    OnBoardingBinding onBoardingBinding = OnBoardingActivity.this.binding;
                    if (onBoardingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Animated jump to index 3, the index the selected-page observer treats as the
                    // account page.
                    onBoardingBinding.viewPager.setCurrentItem(3, true);
                } else {
                    OnBoardingActivity.this.openMainNav();
                }
            }
        });
    }

    /**
     * Reacts to selected-page changes. On page 3 it hides the ignore button and reports to the
     * view model that the account page was shown; on any other page it shows the button. In both
     * cases it then restyles the indicator through selectPage.
     */
    private final void observeIgnore() {
        getViewModel().getSelectedPage().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer integer) {
                // Boxed comparison against the value 3; the Integer is unboxed again when passed
                // to selectPage.
                if (integer.equals(3)) {
                    OnBoardingBinding onBoardingBinding = OnBoardingActivity.this.binding;
                    if (onBoardingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Button button = onBoardingBinding.ignoreButton;
                    // 8 is View.GONE; the 0 in the other branch is View.VISIBLE.
                    button.setVisibility(8);
                    OnBoardingActivity.this.getViewModel().onAccountPageShown();
                } else {
                    OnBoardingBinding onBoardingBinding = OnBoardingActivity.this.binding;
                    if (onBoardingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Button button = onBoardingBinding.ignoreButton;
                    button.setVisibility(0);
                }
                OnBoardingActivity onBoardingActivity = OnBoardingActivity.this;
                onBoardingActivity.selectPage(integer);
            }
        });
    }

    /**
     * finish() removes onboarding from the back stack, so back from the main screen does not
     * return here.
     */
    public final void openMainNav() {
        startActivity(new Intent(this, MainNavActivity.class));
        finish();
    }

    /**
     * Each read of binding or onBoardingAdapter is null-checked and throws Kotlin's
     * UninitializedPropertyAccessException when the field is unset, so this must run after
     * onCreate assigns binding.
     */
    private final void setupViewPager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // requestPresentation must already hold the intent value here, which is why onCreate reads
        // the extras before calling this method.
        this.onBoardingAdapter = new OnBoardingAdapter(supportFragmentManager, 0, this.requestPresentation);
        OnBoardingBinding onBoardingBinding = this.binding;
        if (onBoardingBinding != null) {
            ViewPager viewPager = onBoardingBinding.viewPager;
            OnBoardingAdapter onBoardingAdapter2 = this.onBoardingAdapter;
            if (onBoardingAdapter2 != null) {
                viewPager.setAdapter(onBoardingAdapter2);
                OnBoardingBinding onBoardingBinding2 = this.binding;
                if (onBoardingBinding2 != null) {
                    // The view model itself is registered as the page-change listener, so it
                    // receives the pager's swipe and page-selection callbacks.
                    onBoardingBinding2.viewPager.addOnPageChangeListener(getViewModel());
                    OnBoardingBinding onBoardingBinding3 = this.binding;
                    if (onBoardingBinding3 != null) {
                        TabLayout tabLayout = onBoardingBinding3.tlIndicator;
                        OnBoardingBinding onBoardingBinding4 = this.binding;
                        if (onBoardingBinding4 != null) {
                            // Creates one tab per adapter page; selectPage later replaces their
                            // icons by index.
                            tabLayout.setupWithViewPager(onBoardingBinding4.viewPager);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onBoardingAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Marks onboarding as shown right after dispatching the choice, before any login or signup
     * result comes back.
     */
    @Override
    public void onDialogChoice(DialogFragment dialog, int i) {
        openDestination(i);
        getViewModel().getPreferences().setOnBoardingShown(true);
    }

    @Override
    public void onBackPressed() {
        // On page 0, or when started for the account page, the default back behaviour runs. For
        // page 2 the pager moves to page 1, then to 0, and the next press runs the default back
        // behaviour.
        if (getViewModel().getCurrentPage() != 0 && !this.requestAccountPage) {
            if (getViewModel().getCurrentPage() > 0 && !this.requestAccountPage) {
                OnBoardingBinding onBoardingBinding = this.binding;
                if (onBoardingBinding != null) {
                    ViewPager viewPager = onBoardingBinding.viewPager;
                    viewPager.setCurrentItem(getViewModel().getCurrentPage() - 1);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates activity_onboarding, sets it as the content view and returns its generated
        // binding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);
        OnBoardingBinding onBoardingBinding = (OnBoardingBinding) viewDataBinding;
        this.binding = onBoardingBinding;
        if (onBoardingBinding != null) {
            // A lifecycle owner lets LiveData expressions in the layout update while the activity
            // is active.
            onBoardingBinding.setLifecycleOwner(this);
            OnBoardingBinding onBoardingBinding2 = this.binding;
            if (onBoardingBinding2 != null) {
                onBoardingBinding2.setViewModel(getViewModel());
                // Both extras default to false when the caller did not supply them.
                this.requestAccountPage = getIntent().getBooleanExtra("REQUEST_ACCOUNT_PAGE", false);
                this.requestPresentation = getIntent().getBooleanExtra("REQUEST_PRESENTATION_FUNCTIONALITY", false);
                // The adapter must exist before the observers run, because the selected-page
                // observer calls selectPage, which needs it.
                setupViewPager();
                observeViewModel();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so with the account flag the pager moves
        // back to page 3 each time.
        if (this.requestAccountPage) {
            OnBoardingBinding onBoardingBinding = this.binding;
            if (onBoardingBinding != null) {
                onBoardingBinding.viewPager.setCurrentItem(3, true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Maps a dialog choice: 0 starts login for a result with request code 1, 1 opens the main
     * screen and finishes, 2 starts signup for a result with request code 1, and any other value
     * does nothing.
     */
    @Override
    public void openDestination(int i) {
        if (i == 0) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
        } else if (i != 1) {
            if (i == 2) {
                startActivityForResult(new Intent(this, SignupActivity.class), 1);
            }
        } else {
            startActivity(new Intent(this, MainNavActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only the result code is checked. -1 is Activity.RESULT_OK, so a successful login or
        // signup both lead to the main screen, and cancelled results keep onboarding open.
        if (i2 == -1) {
            openMainNav();
        }
    }

    /**
     * Example: with four pages and i = 3, tab 3 gets the selected dot, tabs 0 to 2 get the default
     * dot, and the tint switches to the account selector. With i = 1, tab 1 is selected and the
     * default selector is kept.
     */
    private final void selectPage(int i) {
        OnBoardingAdapter onBoardingAdapter2 = this.onBoardingAdapter;
        if (onBoardingAdapter2 != null) {
            int count = onBoardingAdapter2.getCount();
            for (int i2 = 0; i2 < count; i2++) {
                OnBoardingBinding onBoardingBinding = this.binding;
                if (onBoardingBinding != null) {
                    TabLayout.Tab tab = onBoardingBinding.tlIndicator.getTabAt(i2);
                    // getTabAt returns null when fewer tabs exist than adapter pages; such indices
                    // are skipped.
                    if (tab != null) {
                        tab.setIcon(i == i2 ? ContextCompat.getDrawable(this, R.drawable.selected_dot_onboarding) : ContextCompat.getDrawable(this, R.drawable.dot_default_onboarding));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            if (i < 3) {
                OnBoardingBinding onBoardingBinding2 = this.binding;
                if (onBoardingBinding2 != null) {
                    TabLayout tabLayout = onBoardingBinding2.tlIndicator;
                    tabLayout.setTabIconTint(ContextCompat.getColorStateList(this, R.color.onboarding_default_selector));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            OnBoardingBinding onBoardingBinding3 = this.binding;
            if (onBoardingBinding3 != null) {
                TabLayout tabLayout2 = onBoardingBinding3.tlIndicator;
                tabLayout2.setTabIconTint(ContextCompat.getColorStateList(this, R.color.onboarding_account_selector));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onBoardingAdapter");
        throw null;
    }
}
