/*
 * Gives a TrackedFragment Hilt support: it owns a lazily created FragmentComponentManager, wraps
 * its context and layout inflater so lookups reach that component, and routes default view-model
 * creation through Hilt's fragment factory. On attach it creates the context wrapper once and
 * fetches the component once, guarded by injected; the fetched StopDetailInjector is only checked
 * for null and nothing is assigned to the fragment.
 */
package app.stop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.common.TrackedFragment;

import be.evletor.mivb.mobile.stop.TimetablesStopSelectionFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Builds its own component manager lazily and wraps its context for Hilt.
 */
public abstract class TimetablesStopSelectionFragmentBase extends TrackedFragment implements GeneratedComponentManager<Object>
{
    /**
     * Built on the first attach and kept; onAttach(Activity) checks that it still belongs to the
     * attaching activity.
     */
    public FragmentContextWrapper hiltContext;
    /**
     * volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds what FragmentGetContextFix.isFragmentGetContextFixDisabled reports; when true,
     * getContext keeps returning the wrapper after super.getContext() becomes null.
     */
    public boolean hasCachedContext = false;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so the component is fetched once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.hiltContext;
        // The wrapper is never rebuilt, so attaching to a different activity would leave it stale;
        // this check throws instead.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            StopDetailInjector component = (StopDetailInjector) generatedComponent();
            TimetablesStopSelectionFragment timetablesFragment = (TimetablesStopSelectionFragment) this;
            // getClass() only forces a NullPointerException for a null component; the casts above
            // throw if the component is not a StopDetailInjector or this is not a
            // TimetablesStopSelectionFragment.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            StopDetailInjector component = (StopDetailInjector) generatedComponent();
            TimetablesStopSelectionFragment timetablesFragment = (TimetablesStopSelectionFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips componentLock once the manager exists,
        // and the second read under the lock keeps two threads from both creating one.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's, so view models requested by this fragment can be
        // supplied by its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasCachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach, with the flag false this returns null; with it true the cached
        // wrapper is returned.
        boolean z = super.getContext() == null && !this.hasCachedContext;
        if (z) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

}
