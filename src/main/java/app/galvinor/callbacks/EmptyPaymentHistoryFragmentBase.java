package app.galvinor.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import analytics.AnalyticsTracker;

import be.evletor.mivb.mobile.galvinor.ui.GalvinorEmptyPaymentHistoryFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.InjectableFragment;

import app.di2.ScopedComponent;

public abstract class EmptyPaymentHistoryFragmentBase extends InjectableFragment {
    public boolean disableGetContextFix;
    public ViewComponentManager.FragmentContextWrapper hiltContext;
    public boolean injectionDone;

    public EmptyPaymentHistoryFragmentBase() {
        this.disableGetContextFix = false;
        this.injectionDone = false;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The check holds on the first attach or when the stored wrapper's base context is this
        // activity. It goes to Preconditions.checkState with a message forbidding reattachment with
        // another context.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both onAttach overloads create the wrapper and then inject. Injection runs at most once
        // per instance.
        this.ensureHiltContext();
        this.injectOnce();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureHiltContext();
        this.injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void injectOnce() {
        // The flag is set before the casts, so an exception in them is not retried on a later
        // attach.
        if (!injectionDone) {
            injectionDone = true;
            final Object generatedComponent = this.generatedComponent();
            // Only GalvinorEmptyPaymentHistoryFragment may extend this class; any other subclass
            // throws ClassCastException here.
            final GalvinorEmptyPaymentHistoryFragment galvinorEmptyPaymentHistoryFragment = (GalvinorEmptyPaymentHistoryFragment)this;
            ScopedComponent scopedComponent = (ScopedComponent) generatedComponent;
            galvinorEmptyPaymentHistoryFragment.screenController = scopedComponent.fragmentComponent.getActivityHelper();
            galvinorEmptyPaymentHistoryFragment.analyticsTracker = (AnalyticsTracker)scopedComponent.parent.getAnalyticsTrackerProvider().get();
        }
    }

    public final void ensureHiltContext() {
        // Built once. disableGetContextFix is captured at the same moment, so disableGetContextFix being
        // true implies hiltContext is set.
        if (this.hiltContext == null) {
            this.hiltContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and the get-context fix is on. Otherwise the
        // stored wrapper is returned, even when super.getContext() is null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureHiltContext();
        return this.hiltContext;
    }
}
