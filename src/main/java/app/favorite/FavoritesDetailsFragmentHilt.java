package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import be.evletor.mivb.mobile.favorite.FavoritesDetailsFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.InjectableFragment;
import common.ScopedDependency;
import hilt.ComponentManager;
import hilt.HiltContextWrapper;
import app.di2.ScopedComponent;

/**
 * Here injection lives in injectOnce, and both onAttach overloads call the parent first before
 * wrapping and injecting.
 */
public abstract class FavoritesDetailsFragmentHilt
        extends InjectableFragment {

    public HiltContextWrapper componentManager2;
    public boolean injected3 = false;

    public boolean contextAvailable = false;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // The condition holds when no wrapper exists yet or it was made for this same activity. It
        // is false on a re-attach to another activity.
        vf_2.a(componentManager2 == null || ComponentManager.getActivity(componentManager2) == activity,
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
        return inflater.cloneInContext(
                new HiltContextWrapper(inflater, this));
    }

    @Override
    public final void injectOnce() {
        // Both overloads call injectOnce. The flag keeps viewModel and contentBinding from being
        // reassigned on a second call.
        if (!injected3) {
            injected3 = true;
            final var component = (FavoritesDetailsComponent) generatedComponent();
            final var fragment = (FavoritesDetailsFragment) this;
            // The component must implement both FavoritesDetailsComponent and ScopedComponent, or
            // a cast throws ClassCastException.
            final var scopedComponent = (ScopedComponent) component;
            fragment.viewModel =
                    scopedComponent.fragmentComponent.viewModel();
            fragment.contentBinding =
                    (ScopedDependency) scopedComponent.provider.get();
        }
    }

    /**
     * The wrapper and contextAvailable are set once, from the parent's context at that moment.
     */
    public final void ensureComponentManager() {
        if (componentManager2 == null) {
            final var superContext = super.getContext();
            componentManager2 = new HiltContextWrapper(superContext, this);
            contextAvailable = nc_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when the parent has no context and the flag is false. Otherwise it returns the
        // wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager2;
    }
}
