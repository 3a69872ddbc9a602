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
  public ContextWrapper componentManager;

  public boolean injected;

  public boolean injectedFlag;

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
    ContextWrapper componentManager = this.componentManager;
    // Passes only when no component manager exists yet or FragmentComponentManager.findActivity returns this same activity.
    Preconditions.checkState((componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    if (!injectedFlag) {
      injectedFlag = true;
      // the base's screen controller, then the fragment's own fields (ScopedComponent implements the injector)
      super.injectOnce();
      TransportStepFragmentInjector injector = (TransportStepFragmentInjector) generatedComponent();
      injector.injectTransportStepFragment((TransportStepFragment) this);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.injected) {
      return null;
    }
    this.initComponentManager();
    return this.componentManager;
  }

  public final void initComponentManager() {
    if (this.componentManager == null) {
      this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // injected is computed once, from the context at creation time, and never refreshed
      // afterwards.
      this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
