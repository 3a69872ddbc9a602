package app.itinerary2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import be.evletor.mivb.mobile.itinerary.StepFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.InjectableFragment;
import app.di2.ScopedComponent;

/**
 * Attach-time injection for StepFragment. It fills the service field from the scoped component,
 * once.
 */
public abstract class StepFragmentHiltBase extends InjectableFragment {
    public jt.m_2 componentManager;
    public boolean injected = false;
    public boolean injectedFlag = false;

    @Override
    public final void J(Context context) {
        super.J(context);
        this.initComponentManager();
        this.injectOnce();
    }

    @Override
    public final void I(Activity activity) {
        super.I(activity);
        jt.m_2 componentManager = this.componentManager;
        // Passes only when no component manager exists yet or jt.i_2.b returns this same activity.
        vf_2.a(componentManager == null || jt.i_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        this.injectOnce();
    }

    @Override
    public final void injectOnce() {
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            StepFragmentInjector injector = (StepFragmentInjector) f();
            ((StepFragment) this).service = ((ScopedComponent) injector).profileFragmentComponent.provideService();
        }
    }

    @Override
    public final LayoutInflater P(Bundle savedInstanceState) {
        LayoutInflater inflater = super.P(savedInstanceState);
        return inflater.cloneInContext(new jt.m_2(inflater, this));
    }

    @Override
    public final Context t() {
        // Null only when super.t() is null and injected is false. Otherwise the component manager
        // is created on first use.
        if (super.t() == null && !this.injected) {
            return null;
        }
        this.initComponentManager();
        return this.componentManager;
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new jt.m_2(super.t(), this);
            this.injected = nc_2.a(super.t());
        }

    }
}
