package dashboard.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import app.core.common.BaseFragment;

import be.evletor.mivb.mobile.dashboard.presentation.DashboardFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import components.GeneratedComponentManager;

import hilt.ComponentManager;
import hilt.HiltContextWrapper;

/**
 * Base for the dashboard fragment. It wraps its context and inflater in HiltContextWrapper and
 * builds a single ComponentManager lazily.
 */
public abstract class DashboardFragmentBase extends BaseFragment implements GeneratedComponentManager {

    public HiltContextWrapper componentManager;

    public volatile ComponentManager componentHolder;

    public boolean disableGetContext = false;

    public final Object componentLock = new Object();

    /**
     * Shared by both attach overrides, so the injection block runs at most once per instance,
     * whichever override is called first.
     */
    public boolean injected = false;

    @Override
    public final void I(final Activity activity) {
        I0 = true;
        HiltContextWrapper hiltContextWrapper = componentManager;
        // The condition holds only when no wrapper exists yet or the wrapper's activity is the one
        // now given.
        vf_2.a(hiltContextWrapper == null || ComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            // Set before generatedComponent is called, so if that call throws, the block is not
            // tried again on the other attach path.
            injected = true;
            // only the injector cast and its null check remain of the injection
            DashboardFragmentInjector injector = (DashboardFragmentInjector) generatedComponent();
            DashboardFragment fragment = (DashboardFragment) DashboardFragmentBase.this;
            injector.getClass();
        }
    }

    @Override
    public final void J(final Context context) {
        super.J(context);
        ensureComponentManager();
        // Same once-only injection as the Activity overload; whichever runs first sets injected.
        if (!injected) {
            injected = true;
            DashboardFragmentInjector injector = (DashboardFragmentInjector) generatedComponent();
            DashboardFragment fragment = (DashboardFragment) DashboardFragmentBase.this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater P(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.P(savedInstanceState);
        // Views inflated from here see a context wrapped around this fragment; cloning leaves the
        // original inflater unchanged.
        return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes the second read see a fully built
        // ComponentManager, and the lock means only one is ever created.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final p1_2 h() {
        return od_2.a(this, super.h());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Built once from the base context; later calls keep this first wrapper even if the
            // base context changes.
            Context context = super.t();
            componentManager = new HiltContextWrapper(context, this);
            disableGetContext = nc_2.a(super.t());
        }
    }

    @Override
    public final Context t() {
        // Returns null only when the base context is null and disableGetContext is false;
        // otherwise it returns the wrapper, creating it if needed.
        if (super.t() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }
}
