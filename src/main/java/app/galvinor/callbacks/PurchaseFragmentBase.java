package app.galvinor.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import be.evletor.mivb.mobile.galvinor.ui.PurchaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.InjectableFragment;

import app.di2.ScopedComponent;

public abstract class PurchaseFragmentBase extends InjectableFragment {
    public boolean contextInjected;
    public ViewComponentManager.FragmentContextWrapper hiltContext3;
    public boolean injectionDone;

    public PurchaseFragmentBase() {
        this.contextInjected = false;
        this.injectionDone = false;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        boolean b;
        // True on the first attach or when the wrapper's base context is this activity. Otherwise
        // vf_2.a receives false along with the reattach message.
        if (this.hiltContext3 == null || FragmentComponentManager.findActivity(this.hiltContext3) == activity) {
            b = true;
        }
        else {
            b = false;
        }
        Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // The flag is set before the work, so a failed cast is not retried on a later attach.
        if (!this.injectionDone) {
            this.injectionDone = true;
            // Only PurchaseFragment may extend this class, and the component must be a
            // ScopedComponent.
            final Object purchaseComponent = this.generatedComponent();
            ((PurchaseFragment)this).screenController = ((ScopedComponent)purchaseComponent).fragmentComponent.getActivityHelper();
        }
    }

    public final void ensureHiltContext() {
        // Built once, with contextInjected captured at the same time.
        if (this.hiltContext3 == null) {
            final Context context = super.getContext();
            this.hiltContext3 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no host context and nc_2.a gave false. Otherwise the stored
        // wrapper is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.ensureHiltContext();
        return (Context)this.hiltContext3;
    }
}
