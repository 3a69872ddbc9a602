package app.departures;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import app.core.common.TrackedFragment;
import app.di2.ScopedComponent;
import preference.PreferenceSyncer;

import be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class OperatorsDeparturesFragmentBase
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
            ScopedComponent injector = (ScopedComponent) generatedComponent();
            ((OtherOperatorsDeparturesFragment) this).preferencesRepositoryOld = new PreferenceSyncer(injector.parent.createUserPreferences(), injector.parent.getPreferenceServiceProvider().get());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        if (!injected) {
            injected = true;
            ScopedComponent injector = (ScopedComponent) generatedComponent();
            ((OtherOperatorsDeparturesFragment) this).preferencesRepositoryOld = new PreferenceSyncer(injector.parent.createUserPreferences(), injector.parent.getPreferenceServiceProvider().get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from here get a context wrapper built on the original inflater and this fragment.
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

    public final void injectIfNecessary() {
        // Built only on the first call. contextInitialized keeps FragmentGetContextFix.isFragmentGetContextFixDisabled of the context present at
        // that moment.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
