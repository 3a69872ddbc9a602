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
    public boolean disableGetContextFix;
    public ViewComponentManager.FragmentContextWrapper hiltContext;
    public boolean injectionDone;

    public PurchaseFragmentBase() {
        this.disableGetContextFix = false;
        this.injectionDone = false;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // True on the first attach or when the wrapper's base context is this activity. Otherwise
        // Preconditions.checkState receives false along with the reattach message.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
            final Object generatedComponent = this.generatedComponent();
            ((PurchaseFragment)this).screenController = ((ScopedComponent)generatedComponent).fragmentComponent.getActivityHelper();
        }
    }

    public final void ensureHiltContext() {
        // Built once, with disableGetContextFix captured at the same time.
        if (this.hiltContext == null) {
            this.hiltContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no host context and the get-context fix is on. Otherwise the stored
        // wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureHiltContext();
        return this.hiltContext;
    }
}
