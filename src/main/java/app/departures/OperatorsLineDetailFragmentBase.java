package app.departures;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import app.core.common.TrackedFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

public abstract class OperatorsLineDetailFragmentBase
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
            // The fragment has no members to inject; only the component is created.
            ActivityComponentBuilderEntryPoint entryPoint = (ActivityComponentBuilderEntryPoint) generatedComponentOf(this);
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        injectIfNecessary();
        if (!injected) {
            injected = true;
            // The fragment has no members to inject; only the component is created.
            ActivityComponentBuilderEntryPoint entryPoint = (ActivityComponentBuilderEntryPoint) generatedComponentOf(this);
        }
    }

    /**
     * Calls f(), which creates componentManager on first use.
     */
    private static Object generatedComponentOf(OperatorsLineDetailFragmentBase fragment) {
        return fragment.f();
    }

    @Override
    public final LayoutInflater P(Bundle savedInstanceState) {
        LayoutInflater original = super.P(savedInstanceState);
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

    /**
     * Built only on the first call. contextInitialized keeps nc_2.a of the context present at that
     * moment.
     */
    public final void injectIfNecessary() {
        if (componentContext == null) {
            Context context = super.t();
            this.componentContext = new jt.m_2(context, this);
            this.contextInitialized = nc_2.a(super.t());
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
