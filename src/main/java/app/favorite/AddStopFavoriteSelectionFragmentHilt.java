package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import be.evletor.mivb.mobile.favorite.AddStopFavoriteSelectionFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.BaseFragment;
import common.ScopedDependency;
import generated.GeneratedComponentManager;
import hilt.ComponentManager;
import hilt.HiltContextWrapper;
import app.di2.ScopedComponent;

/**
 * Builds a per-fragment component and wraps the context. On first attach it assigns stopAdapter
 * from the scoped component's provider.
 */
public abstract class AddStopFavoriteSelectionFragmentHilt
        extends BaseFragment
        implements GeneratedComponentManager {

    public volatile ComponentManager generatedComponentManager;

    public HiltContextWrapper componentManager;
    public boolean contextAvailable = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(final Activity activity) {
        // Marks the lifecycle call as handled without calling the parent.
        mCalled = true;

        // The condition holds only when no wrapper exists yet or the existing one was made for
        // this same activity. It is false on a re-attach to another activity.
        vf_2.a(componentManager == null || ComponentManager.getActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both overloads may run for one attach. The flag lets only the first one assign
        // stopAdapter.
        if (!injected) {
            injected = true;
            final var component = (AddStopFavoriteSelectionComponent) generatedComponent();
            final var fragment = (AddStopFavoriteSelectionFragment) this;
            // The component must be both an AddStopFavoriteSelectionComponent and a
            // ScopedComponent, or one of the casts throws ClassCastException.
            final var scopedComponent = (ScopedComponent) component;
            // Assigned only once per instance because of the guard, so later attaches keep the
            // first stopAdapter.
            fragment.stopAdapter =
                    (ScopedDependency) scopedComponent.provider.get();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        ensureComponentManager();
        if (!injected) {
            injected = true;
            final var component = (AddStopFavoriteSelectionComponent) generatedComponent();
            final var fragment = (AddStopFavoriteSelectionFragment) this;
            final var scopedComponent = (ScopedComponent) component;
            fragment.stopAdapter =
                    (ScopedDependency) scopedComponent.provider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                new HiltContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking gives at most one manager per fragment. The volatile read stops
        // another thread from seeing a partly built one.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final p1_2 getDefaultViewModelProviderFactory() {
        return od_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper and contextAvailable are set together, once, from the parent's context at that
     * moment.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            final var superContext = super.getContext();
            componentManager = new HiltContextWrapper(superContext, this);
            contextAvailable = nc_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only if the parent has no context and the flag recorded false. Otherwise it
        // returns the lazily created wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

}
