package app.search.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import be.evletor.mivb.mobile.search.FilteredSearchFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.TrackedFragment;

import managers.ComponentManager;
import managers.HiltContextWrapper;

import components.GeneratedComponentManager;

/**
 * Builds its component lazily and wraps the base context so that inflation and context lookups go
 * through the wrapper.
 */
public abstract class HiltFilteredSearchFragment extends TrackedFragment implements GeneratedComponentManager {
    public volatile ComponentManager componentManagerImpl;
    public final Object componentLock = new Object();
    public HiltContextWrapper componentManager;
    public boolean componentInjected = false;
    public boolean injected = false;

    @Override
    public final Context t() {
        // Returns null only when the base returns null and no wrapper has been created yet;
        // otherwise the wrapper is created if needed and returned.
        if (super.t() == null && !componentInjected) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public void J(Context context) {
        super.J(context);
        initializeComponentContext();
        // The injected flag makes this block run only once, even when both attach paths are
        // called.
        if (!this.injected) {
            this.injected = true;
            FilteredSearchFragmentInjector injector = (FilteredSearchFragmentInjector) generatedComponent();
            FilteredSearchFragment frag1 = (FilteredSearchFragment) this;
            // Only getClass() is called; it throws NullPointerException if the component is null.
            // The cast above throws ClassCastException if the component has the wrong type.
            injector.getClass();
        }
    }

    @Override
    public final void I(Activity activity) {
        I0 = true;
        HiltContextWrapper contextWrapper = this.componentManager;
        // The condition holds on the first attach, or on a later attach to the same activity.
        vf_2.a(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            FilteredSearchFragmentInjector injector = (FilteredSearchFragmentInjector) generatedComponent();
            FilteredSearchFragment frag1 = (FilteredSearchFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater P(Bundle savedInstanceState) {
        LayoutInflater original = super.P(savedInstanceState);
        // Cloning the inflater with the wrapper gives inflated views the wrapped context.
        return original.cloneInContext(new HiltContextWrapper(original, this));
    }

    @Override
    public final p1_2 h() {
        return od_2.a(this, super.h());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see the manager only once
        // it is fully built, and the lock ensures only one is created.
        if (this.componentManagerImpl == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerImpl == null) {
                    this.componentManagerImpl = new ComponentManager(this);
                }
            }
        }

        return this.componentManagerImpl.generatedComponent();
    }

    public final void initializeComponentContext() {
        // The wrapper is created once, so later calls keep the first base context.
        // componentInjected is taken from that same context.
        if (this.componentManager == null) {
            this.componentManager = new HiltContextWrapper(super.t(), this);
            this.componentInjected = nc_2.a(super.t());
        }

    }
}
