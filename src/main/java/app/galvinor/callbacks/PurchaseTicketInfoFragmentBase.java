/*
 * Adds Hilt support to a GalvinorExplainedSheet subclass. On attach it builds a context wrapper
 * once through ensureHiltContext, then runs a one-time injection step that calls
 * generatedComponent. That call creates the FragmentComponentManager the first time it is needed.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and the ViewModel factory comes
 * from DefaultViewModelFactories.
 */
package app.galvinor.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.galvinor.ui.GalvinorPurchaseTicketInfoDialogFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.core.common.GalvinorExplainedSheet;

public abstract class PurchaseTicketInfoFragmentBase extends GalvinorExplainedSheet implements GeneratedComponentManager<Object>
{
    /**
     * Null until generatedComponent first runs. It is volatile, so a thread that sees it non-null
     * also sees the finished object.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    /**
     * Lock for creating componentManager; it is final, so all threads lock the same object.
     */
    public final Object componentLock;
    public ContextWrapper hiltContext;
    /**
     * Set before the injection body runs, so the body runs once per instance even if both onAttach
     * overloads execute during one attach.
     */
    public boolean injectionDone;
    
    public PurchaseTicketInfoFragmentBase() {
        this.componentLock = new Object();
        this.disableGetContextFix = false;
        this.injectionDone = false;
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach or when the stored wrapper resolves to this same activity;
        // any other activity makes checkState throw IllegalStateException.
        Preconditions.checkState(this.hiltContext == null || FragmentComponentManager.findActivity(this.hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureHiltContext();
        // Throws ClassCastException if the component is not a FragmentComponent or this is not a
        // GalvinorPurchaseTicketInfoDialogFragment. Throws NullPointerException from getClass() if
        // generatedComponent() returns null.
        if (!this.injectionDone) {
            this.injectionDone = true;
            final FragmentComponent component = (FragmentComponent)this.generatedComponent();
            final GalvinorPurchaseTicketInfoDialogFragment galvinorPurchaseTicketInfoDialogFragment = (GalvinorPurchaseTicketInfoDialogFragment)this;
            component.getClass();
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        // Same steps as the Activity overload but without the reattach check, so a different
        // context is not rejected on this path.
        super.onAttach(context);
        this.ensureHiltContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            final FragmentComponent component = (FragmentComponent)this.generatedComponent();
            final GalvinorPurchaseTicketInfoDialogFragment galvinorPurchaseTicketInfoDialogFragment = (GalvinorPurchaseTicketInfoDialogFragment)this;
            component.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the returned inflater get a FragmentComponentManager wrapper as
        // their context instead of the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field publishes a fully built FragmentComponentManager, and the lock
        // makes sure only one is created per fragment.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // All callers share the one manager, so every call returns the component from the same
        // FragmentComponentManager.
        return this.componentManager.generatedComponent();
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the inherited factory to DefaultViewModelFactories and returns the factory that
        // call builds.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final void ensureHiltContext() {
        // Built once, together with disableGetContextFix, so disableGetContextFix being true implies
        // hiltContext is non-null.
        if (this.hiltContext == null) {
            // Must use super.getContext(): this class's getContext calls ensureHiltContext, so
            // calling it here would recurse.
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the get-context fix was not disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureHiltContext();
        return this.hiltContext;
    }
}
