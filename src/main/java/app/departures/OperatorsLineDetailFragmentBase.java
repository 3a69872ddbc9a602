package app.departures;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import app.core.common.TrackedFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class OperatorsLineDetailFragmentBase
        extends TrackedFragment
        implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    public boolean contextInitialized = false;

    /**
     * Must stay volatile for the double-checked locking in f(). Without it, another thread could
     * see a partly built FragmentComponentManager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet, or when the wrapper's context from findActivity is this
        // same activity.
        ContextWrapper contextWrapper = componentContext;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectIfNecessary();
        if (!injected) {
            injected = true;
            // The fragment has no members to inject; only the component is created.
            FragmentComponent entryPoint = (FragmentComponent) generatedComponentOf(this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        if (!injected) {
            injected = true;
            // The fragment has no members to inject; only the component is created.
            FragmentComponent entryPoint = (FragmentComponent) generatedComponentOf(this);
        }
    }

    /**
     * Calls generatedComponent(), which creates componentManager on first use.
     */
    private static Object generatedComponentOf(OperatorsLineDetailFragmentBase fragment) {
        return fragment.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Built only on the first call. contextInitialized keeps FragmentGetContextFix.isFragmentGetContextFixDisabled of the context present at that
     * moment.
     */
    public final void injectIfNecessary() {
        if (componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only before any context exists. Once contextInitialized is true, the wrapper is
        // returned even when super.getContext() is null.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }

}
