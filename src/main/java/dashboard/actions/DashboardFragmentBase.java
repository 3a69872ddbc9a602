/*
 * Hilt base for the dashboard fragment. On attach it builds the context wrapper first. Then, once
 * per instance, it asks generatedComponent for the component, which creates the
 * FragmentComponentManager on its first call. After that, getContext and the inflater hand out
 * that wrapper.
 */
package dashboard.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.dashboard.presentation.DashboardFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for the dashboard fragment. It wraps its context and inflater in Hilt's context wrapper and
 * builds a single ComponentManager lazily.
 */
public abstract class DashboardFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by ensureComponentManager from the base context. onAttach(Activity) compares
     * its activity with each newly attached one.
     */
    public ContextWrapper componentContext;

    /**
     * volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public boolean disableGetContextFix = false;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so the injection block runs at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = componentContext;
        // Passes on the first attach, when no wrapper exists, and on reattaching to the same
        // activity. A different activity fails the check with the message below.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // only the injector cast and its null check remain of the injection
            DashboardFragmentInjector injector = (DashboardFragmentInjector) generatedComponent();
            // The cast throws ClassCastException unless this instance is a DashboardFragment.
            DashboardFragment fragment = (DashboardFragment) DashboardFragmentBase.this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not compare activities before reusing the
        // wrapper.
        ensureComponentManager();
        if (!injected) {
            injected = true;
            DashboardFragmentInjector injector = (DashboardFragmentInjector) generatedComponent();
            DashboardFragment fragment = (DashboardFragment) DashboardFragmentBase.this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper makes views inflated for this fragment see the
        // Hilt context instead of the raw one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer test skips the lock once the manager exists. The inner test stops two threads
        // that both saw null from building two managers.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // Despite its name, this method builds the context wrapper, not the manager. Once the
        // wrapper is built, later calls do nothing, even if the base context changes, and the flag
        // below is never re-read.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and disableGetContextFix is false;
        // otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }
}
