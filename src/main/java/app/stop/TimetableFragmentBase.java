/*
 * Gives TimetableFragment its Hilt wiring. Either onAttach overload builds one context wrapper
 * tied to this fragment and then runs injectOnce, which copies the activity helper from the
 * component, reached through TimetableInjector and ScopedComponent, into the subclass's
 * screenController. getContext and onGetLayoutInflater return Hilt-wrapped contexts, so lookups
 * through them reach this fragment's component.
 */
package app.stop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.common.InjectableFragment;

import be.evletor.mivb.mobile.stop.TimetableFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

import app.di2.ScopedComponent;
import app.timetable.TimetableInjector;

public abstract class TimetableFragmentBase extends InjectableFragment
{
    /**
     * Built once on the first attach and reused; onAttach(Activity) verifies it still belongs to
     * the attaching activity.
     */
    public FragmentContextWrapper hiltContext;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when true,
     * getContext keeps returning the wrapper after the fragment's own context is gone.
     */
    public boolean hasCachedContext = false;
    /**
     * Both onAttach overloads call injectOnce; this flag keeps injection to one run.
     */
    public boolean injected9 = false;

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.hiltContext;
        // Because the wrapper is never rebuilt, attaching to a different activity would keep the
        // old one; the check throws instead, as for a retained fragment.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        ensureHiltContext();
        injectOnce();
    }

    public final void ensureHiltContext()
    {
        if (this.hiltContext == null)
        {
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasCachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a Hilt-wrapped context so they can reach this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Null only when there is no underlying context and the flag is false; otherwise the
        // wrapper is created if needed and returned.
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
        if (this.injected9)
        {
            return ;
        }
        this.injected9 = true;
        // Throws ClassCastException unless the component is a TimetableInjector and a
        // ScopedComponent and this is a TimetableFragment.
        TimetableInjector timetableFragmentComponent = (TimetableInjector) generatedComponent();
        ScopedComponent scopedComponent = (ScopedComponent) timetableFragmentComponent;
        TimetableFragment timetableFragment = (TimetableFragment) this;
        timetableFragment.screenController = scopedComponent.fragmentComponent.getActivityHelper();
    }
}
