/*
 * Hilt base for the add-favorite fragment: it lazily builds the fragment's component, wraps the
 * base context so getContext and inflated views resolve through that component, and sends
 * view-model creation through Hilt's fragment factory. Each onAttach overload calls
 * ensureComponentManager after super.onAttach, then runs a one-time block guarded by the shared
 * injected flag, so the block runs once per instance whichever overload comes first.
 */
package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.favorite.AddFavoriteFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.TrackedFragment;
import app.di2.BaseScreen;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AddFavoriteFragmentHilt
        extends TrackedFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public ContextWrapper componentManager;
    public boolean contextAvailable = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException if a wrapper already exists for a different activity, that
        // is, this instance is being attached to a second activity.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Casting to BaseScreen throws ClassCastException when the component has another type,
            // so a mismatch shows up at first attach.
            final var component = (BaseScreen) generatedComponent();
            final var fragment = (AddFavoriteFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        ensureComponentManager();
        if (!injected) {
            injected = true;
            final var component = (BaseScreen) generatedComponent();
            final var fragment = (AddFavoriteFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper lets views inflated by this fragment reach its component
        // through their context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            // Double-checked locking: at most one FragmentComponentManager is created per
            // instance.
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
            // Read once, beside the wrapper; getContext uses it to decide what to return once the
            // base context is gone.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

}
