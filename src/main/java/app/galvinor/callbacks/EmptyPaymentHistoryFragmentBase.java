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
    public boolean contextInjected;
    public ViewComponentManager.FragmentContextWrapper hiltContext2;
    public boolean injectionDone;

    public EmptyPaymentHistoryFragmentBase() {
        this.contextInjected = false;
        this.injectionDone = false;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        boolean b;
        // b is true on the first attach or when the stored wrapper's base context is this
        // activity. It is passed to vf_2.a with a message forbidding reattachment with another
        // context.
        if (this.hiltContext2 == null || FragmentComponentManager.findActivity(this.hiltContext2) == activity) {
            b = true;
        }
        else {
            b = false;
        }
        Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
            final Object activityComponent = this.generatedComponent();
            // Only GalvinorEmptyPaymentHistoryFragment may extend this class; any other subclass
            // throws ClassCastException here.
            final GalvinorEmptyPaymentHistoryFragment galvinorEmptyPaymentHistoryFragment = (GalvinorEmptyPaymentHistoryFragment)this;
            ScopedComponent scopedComponent = (ScopedComponent) activityComponent;
            galvinorEmptyPaymentHistoryFragment.screenController = scopedComponent.fragmentComponent.getActivityHelper();
            galvinorEmptyPaymentHistoryFragment.analyticsTracker = (AnalyticsTracker)scopedComponent.parent.getAnalyticsTrackerProvider().get();
        }
    }

    public final void ensureHiltContext() {
        // Built once. contextInjected is captured at the same moment, so contextInjected being
        // true implies hiltContext2 is set.
        if (this.hiltContext2 == null) {
            final Context context = super.getContext();
            this.hiltContext2 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and nc_2.a gave false. Otherwise the
        // stored wrapper is returned, even when super.getContext() is null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.ensureHiltContext();
        return (Context)this.hiltContext2;
    }
}
