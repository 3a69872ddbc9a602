/*
 * Hilt base for the wallet dashboard fragment. It wraps the host context so injected code and
 * inflated views see the fragment's component, and creates the component manager lazily. On first
 * attach it injects and builds the app bar configuration. Either onAttach overload may run first,
 * and the injected flag lets only the first one do this work. getContext returns the wrapper,
 * which ensureComponentContext builds on demand.
 */
package wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.wallet.WalletDashboardFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.TrackedFragment;

import dagger.hilt.internal.GeneratedComponentManager;


import androidx.navigation.ui.AppBarConfiguration;

public abstract class HiltFragmentBase extends TrackedFragment implements GeneratedComponentManager<Object> {

    /**
     * ensureComponentContext creates this once from the host context, and it is kept afterwards.
     * onAttach(Activity) checks that a later attach is to the same activity.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public HiltFragmentBase() {
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper only on the first call. The fix flag is read from that same host context
     * at that moment and is not refreshed later.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null unless disableGetContextFix was set, in which case
        // the existing wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment factory, so view models created here can
        // receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a Hilt-wrapped context, so views inflated through it resolve against
        // this fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile so other threads see a fully built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        // Injection runs only once per fragment instance
        this.injected = true;
        ((WalletInjector) generatedComponent()).getClass();
        // This cast requires the concrete class to be WalletDashboardFragment, or attach fails
        // with ClassCastException. The five destinations listed become top-level, so the app bar
        // shows no Up button on them.
        WalletDashboardFragment walletDashboardFragment = (WalletDashboardFragment) this;
        walletDashboardFragment.appBarConfiguration = new AppBarConfiguration.Builder(R.id.dashboardFragment, R.id.linesFragment, R.id.stopsFragment, R.id.walletDashboardFragment, R.id.settingsFragment).build();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.componentContext;
        // A null wrapper on first attach passes this check. A fragment attached again to a
        // different activity fails here with IllegalStateException, because the existing wrapper
        // still points at the first activity.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((WalletInjector) generatedComponent()).getClass();
        WalletDashboardFragment walletDashboardFragment = (WalletDashboardFragment) this;
        walletDashboardFragment.appBarConfiguration = new AppBarConfiguration.Builder(R.id.dashboardFragment, R.id.linesFragment, R.id.stopsFragment, R.id.walletDashboardFragment, R.id.settingsFragment).build();
    }
}
