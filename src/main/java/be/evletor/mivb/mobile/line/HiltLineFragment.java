/*
 * Gives a line-detail fragment its dependencies when it attaches, and wraps its context so that
 * inflated views and getContext see a Hilt component context. Both onAttach overloads call
 * initComponentContext and then inject. The wrapper is built once and kept in componentContext.
 * inject fills its fields only on its first call, because injected is set before any field is
 * assigned.
 */
package be.evletor.mivb.mobile.line;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.InjectableFragment;
import app.di2.ScopedComponent;
import preference.PreferenceSyncer;

public abstract class HiltLineFragment extends InjectableFragment {
    public ContextWrapper componentContext;
    public boolean contextReady = false;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A fragment that attaches again must reach the same activity as its kept wrapper; a
        // different activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    public final void inject() {
        if (!injected) {
            // Set first, so a repeated attach does not build a second helper or presenter.
            injected = true;
            // The casts need this to be a LineDetailFragment and the component a ScopedComponent;
            // anything else throws ClassCastException.
            LineDetailFragment fragment = (LineDetailFragment) this;
            ScopedComponent scopedComponent = (ScopedComponent) generatedComponent();
            fragment.screenController = scopedComponent.fragmentComponent.getActivityHelper();
            // A new PreferenceSyncer is built from the parent component's user preferences and
            // preference service, and is stored as the presenter.
            fragment.lineDetailPresenter = new PreferenceSyncer(scopedComponent.parent.createUserPreferences(), scopedComponent.parent.getPreferenceServiceProvider().get());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper around it, so views inflated for this fragment get
        // the component context.
        return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and contextReady is still false; once
        // contextReady is true, a detached fragment still gets the kept wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            // contextReady records whether the library's getContext fix is disabled; when it is,
            // getContext keeps returning the wrapper after detach.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
