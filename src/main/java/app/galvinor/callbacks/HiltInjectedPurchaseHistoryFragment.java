/*
 * Connects Hilt injection to the attach lifecycle for PurchaseHistoryFragment. Either onAttach
 * overload first makes sure a FragmentContextWrapper exists, then calls injectOnce, which reads
 * the generated component one time and sets screenController. getContext and onGetLayoutInflater
 * hand out component-aware wrapped contexts instead of the raw ones. injectOnce casts this to
 * PurchaseHistoryFragment, so any other subclass fails with a ClassCastException when injected.
 */
package app.galvinor.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import be.evletor.mivb.mobile.galvinor.ui.PurchaseHistoryFragment;

import app.core.common.InjectableFragment;
import app.di2.ScopedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInjectedPurchaseHistoryFragment extends InjectableFragment {
    /**
     * Created lazily by ensureComponentContext and then kept; onAttach(Activity) compares its
     * activity against the new one.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix = false;

    /**
     * Guards injectOnce so that later attaches do not inject the fields again.
     */
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a different activity than the one the stored wrapper was built for makes
        // checkState throw an IllegalStateException.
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
        // A new FragmentContextWrapper is built on every call. Views inflated through the cloned inflater get it
        // instead of the base inflater's context.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final void injectOnce() {
        // The flag is set before the component is read, so if reading the component throws, the
        // injection is not retried.
        if (!injectionDone) {
            injectionDone = true;
            Object component = this.generatedComponent();
            ((PurchaseHistoryFragment) this).screenController =
                    ((ScopedComponent) component).fragmentComponent.getActivityHelper();
        }
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Both the wrapper and the flag are built from super.getContext(), not from this
            // class's own getContext override.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached this returns null unless disableGetContextFix was set true; in that case
        // the earlier componentContext is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentContext();
            return componentContext;
        }
    }
}
