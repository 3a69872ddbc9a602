/*
 * Gives a fragment Hilt dependency support: a component built lazily, a wrapped Context, and a
 * Hilt ViewModel factory. Both onAttach overloads first wrap the host Context through
 * initializeComponentContext and then run a one-time injection step guarded by the injected flag.
 * generatedComponent builds its FragmentComponentManager under double-checked locking, so
 * concurrent callers share one manager. getContext and onGetLayoutInflater hand out the wrapped
 * Context instead of the plain host Context.
 */
package ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.dashboard.mapfilter.MapFilterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.TrackedFragment;
import app.di2.ScopedComponent;

public abstract class HiltBaseFragment extends TrackedFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked lazy creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Holds the result of the get-context fix check; getContext uses it to decide whether to
     * return null before attach.
     */
    public boolean contextInitialized = false;
    public final Object componentLock = new Object();
    /**
     * Wrapped host Context, created once on first initializeComponentContext and reused after
     * that.
     */
    public ContextWrapper componentManager;
    /**
     * Stops the injection step from running again when onAttach is called more than once.
     */
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // A second attach is accepted only if it resolves to the same Activity as the wrapped
        // Context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ScopedComponent injector = (ScopedComponent) generatedComponent();
            // The cast throws ClassCastException for any subclass that is not a MapFilterFragment.
            MapFilterFragment frag = (MapFilterFragment) this;
            // only a null check on the injector remains
            injector.getClass();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ScopedComponent injector = (ScopedComponent) generatedComponent();
            MapFilterFragment frag = (MapFilterFragment) this;
            // only a null check on the injector remains
            injector.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a component-aware Context wrapper so inflated views see the
        // Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so the manager is created only once.
        if (generatedComponentManager == null) {
            Object object = componentLock;
            synchronized (object) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels are created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs only while no wrapper exists, so repeated attaches keep the first wrapper.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // Before attach, when the host Context is null and the flag is false, returns null like a
        // plain fragment; otherwise returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentManager;
        }
    }
}
