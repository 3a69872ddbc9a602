/*
 * Gives AllDeparturesFragment its Hilt wiring. On attach, either onAttach overload first builds
 * one context wrapper tied to this fragment, then injects once, copying the activity helper from
 * the fragment component into the subclass's screenController. getContext and onGetLayoutInflater
 * hand out Hilt-wrapped contexts, so lookups through them reach this fragment's component.
 * getContext returns the wrapper only after ensureHiltContext has created it, which each onAttach
 * overload does before injecting.
 */
package app.stop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.common.InjectableFragment;

import be.evletor.mivb.mobile.stop.AllDeparturesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

import app.di2.ScopedComponent;

public abstract class AllDeparturesFragmentBase extends InjectableFragment
{
    /**
     * Created on the first attach and kept for the fragment's lifetime; onAttach(Activity) checks
     * that it still belongs to the new activity.
     */
    public FragmentContextWrapper hiltContext;
    /**
     * Holds what FragmentGetContextFix.isFragmentGetContextFixDisabled reports, not whether a
     * context is cached; when true, getContext keeps returning the wrapper after
     * super.getContext() becomes null.
     */
    public boolean hasCachedContext = false;
    /**
     * Guard for injectOnce, which both onAttach overloads call.
     */
    public boolean injected8 = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.hiltContext;
        // The wrapper is built only once, so a reattach to another activity would leave it
        // pointing at the old one; this check throws instead, as happens for a retained fragment.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        injectOnce();
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null)
        {
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasCachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around a Hilt wrapper lets views inflated by this fragment reach
        // its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null; with the flag false this returns null,
        // with it true the cached wrapper is still returned.
        boolean z = super.getContext() == null && !this.hasCachedContext;
        if (z) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    @Override
    public final void injectOnce()
    {
        if (this.injected8)
        {
            return ;
        }
        this.injected8 = true;
        // The casts throw ClassCastException unless the generated component is a
        // StopDetailInjector and a ScopedComponent and this is an AllDeparturesFragment.
        StopDetailInjector allDeparturesFragmentComponent = (StopDetailInjector) generatedComponent();
        ScopedComponent scopedComponent = (ScopedComponent) allDeparturesFragmentComponent;
        AllDeparturesFragment allDeparturesFragment = (AllDeparturesFragment) this;
        allDeparturesFragment.screenController = scopedComponent.fragmentComponent.getActivityHelper();
    }
}
