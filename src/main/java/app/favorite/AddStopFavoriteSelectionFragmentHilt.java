/*
 * Hilt base for the stop-favorite selection fragment: it lazily builds the fragment's component,
 * wraps the base context so getContext and inflated views resolve through that component, and
 * routes view-model creation through Hilt's fragment factory. Attach runs ensureComponentManager
 * after super.onAttach, then a one-time step that copies the ScopedComponent's parent into the
 * fragment as the factory for its stop-row view models.
 */
package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.favorite.AddStopFavoriteSelectionFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.BaseFragment;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di2.ScopedComponent;

public abstract class AddStopFavoriteSelectionFragmentHilt
        extends BaseFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager published by
     * another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public ContextWrapper componentManager;
    public boolean contextAvailable = false;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads and never reset, so the factory is copied once per
     * instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Only the Activity overload checks this: a wrapper made for one activity may not be
        // reused when attaching to another, or IllegalStateException is thrown.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both overloads may run for one attach. The flag lets only the first one assign the
        // factory.
        if (!injected) {
            injected = true;
            final var component = generatedComponent();
            final var fragment = (AddStopFavoriteSelectionFragment) this;
            // The component must be a ScopedComponent, or the cast throws ClassCastException.
            final var scopedComponent = (ScopedComponent) component;
            // Assigned only once per instance because of the guard, so later attaches keep the
            // first factory of the stop rows' view models.
            fragment.stopItemViewModelAssistedFactory =
                    scopedComponent.parent;
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        // The wrapper is built from the base context, which the fragment already has by the time
        // onAttach runs.
        ensureComponentManager();
        if (!injected) {
            injected = true;
            final var component = generatedComponent();
            final var fragment = (AddStopFavoriteSelectionFragment) this;
            final var scopedComponent = (ScopedComponent) component;
            fragment.stopItemViewModelAssistedFactory =
                    scopedComponent.parent;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps it to one FragmentComponentManager per instance; after the
        // first call no lock is taken.
        if (generatedComponentManager == null) {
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
        // Hilt's fragment factory receives the superclass factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            final var superContext = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(superContext, this);
            // Set once with the wrapper; getContext reads it to choose between null and the
            // wrapper when there is no base context.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only with no base context and the flag false, as a detached fragment would give;
        // otherwise the one wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

}
