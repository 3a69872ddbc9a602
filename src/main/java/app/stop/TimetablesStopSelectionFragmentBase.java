package app.stop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import app.core.common.TrackedFragment;

import be.evletor.mivb.mobile.stop.TimetablesStopSelectionFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import components.GeneratedComponentManager;

import managers.ComponentManager;
import managers.HiltContextWrapper;

/**
 * Builds its own component manager lazily and wraps its context for Hilt. Unlike its sibling
 * bases, it does not call super.onAttach(Activity).
 */
public abstract class TimetablesStopSelectionFragmentBase extends TrackedFragment implements GeneratedComponentManager
{
    public HiltContextWrapper hiltContext;
    public volatile ComponentManager componentManager;
    public boolean hasCachedContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        this.I0 = true;
        HiltContextWrapper wrapper = this.hiltContext;
        vf_2.a(wrapper == null || ComponentManager.unwrap(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        // Both attach paths share this flag, so the component is fetched at most once.
        if (!this.injected) {
            this.injected = true;
            StopSelectionComponent component = (StopSelectionComponent) generatedComponent();
            TimetablesStopSelectionFragment timetablesFragment = (TimetablesStopSelectionFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttachContext(Context context) {
        super.onAttachContext(context);
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            StopSelectionComponent component = (StopSelectionComponent) generatedComponent();
            TimetablesStopSelectionFragment timetablesFragment = (TimetablesStopSelectionFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(new HiltContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The field is volatile, so a second thread never sees a partly
        // built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final p1_2 getDefaultViewModelProviderFactory() {
        return od_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is created once, and hasCachedContext is recorded at the same moment.
     */
    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = new HiltContextWrapper(super.getContext(), this);
            this.hasCachedContext = nc_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        boolean z = super.getContext() == null && !this.hasCachedContext;
        if (z) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

}
