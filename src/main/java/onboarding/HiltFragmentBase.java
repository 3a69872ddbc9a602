/*
 * Base for a Hilt fragment that must be an OnBoardingFragment. It builds a component context
 * wrapper when first attached, creates the component manager lazily and injects the analytics
 * tracker once. getContext, the layout inflater and the default ViewModel factory are all routed
 * through Hilt's wrappers.
 */
package onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.onboarding.OnBoardingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import analytics.AnalyticsTracker;

import android.content.ContextWrapper;

import app.core.common.BaseFragment;

import app.di2.ScopedComponent;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Guards injection so that the tracker is set only on the first attach.
     */
    public boolean injected = false;

    /**
     * Created once from the first non-null base context and then returned by getContext.
     */
    public ContextWrapper componentManager;
    /**
     * Volatile for the double-checked lazy creation in generatedComponent.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; getContext
     * returns null only when this is false and the base context is null.
     */
    public boolean contextValid = false;

    /**
     * Casts this to OnBoardingFragment, so a subclass of any other type fails here with a
     * ClassCastException.
     */
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            ScopedComponent generatedComponent = (ScopedComponent) generatedComponent();
            ((OnBoardingFragment) this).tracker = (AnalyticsTracker) generatedComponent.parent.getAnalyticsTrackerProvider().get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // The framework checks that super.onAttach ran.
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = componentManager;
        // The attach is accepted when no wrapper exists yet, or when the existing wrapper resolves
        // to the same activity; a different activity fails the precondition.
        Object obj = (hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity) ? 1 : null;
        Preconditions.checkState(obj != null, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    /**
     * Does nothing once the wrapper exists, so repeated attaches keep the first context.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a Hilt context wrapper, so views inflated by this fragment can reach the
        // fragment's component.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock after creation, and the second
        // check stops two threads from each creating a manager.
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when both the base context is null and contextValid is false;
        // otherwise it returns the Hilt wrapper, creating it if needed.
        if (super.getContext() == null && !contextValid) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }
}
