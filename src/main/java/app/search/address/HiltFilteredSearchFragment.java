/*
 * Base class that connects the filtered search fragment to Hilt. It lazily creates one
 * FragmentComponentManager, wraps the fragment's context and layout inflater in a Hilt context
 * wrapper, and routes view model creation through Hilt's default factories. Both onAttach
 * overloads create the wrapped context and then run a one-time component lookup, guarded by the
 * injected flag.
 */
package app.search.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.search.FilteredSearchFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.TrackedFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFilteredSearchFragment extends TrackedFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile, together with componentLock, makes the double-checked creation in
     * generatedComponent publish a single manager to all threads.
     */
    public volatile FragmentComponentManager componentManagerImpl;
    public final Object componentLock = new Object();
    public ContextWrapper componentManager;
    /**
     * Set from FragmentGetContextFix when the wrapper is created; when true, getContext keeps
     * returning the wrapper after the fragment's own context is gone.
     */
    public boolean componentInjected = false;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only while the fragment has no context and the fix flag is false; otherwise
        // it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            FilteredSearchFragment frag1 = (FilteredSearchFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A fragment re-attached to a different activity fails this check, since the cached
        // wrapper belongs to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            FilteredSearchFragment frag1 = (FilteredSearchFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context gives views inflated by this fragment the
        // Hilt context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManagerImpl == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerImpl == null) {
                    this.componentManagerImpl = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManagerImpl.generatedComponent();
    }

    /**
     * The body runs once; later calls keep the first wrapper and flag even if the fragment is
     * attached again.
     */
    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }
}
