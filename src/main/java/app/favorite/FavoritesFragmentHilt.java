/*
 * Hilt base for the favorites fragment: it wraps the base context in a FragmentContextWrapper so
 * getContext and inflated views resolve through the fragment's component, and on first attach
 * injects the screen controller. Each onAttach overload calls ensureComponentManager after
 * super.onAttach and then the injectOnce override.
 */
package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import be.evletor.mivb.mobile.favorite.FavoritesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

import app.core.common.InjectableFragment;
import app.di2.ScopedComponent;

public abstract class FavoritesFragmentHilt
        extends InjectableFragment {

    public FragmentContextWrapper componentContext;
    public boolean contextAvailable = false;

    /**
     * Shared by both overloads and never reset, so the controller is set once per instance.
     */
    public boolean injected4 = false;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // A wrapper made for one activity may not be reused for another; the Activity overload
        // throws IllegalStateException if it would be.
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
        // Views inflated from the clone see a wrapper that leads back to this fragment's
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectOnce() {
        // Both overloads reach here. The flag injects the screen controller only on the first call
        // (the view model comes from the nav graph's store).
        if (!injected4) {
            injected4 = true;
            // The component must be a ScopedComponent, or the cast throws ClassCastException.
            final var component = generatedComponent();
            final var fragment = (FavoritesFragment) this;
            final var scopedComponent = (ScopedComponent) component;
            // Taken from the fragment component's getActivityHelper.
            fragment.screenController =
                    scopedComponent.fragmentComponent.getActivityHelper();
        }
    }

    public final void ensureComponentManager() {
        if (componentContext == null) {
            final var superContext = super.getContext();
            // Throws ClassCastException if createContextWrapper returns a different ContextWrapper
            // type.
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when the base context is gone and the flag stored by ensureComponentManager is
        // false; otherwise the same wrapper every time.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }
}
