/*
 * Gives a fragment a Hilt component context and its one injected dependency. Both onAttach
 * overloads build the FragmentContextWrapper through initComponent and then call injectOnce, which
 * stores the ScopedComponent's activity helper in the StopInfoFragment's screenController.
 * getContext and onGetLayoutInflater hand out this wrapped context in place of the raw one.
 */
package app.stopinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

import app.core.common.InjectableFragment;

import app.di2.ScopedComponent;

/**
 * Fragment base that wraps its context in a lazily built Hilt context wrapper and injects
 * screenController once per instance.
 */
public abstract class HiltFragmentBase extends InjectableFragment {
    public FragmentContextWrapper componentContext;
    public boolean hasParentContext = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper baseContext = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise
        // checkState fails with the retained-fragment message.
        Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponent();
        this.injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponent();
        this.injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(bundle);
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    /**
     * Set on the first injectOnce call, so a second onAttach does not inject again.
     */
    public boolean injected2 = false;

    @Override
    public final void injectOnce() {
        if (!this.injected2) {
            this.injected2 = true;
            // Assumes this instance is a StopInfoFragment and the component a ScopedComponent;
            // otherwise a cast throws ClassCastException.
            Object provider = this.generatedComponent();
            ((StopInfoFragment) this).screenController = ((ScopedComponent) provider).fragmentComponent.getActivityHelper();
        }
    }

    public final void initComponent() {
        if (this.componentContext == null) {
            Context currentContext = super.getContext();
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(currentContext, this);
            // Records the FragmentGetContextFix flag: while that fix is disabled, getContext keeps
            // returning the wrapper even after the fragment's own context becomes null.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Context getContext() {
        // With the fix enabled, a detached fragment reports a null context, as a plain fragment
        // does.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        } else {
            this.initComponent();
            return this.componentContext;
        }
    }

}
