package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.p1_2;

import app.search.ui.SearchPlaceEntryPoint;

import be.evletor.mivb.mobile.email_validation.ui.EmailValidationFragment;
import be.evletor.mivb.mobile.itinerary.ui.searchplace.SearchPlaceFragment;
import be.evletor.mivb.mobile.signup.ui.SignupFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import hilt.ComponentManager;
import hilt.HiltContextWrapper;

import hilt.internal.GeneratedComponentManager;

import signup.ui.SignupEntryPoint;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Fixed at construction: 0 selects the email validation branch, 1 the signup branch, and any
     * other value the search place branch.
     */
    public final int variant;
    /**
     * Stays null until an inject helper runs. After that it is reused for the fragment's lifetime,
     * and t() returns it in place of the base context.
     */
    public HiltContextWrapper componentManager;
    /**
     * Guards only the creation of generatedComponentCache.
     */
    public final Object componentLock;
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a fully constructed
     * ComponentManager once another thread has published it.
     */
    public volatile ComponentManager generatedComponentCache;
    /**
     * The result of nc_2.a on the base context, taken when the wrapper is created. t() uses it to
     * return the wrapper even after the base context has become null.
     */
    public boolean injected;
    /**
     * Set once the entry point has been fetched. Both attach overrides check it, so whichever runs
     * first does the fetch and later calls skip it.
     */
    public boolean injectedFlag;

    /**
     * All three branches set identical initial state, so the argument matters only through
     * variant.
     */
    public HiltFragmentBase(int i) {
        this.variant = i;
        if (i == 1) {
            this.injected = false;
            this.componentLock = new Object();
            this.injectedFlag = false;
        } else if (i == 2) {
            this.injected = false;
            this.componentLock = new Object();
            this.injectedFlag = false;
        } else {
            this.injected = false;
            this.componentLock = new Object();
            this.injectedFlag = false;
        }
    }

    /**
     * The condition passes only when no wrapper exists yet or the wrapper's activity is the one
     * now being attached. vf_2.a receives it together with the message about a different Context.
     */
    @Override
    public final void I(Activity activity) {
        switch (this.variant) {
            case 0:
                this.I0 = true;
                vf_2.a(this.componentManager == null || ComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Creates the wrapper only if it is absent, so a repeated attach reuses the
                // existing one.
                injectEmailValidation();
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    EmailValidationEntryPoint emailValidationEntryPoint = (EmailValidationEntryPoint) generatedComponent();
                    EmailValidationFragment emailValidationFragment = (EmailValidationFragment) this;
                    // getClass() throws NullPointerException if the component is null. The cast on
                    // the line above throws ClassCastException if the variant does not match the
                    // actual subclass.
                    emailValidationEntryPoint.getClass();
                    break;
                }
                break;
            case 1:
                this.I0 = true;
                vf_2.a(this.componentManager == null || ComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectSignup();
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    SignupEntryPoint signupEntryPoint = (SignupEntryPoint) generatedComponent();
                    SignupFragment signupFragment = (SignupFragment) this;
                    signupEntryPoint.getClass();
                    break;
                }
                break;
            default:
                this.I0 = true;
                vf_2.a(this.componentManager == null || ComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectSearchPlace();
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    SearchPlaceEntryPoint searchPlaceEntryPoint = (SearchPlaceEntryPoint) generatedComponent();
                    SearchPlaceFragment searchPlaceFragment = (SearchPlaceFragment) this;
                    searchPlaceEntryPoint.getClass();
                    break;
                }
                break;
        }
    }

    /**
     * Calls the superclass first, then runs the same injection steps as I. Because injectedFlag is
     * shared, the entry point is fetched at most once across both overrides.
     */
    @Override
    public final void J(Context context) {
        switch (this.variant) {
            case 0:
                super.J(context);
                injectEmailValidation();
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    EmailValidationEntryPoint emailValidationEntryPoint = (EmailValidationEntryPoint) generatedComponent();
                    EmailValidationFragment emailValidationFragment = (EmailValidationFragment) this;
                    emailValidationEntryPoint.getClass();
                    break;
                }
                break;
            case 1:
                super.J(context);
                injectSignup();
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    SignupEntryPoint signupEntryPoint = (SignupEntryPoint) generatedComponent();
                    SignupFragment signupFragment = (SignupFragment) this;
                    signupEntryPoint.getClass();
                    break;
                }
                break;
            default:
                super.J(context);
                injectSearchPlace();
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    SearchPlaceEntryPoint searchPlaceEntryPoint = (SearchPlaceEntryPoint) generatedComponent();
                    SearchPlaceFragment searchPlaceFragment = (SearchPlaceFragment) this;
                    searchPlaceEntryPoint.getClass();
                    break;
                }
                break;
        }
    }

    /**
     * Cloning the inflater with a HiltContextWrapper bound to this fragment means views it
     * inflates see the wrapper context instead of the plain one.
     */
    @Override
    public final LayoutInflater P(Bundle bundle) {
        switch (this.variant) {
            case 0:
                LayoutInflater inflater = super.P(bundle);
                return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
            case 1:
                LayoutInflater inflater2 = super.P(bundle);
                return inflater2.cloneInContext(new HiltContextWrapper(inflater2, this));
            default:
                LayoutInflater inflater3 = super.P(bundle);
                return inflater3.cloneInContext(new HiltContextWrapper(inflater3, this));
        }
    }

    /**
     * Double-checked locking: if two threads both see null, only the first to take componentLock
     * creates the manager. The second finds it set inside the lock, so exactly one
     * ComponentManager is ever built.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                if (this.generatedComponentCache == null) {
                    synchronized (this.componentLock) {
                        if (this.generatedComponentCache == null) {
                            this.generatedComponentCache = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponentCache.generatedComponent();
            case 1:
                if (this.generatedComponentCache == null) {
                    synchronized (this.componentLock) {
                        if (this.generatedComponentCache == null) {
                            this.generatedComponentCache = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponentCache.generatedComponent();
            default:
                if (this.generatedComponentCache == null) {
                    synchronized (this.componentLock) {
                        if (this.generatedComponentCache == null) {
                            this.generatedComponentCache = new ComponentManager(this);
                        }
                    }
                }
                return this.generatedComponentCache.generatedComponent();
        }
    }

    /**
     * In every variant, passes the superclass result through od_2.a together with this fragment.
     */
    @Override
    public final p1_2 h() {
        switch (this.variant) {
            case 0:
                return od_2.a(this, super.h());
            case 1:
                return od_2.a(this, super.h());
            default:
                return od_2.a(this, super.h());
        }
    }

    /**
     * Creates the wrapper from the superclass context only when none exists, and computes injected
     * once from that same context. The two helpers below do exactly the same.
     */
    public void injectEmailValidation() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.t(), this);
            this.injected = nc_2.a(super.t());
        }
    }

    public void injectSearchPlace() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.t(), this);
            this.injected = nc_2.a(super.t());
        }
    }

    public void injectSignup() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.t(), this);
            this.injected = nc_2.a(super.t());
        }
    }

    /**
     * Returns null only when the superclass context is null and injected is false, for example
     * before the first attach. Otherwise it makes sure the wrapper exists and returns it.
     */
    @Override
    public final Context t() {
        switch (this.variant) {
            case 0:
                if (super.t() == null && !this.injected) {
                    return null;
                }
                injectEmailValidation();
                return this.componentManager;
            case 1:
                if (super.t() == null && !this.injected) {
                    return null;
                }
                injectSignup();
                return this.componentManager;
            default:
                if (super.t() == null && !this.injected) {
                    return null;
                }
                injectSearchPlace();
                return this.componentManager;
        }
    }
}
