package app.itinerary2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;

import app.core.common.InjectableFragment;

/**
 * Attach-time injection for StepFragment, once.
 */
public abstract class StepFragmentHiltBase extends InjectableFragment {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix = false;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        this.injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Passes only when no component manager exists yet or FragmentComponentManager.findActivity returns this same activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        this.injectOnce();
    }

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            // StepFragment has no injected field of its own: the base's screen controller is what it gets.
            super.injectOnce();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Null only when super.getContext() is null and disableGetContextFix is false. Otherwise the component manager
        // is created on first use.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initComponentManager();
        return this.componentContext;
    }

    public final void initComponentManager() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }
}
