/*
 * Hilt base for the favorite-addresses fragment: it lazily builds the fragment's component, wraps
 * the base context so getContext and inflated views resolve through that component, and routes
 * view-model creation through Hilt's fragment factory. Both onAttach overloads call
 * ensureComponentManager after super.onAttach and then a one-time block, guarded by the shared
 * injected flag, that fetches the component and checks its type.
 */
package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.favorite.FavoritesAddressesFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.TrackedFragment;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class FavoritesAddressesFragmentHilt
        extends TrackedFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public ContextWrapper componentManager;
    public boolean contextAvailable = false;
    public final Object componentManagerLock = new Object();
    /**
     * Never reset, so whichever onAttach overload runs first does the component lookup and the
     * other skips it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(final Activity activity) {
        // Fragment.onAttach(Activity) only marks the lifecycle call as handled.
        super.onAttach(activity);

        // Fails with IllegalStateException when an existing wrapper belongs to a different
        // activity, meaning this instance is being attached again elsewhere.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component is not a FragmentComponent,
            // which exposes a wiring mismatch at attach.
            final var component = (FragmentComponent) generatedComponent();
            final var fragment = (FavoritesAddressesFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        ensureComponentManager();
        if (!injected) {
            injected = true;
            final var component = (FragmentComponent) generatedComponent();
            final var fragment = (FavoritesAddressesFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context wrapper that leads back to this
        // fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            // Locking only while the manager is null keeps it to one instance without
            // synchronizing every later call.
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            final var superContext = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(superContext, this);
            // Stored once with the wrapper; getContext reads it when the base context is gone.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false this returns null, as a detached fragment would;
        // otherwise it returns the wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

}
