/*
 * Connects Hilt injection to the attach lifecycle for PurchaseSummaryFragment. Either onAttach
 * overload ensures a FragmentContextWrapper exists, then calls injectOnce, which sets
 * screenController and batchLogger one time. getContext and onGetLayoutInflater return wrapped,
 * component-aware contexts. The cast in injectOnce means any subclass other than
 * PurchaseSummaryFragment fails with a ClassCastException when injected.
 */
package app.galvinor.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import be.evletor.mivb.mobile.galvinor.ui.PurchaseSummaryFragment;
import be.evletor.mivb.mobile.core.BatchLogger;

import app.core.common.InjectableFragment;
import app.di2.ScopedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectedPurchaseSummaryFragment extends InjectableFragment {
    /**
     * Built on first need by ensureComponentContext and kept after that; onAttach(Activity) checks
     * that it belongs to the same activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix = false;

    /**
     * Ensures the two injected fields are assigned only once, however many times the fragment
     * attaches.
     */
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to another activity makes checkState throw an IllegalStateException,
        // since the kept wrapper still refers to the first activity.
        Preconditions.checkState(
                this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the base inflater's context in a newly created wrapper, so views
        // inflated by the returned clone receive that wrapper.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final void injectOnce() {
        // The flag flips before the component is read, so a failure while reading is not retried
        // on a later attach.
        if (!injectionDone) {
            injectionDone = true;
            Object generatedComponent = this.generatedComponent();
            PurchaseSummaryFragment fragment = (PurchaseSummaryFragment) this;
            ScopedComponent component = (ScopedComponent) generatedComponent;
            fragment.screenController = component.fragmentComponent.getActivityHelper();
            // batchLogger is fetched with get() from the parent component's provider at injection
            // time, while screenController comes from the fragment component.
            fragment.batchLogger = (BatchLogger) component.parent.getBatchLoggerProvider().get();
        }
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // The wrapper and the flag both come from super.getContext(), which avoids recursing
            // into the getContext override below.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached this returns null unless disableGetContextFix was set true.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentContext();
            return componentContext;
        }
    }
}
