package app.stopinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import jt.ComponentManager;
import jt.HiltContextWrapper;

import app.core.common.InjectableFragment;

import app.di2.ScopedComponent;

/**
 * Fragment base that wraps its context in a lazily built HiltContextWrapper and injects
 * screenController once per instance.
 */
public abstract class HiltFragmentBase extends InjectableFragment {
    public HiltContextWrapper componentContext;
    public boolean hasParentContext = false;

    @Override
    public final void I(Activity activity) {
        super.I(activity);
        HiltContextWrapper baseContext = this.componentContext;
        // A second attach must resolve to the same activity as the existing wrapper; otherwise the
        // check fails, so instances must not outlive their activity.
        vf_2.a(baseContext == null || ComponentManager.findActivity(baseContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponent();
        this.injectOnce();
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        this.initComponent();
        this.injectOnce();
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater baseInflater = super.P(bundle);
        // Inflation goes through the wrapped context so views inflated here see this fragment's
        // component context.
        return baseInflater.cloneInContext(new HiltContextWrapper(baseInflater, this));
    }

    public boolean injected2 = false;

    @Override
    public final void injectOnce() {
        // Both attach overloads call this; the flag keeps injection to the first call.
        if (!this.injected2) {
            this.injected2 = true;
            ComponentProvider provider = (ComponentProvider) this.f();
            ((StopInfoFragment) this).screenController = ((ScopedComponent) provider).fragmentComponent.build();
        }
    }

    public final void initComponent() {
        // Built once; later calls keep the first wrapper even if the base context changes.
        if (this.componentContext == null) {
            Context currentContext = super.t();
            this.componentContext = new HiltContextWrapper(currentContext, this);
            this.hasParentContext = nc_2.a(super.t());
        }
    }


    @Override
    public final Context t() {
        // Null only while the base context is null and the flag from creation is false.
        if (super.t() == null && !this.hasParentContext) {
            return null;
        } else {
            this.initComponent();
            return this.componentContext;
        }
    }

}
