package app.itinerary2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;

import be.evletor.mivb.mobile.itinerary.TransportStepFragment;


import app.core.common.InjectableFragment;

/**
 * Attach-time injection for TransportStepFragment. It fills layoutBinding from the scoped
 * component, once.
 */
public abstract class TransportStepFragmentHiltBase extends InjectableFragment {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injected;

  /** Whether the screen view was tracked and the tracking toggle shown; the step screens start with both off. */
  public boolean screenTracked;

  public boolean toggleShown;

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
    Preconditions.checkState((componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initComponentManager();
    this.injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void injectOnce() {
    if (!injected) {
      injected = true;
      // the base's screen controller, then the fragment's own fields (ScopedComponent implements the injector)
      super.injectOnce();
      TransportStepFragmentInjector injector = (TransportStepFragmentInjector) generatedComponent();
      injector.injectTransportStepFragment((TransportStepFragment) this);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    this.initComponentManager();
    return this.componentContext;
  }

  public final void initComponentManager() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // disableGetContextFix is computed once, from the context at creation time, and never refreshed
      // afterwards.
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
