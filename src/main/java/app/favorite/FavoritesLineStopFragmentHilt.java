/*
 * Hilt base for the favorite line-stop fragment: it lazily builds the fragment's component, wraps
 * the base context so getContext and inflated views resolve through that component, and routes
 * view-model creation through Hilt's fragment factory. Both onAttach overloads call
 * ensureComponentManager after super.onAttach, then a one-time block, guarded by the shared
 * injected flag, that fetches the component and checks its type.
 */
package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.favorite.FavoritesLineStopFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.BaseFragment;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class FavoritesLineStopFragmentHilt
        extends BaseFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so a manager published under the lock is seen by the unlocked null check in
     * generatedComponent.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public ContextWrapper componentManager;
    public boolean contextAvailable = false;
    public final Object componentManagerLock = new Object();
    /**
     * Never reset: the first onAttach overload to run does the lookup, and the other one skips it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(final Activity activity) {
        // Fragment.onAttach(Activity) only marks the lifecycle call as handled.
        super.onAttach(activity);

        // An existing wrapper must belong to this same activity, or IllegalStateException is
        // thrown; this stops one instance being attached to two activities.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component is not a FragmentComponent,
            // surfacing a wiring mismatch at attach.
            final var component = (FragmentComponent) generatedComponent();
            final var fragment = (FavoritesLineStopFragment) this;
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
            final var fragment = (FavoritesLineStopFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps the original, so views inflated here reach this fragment's
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            // Only the first caller, or callers racing it, take the lock; at most one
            // FragmentComponentManager is created.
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
        // The superclass factory is passed to Hilt as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            final var superContext = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(superContext, this);
            // Stored once with the wrapper; getContext consults it when the base context is
            // missing.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and the flag is false, as a detached
        // fragment would; otherwise the wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

}
