/*
 * Gives a fragment component-based injection support. Both onAttach overloads build a context
 * wrapper tied to this fragment and mark the fragment as injected once. generatedComponent creates
 * the component manager lazily under a lock. The layout inflater and the default view-model
 * factory are routed through that manager. The wrapper is created on the first attach and then
 * reused, so getContext and inflated views share one wrapped context; attaching later to a
 * different activity fails the precondition check.
 */
package preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import app.core.common.TrackedFragment;

import be.evletor.mivb.mobile.setting.PreferencesFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseInjectFragment extends TrackedFragment
        implements GeneratedComponentManager<Object> {

    // ContextWrapper for view inflater
    public ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after the fragment's own context has gone null.
     */
    public boolean contextReady = false;

    // Component holder
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager in generatedComponent. The field is
     * volatile so the unlocked first read sees a fully built manager.
     */
    public final Object lock = new Object();

    /**
     * Shared by both onAttach overloads, so the injection block runs at most once per fragment
     * instance, even across repeated attaches.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Passes on the first attach, when no wrapper exists yet, or on a re-attach to the same
        // activity. Any other activity fails with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();

        if (!injected) {
            injected = true;

            // Inject once: resolve the component and check that it is present
            FragmentComponent injector = (FragmentComponent) this.generatedComponent();
            // Only a PreferencesFragment subclass passes this cast; any other subclass throws
            // ClassCastException on its first attach.
            PreferencesFragment fragment = (PreferencesFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();

        if (!injected) {
            injected = true;

            // Inject once: resolve the component and check that it is present
            FragmentComponent injector = (FragmentComponent) this.generatedComponent();
            PreferencesFragment fragment = (PreferencesFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment rather than the plain activity
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object generatedComponent() {

        // Double-checked locking: the second null test inside the lock stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so the component's factory is used, with the default as its
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Built only once; later calls keep the first wrapper even if the underlying context
        // changes.
        if (contextWrapper == null) {
            final Context ctx = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(ctx, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when contextReady is false, this returns null instead of
        // building a wrapper around a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }
}
