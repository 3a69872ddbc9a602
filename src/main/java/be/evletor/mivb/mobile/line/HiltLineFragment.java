package be.evletor.mivb.mobile.line;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.InjectableFragment;
import app.di2.ScopedComponent;
import hilt.ComponentManager;
import hilt.HiltContextWrapper;

/**
 * Wraps the fragment context in a HiltContextWrapper and injects the LineDetailFragment fields
 * once.
 */
public abstract class HiltLineFragment extends InjectableFragment {
    public HiltContextWrapper componentContext;
    public boolean contextReady = false;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        HiltContextWrapper componentContext = this.componentContext;
        vf_2.a(componentContext == null || ComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context wrapper is created before inject() runs.
        initComponentContext();
        inject();
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this; the flag keeps the injection to a single run.
        if (!injected) {
            injected = true;
            // The casts need this to be a LineDetailFragment and the component to be both types;
            // anything else throws ClassCastException.
            LineDetailFragmentInjector injector = (LineDetailFragmentInjector) generatedComponent();
            LineDetailFragment fragment = (LineDetailFragment) this;
            ScopedComponent scopedComponent = (ScopedComponent) injector;
            fragment.screenController = scopedComponent.fragmentComponent.screenController();
            fragment.lineDetailPresenter = scopedComponent.parent.lineDetailPresenter();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context rather than the plain one.
        return cloned.cloneInContext(new HiltContextWrapper(cloned, this));
    }

    @Override
    public final Context getContext() {
        // Gives null before attach unless contextReady is already set; otherwise the wrapper is
        // created on first use.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // Created once; later calls keep the first wrapper and the parent context it was built
        // with.
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = new HiltContextWrapper(parentContext, this);
            contextReady = nc_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
