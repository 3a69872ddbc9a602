/*
 * Gives a panel fragment a Hilt component and a context wrapper that the component manager builds
 * from the fragment's base context. injectIfNeeded builds the wrapper lazily, the first time a
 * context or an attach needs it. getContext and the layout inflater then hand out that wrapper
 * instead of the base context. The component manager is created once under componentLock and
 * reached through generatedComponent. Both onAttach overloads call generatedComponent on the first
 * attach, guarded by the injected flag.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.common.TrackedFragment;

import be.evletor.mivb.mobile.dashboard.DefaultPanelFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltPanelFragment extends TrackedFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Read once when the wrapper is built; when true, getContext returns the wrapper even while
     * the base context is null.
     */
    public boolean disableGetContextFix = false;
    public final Object componentLock = new Object();
    /**
     * Set on the first attach through either overload, so the component lookup runs once per
     * fragment instance.
     */
    public boolean injected = false;

    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            Context superContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner check stops two racing
        // threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fix is on, for example before
        // attach; otherwise the wrapper is built if needed and returned.
        if (!(super.getContext() != null || this.disableGetContextFix)) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A wrapper built for another activity means a re-attach to a new activity, so checkState
        // fails; on the first attach the wrapper is still null and the check passes.
        if (hiltContextWrapper != null && FragmentComponentManager.findActivity(hiltContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            DefaultPanelFragmentInjector injector = (DefaultPanelFragmentInjector) generatedComponent();
            DefaultPanelFragment fragment = (DefaultPanelFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            DefaultPanelFragmentInjector injector = (DefaultPanelFragmentInjector) generatedComponent();
            DefaultPanelFragment fragment = (DefaultPanelFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle saveInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(saveInstanceState);
        // Views inflated here see Hilt's context wrapper built from this inflater and this fragment, not the
        // plain base context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
