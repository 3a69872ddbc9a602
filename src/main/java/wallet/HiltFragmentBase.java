package wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.wallet.WalletDashboardFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.TrackedFragment;

import components.GeneratedComponentManager;

import injection.ComponentManager;
import injection.HiltContextWrapper;

import toolbar.AppBarConfiguration;

/**
 * Wraps the fragment context for Hilt and runs one-time setup on attach. Both onAttach overloads
 * cast this to WalletDashboardFragment, so any other subclass fails on attach.
 */
public abstract class HiltFragmentBase extends TrackedFragment implements GeneratedComponentManager {

    public HiltContextWrapper componentManager;
    public boolean contextAvailable;
    public volatile ComponentManager componentHolder;
    public final Object lock;
    public boolean injected;

    public HiltFragmentBase() {
        this.contextAvailable = false;
        this.lock = new Object();
        this.injected = false;
    }

    /**
     * The wrapper is built once, from the first host context seen, and is reused afterwards.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.getContext(), this);
            this.contextAvailable = nc_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null unless contextAvailable was set, in which case
        // the existing wrapper is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final p1_2 getDefaultViewModelProviderFactory() {
        return od_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so views inflated here resolve through the fragment's Hilt
        // context.
        return layoutInflater.cloneInContext(new HiltContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentHolder is volatile so other threads see a fully built
        // manager.
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new ComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // The injected flag limits setup to one run even when both onAttach overloads are called.
        if (this.injected) {
            return;
        }
        // Injection runs only once per fragment instance
        this.injected = true;
        ((WalletInjector) generatedComponent()).getClass();
        WalletDashboardFragment walletDashboardFragment = (WalletDashboardFragment) this;
        // These five destinations are top-level for the app bar, so it shows no Up button on them.
        walletDashboardFragment.appBarConfiguration = new AppBarConfiguration.Builder(R.id.dashboardFragment, R.id.linesFragment, R.id.stopsFragment, R.id.walletDashboardFragment, R.id.settingsFragment).build();
    }

    @Override
    public final void onAttach(Activity activity) {
        this.I0 = true;
        HiltContextWrapper hiltContextWrapper = this.componentManager;
        // Passes on first attach or when the wrapper's activity is this one. The message marks a
        // reattachment to a different activity.
        vf_2.a(hiltContextWrapper == null || ComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((WalletInjector) generatedComponent()).getClass();
        WalletDashboardFragment walletDashboardFragment = (WalletDashboardFragment) this;
        walletDashboardFragment.appBarConfiguration = new AppBarConfiguration.Builder(R.id.dashboardFragment, R.id.linesFragment, R.id.stopsFragment, R.id.walletDashboardFragment, R.id.settingsFragment).build();
    }
}
