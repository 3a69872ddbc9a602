package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import be.evletor.mivb.mobile.favorite.FavoritesFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.InjectableFragment;
import hilt.ComponentManager;
import hilt.HiltContextWrapper;
import app.di2.ScopedComponent;

/**
 * Injection happens in injectOnce. Both onAttach overloads call the parent first, then wrap the
 * context and inject.
 */
public abstract class FavoritesFragmentHilt
        extends InjectableFragment {

    public HiltContextWrapper componentManager3;
    public boolean contextAvailable = false;

    public boolean injected4 = false;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // The condition holds only when no wrapper exists yet or it was made for this same
        // activity. It is false when attached elsewhere.
        vf_2.a(componentManager3 == null || ComponentManager.getActivity(componentManager3) == activity,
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
        // Both overloads reach here. The flag assigns viewModel only on the first call.
        if (!injected4) {
            injected4 = true;
            // The component must be both a MapState and a ScopedComponent, or one of the casts
            // throws ClassCastException.
            final var component = (MapState) generatedComponent();
            final var fragment = (FavoritesFragment) this;
            final var scopedComponent = (ScopedComponent) component;
            fragment.viewModel =
                    scopedComponent.fragmentComponent.viewModel();
        }
    }

    public final void ensureComponentManager() {
        if (componentManager3 == null) {
            final var superContext = super.getContext();
            componentManager3 = new HiltContextWrapper(superContext, this);
            contextAvailable = nc_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager3;
    }
}
