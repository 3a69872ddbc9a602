package app.itinerary2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import be.evletor.mivb.mobile.itinerary.StepOverviewFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.TrackedFragment;

/**
 * Same attach pattern as the other step bases, but it holds a lazily built jt.i_2 and assigns no
 * fields during injection.
 */
public abstract class StepOverviewFragmentHiltBase extends TrackedFragment implements lt.b_2 {
    public jt.m_2 componentManager;
    public volatile jt.i_2 componentHolder;
    public boolean injected = false;
    public final Object lock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final Object f() {
        // Double-checked locking: volatile makes a holder written inside the lock visible to
        // readers that skip the lock. The holder is built at most once.
        if (this.componentHolder == null) {
            synchronized(this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new jt.i_2(this);
                }
            }
        }

        return this.componentHolder.f();
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        this.inject();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            StepOverviewFragmentInjector injector = (StepOverviewFragmentInjector) f();
            StepOverviewFragment fragment = (StepOverviewFragment) this;
            // getClass() on a null injector throws, so this line acts only as a non-null check on
            // the result of f().
            injector.getClass();
        }
    }

    @Override
    public final void I(Activity activity) {
        this.I0 = true;
        jt.m_2 componentManager = this.componentManager;
        vf_2.a(componentManager == null || jt.i_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            StepOverviewFragmentInjector injector = (StepOverviewFragmentInjector) f();
            StepOverviewFragment fragment = (StepOverviewFragment) this;
            // Same non-null check as in J; injectedFlag keeps it to one run across both attach
            // paths.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater P(Bundle savedInstanceState) {
        LayoutInflater inflater = super.P(savedInstanceState);
        return inflater.cloneInContext(new jt.m_2(inflater, this));
    }

    @Override
    public final p1_2 h() {
        return od_2.a(this, super.h());
    }

    @Override
    public final Context t() {
        // Null only when super.t() is null and injected is false. Otherwise the component manager
        // is created on first use.
        if (super.t() == null && !this.injected) {
            return null;
        }
        this.inject();
        return this.componentManager;
    }

    public final void inject() {
        if (this.componentManager == null) {
            this.componentManager = new jt.m_2(super.t(), this);
            this.injected = nc_2.a(super.t());
        }

    }
}
