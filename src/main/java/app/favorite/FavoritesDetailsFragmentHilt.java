/*
 * Hilt base for the favorite details fragment: it wraps the base context in a
 * FragmentContextWrapper so getContext and inflated views resolve through the fragment's
 * component, and on first attach copies two dependencies from the ScopedComponent into the
 * fragment. Each onAttach overload calls ensureComponentManager after super.onAttach and then the
 * injectOnce override.
 */
package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import be.evletor.mivb.mobile.favorite.FavoritesDetailsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

import app.core.common.InjectableFragment;
import app.di2.ScopedComponent;

public abstract class FavoritesDetailsFragmentHilt
        extends InjectableFragment {

    /**
     * Created on first attach and kept for the instance's life; getContext returns this object.
     */
    public FragmentContextWrapper componentContext;
    public boolean injected3 = false;

    public boolean contextAvailable = false;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Only the Activity overload checks that an existing wrapper belongs to this same
        // activity; a mismatch throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps the original inflater so inflated views can reach this
        // fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectOnce() {
        // Both overloads call injectOnce. The flag keeps the screen controller and the stop view
        // models' factory from being reassigned on a second call (the view model comes from the
        // fragment's store).
        if (!injected3) {
            injected3 = true;
            final var component = generatedComponent();
            final var fragment = (FavoritesDetailsFragment) this;
            // The component must be a ScopedComponent, or the cast throws ClassCastException.
            final var scopedComponent = (ScopedComponent) component;
            // The screen controller comes from the fragment component's getActivityHelper, and the
            // parent field supplies the stop view models' factory.
            fragment.screenController =
                    scopedComponent.fragmentComponent.getActivityHelper();
            fragment.stopItemViewModelAssistedFactory =
                    scopedComponent.parent;
        }
    }

    public final void ensureComponentManager() {
        if (componentContext == null) {
            final var superContext = super.getContext();
            // The cast throws ClassCastException if createContextWrapper returns any other
            // ContextWrapper type.
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and the flag read in
        // ensureComponentManager is false.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }
}
