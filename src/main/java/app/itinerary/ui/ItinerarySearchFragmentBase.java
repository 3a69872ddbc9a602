/*
 * Supplies Hilt wiring for ItinerarySearchFragment. It lazily builds one FragmentComponentManager,
 * wraps the host context in a Hilt context wrapper, and routes layout inflation and ViewModel
 * creation through Hilt's helpers. Both onAttach overloads call ensureContext before setting the
 * injected flag, so the wrapper exists before generatedComponent is first used. The cast in
 * onAttach requires every instance to be an ItinerarySearchFragment, or a ClassCastException is
 * thrown.
 */
package app.itinerary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchFragment;


import app.core.common.TrackedFragment;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ItinerarySearchFragmentBase extends TrackedFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on the first attach and kept afterwards. getContext hands out this wrapper in place
     * of the host context.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read from the host context when the wrapper is built. When true, getContext skips its early
     * null return.
     */
    public boolean disableGetContextFix = false;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Ensures the injection block runs at most once, even though both onAttach overloads can run
     * for the same attach.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a later attach brings a different activity from the one the existing wrapper
        // was made for. On the first attach the wrapper is null, so the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            // The first call here builds the component manager through the double-checked path in
            // generatedComponent.
            FragmentComponent fragmentComponent = ((FragmentComponent) generatedComponent());
            ItinerarySearchFragment itinerarySearchFragment = ((ItinerarySearchFragment) this);
            fragmentComponent.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            FragmentComponent fragmentComponent = ((FragmentComponent) generatedComponent());
            ItinerarySearchFragment itinerarySearchFragment = ((ItinerarySearchFragment) this);
            fragmentComponent.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses ContextWrapper, so views inflated here get the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile so the unlocked read sees a fully built
        // FragmentComponentManager, and only one is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory as the delegate to Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContext() {
        // Built once; later calls keep the first wrapper even if super.getContext() changes.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values come from super.getContext(), so they reflect the host seen at the first
            // attach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach the host context is null. Unless the fix is disabled, null
        // is returned then, even if a wrapper was built earlier.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }
}
