package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import be.evletor.mivb.mobile.favorite.AddFavoriteFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.TrackedFragment;
import generated.GeneratedComponentManager;
import hilt.ComponentManager;
import hilt.HiltContextWrapper;

/**
 * Builds a per-fragment component and a wrapped context. Both onAttach overloads share one
 * injected flag, so the injection body runs at most once per instance.
 */
public abstract class AddFavoriteFragmentHilt
        extends TrackedFragment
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

        // The condition holds only when no wrapper exists yet or the existing one belongs to this
        // same activity. It is false when the fragment is re-attached to a different activity.
        vf_2.a(componentManager == null || ComponentManager.getActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both overloads can run for one attach. Whichever runs first does the work and flips the
        // flag, so the other skips it.
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException if the component is not a BaseScreen, so a wiring
            // mismatch shows up at attach time.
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
        // Views inflated through the returned inflater get the Hilt wrapper as their context
        // instead of the parent's.
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                new HiltContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking builds the manager at most once even if threads race. The volatile
     * field keeps a half-built instance from being seen.
     */
    @Override
    public final Object generatedComponent() {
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
     * The wrapper is built once from the parent's context. contextAvailable is captured at that
     * moment and never refreshed.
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
        // Returns null only when the parent has no context and the recorded flag is false.
        // Otherwise it returns the wrapper, creating it on first use.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

}
