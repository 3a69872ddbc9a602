package app.departures;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import app.core.common.TrackedFragment;
import app.di2.ScopedComponent;

import be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

public abstract class OperatorsDeparturesFragmentBase
        extends TrackedFragment
        implements lt.b_2 {
    public jt.m_2 componentContext;

    public boolean contextInitialized = false;

    /**
     * Must stay volatile for the double-checked locking in f(). Without it, another thread could
     * see a partly built jt.i_2.
     */
    public volatile jt.i_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void I(Activity activity) {
        this.I0 = true;
        // Passes when no wrapper exists yet, or when the wrapper's context from jt.i_2.b is this
        // same activity.
        jt.m_2 contextWrapper = componentContext;
        vf_2.a(
                contextWrapper == null || jt.i_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectIfNecessary();
        if (!injected) {
            injected = true;
            OtherOperatorsDeparturesFragment_GeneratedInjector injector = (OtherOperatorsDeparturesFragment_GeneratedInjector) f();
            ((OtherOperatorsDeparturesFragment) this).injectedDependency = ((ScopedComponent) injector).singletonComponent.provideDependency();
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        injectIfNecessary();
        if (!injected) {
            injected = true;
            OtherOperatorsDeparturesFragment_GeneratedInjector injector = (OtherOperatorsDeparturesFragment_GeneratedInjector) f();
            ((OtherOperatorsDeparturesFragment) this).injectedDependency = ((ScopedComponent) injector).singletonComponent.provideDependency();
        }
    }

    @Override
    public final LayoutInflater P(Bundle savedInstanceState) {
        LayoutInflater original = super.P(savedInstanceState);
        // Views inflated from here get a jt.m_2 built on the original inflater and this fragment.
        return original.cloneInContext(new jt.m_2(original, this));
    }

    @Override
    public final Object f() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new jt.i_2(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public final p1_2 h() {
        return od_2.a(
                this, super.h());
    }

    public final void injectIfNecessary() {
        // Built only on the first call. contextInitialized keeps nc_2.a of the context present at
        // that moment.
        if (componentContext == null) {
            Context context = super.t();
            componentContext = new jt.m_2(context, this);
            contextInitialized = nc_2.a(super.t());
        }
    }

    @Override
    public final Context t() {
        // Null only before any context exists. Once contextInitialized is true, the wrapper is
        // returned even when super.t() is null.
        if (super.t() == null && !contextInitialized) {
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }

}
