package app.itinerary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.TrackedFragment;

/**
 * Keeps a wrapped Context and a lazily built component for this fragment, and injects it once on
 * first attach.
 */
public abstract class ItinerarySearchFragmentBase extends TrackedFragment implements lt.b_2 {

    public jt.m_2 contextWrapper;

    public boolean contextWrapperInjected = false;

    public volatile jt.i_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void I(Activity activity) {
        I0 = true;
        jt.m_2 contextWrapper = this.contextWrapper;
        // Attaching again to a different Activity fails this check, so the fragment must not
        // outlive its Activity.
        vf_2.a(contextWrapper == null || jt.i_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            FragmentComponent fragmentComponent = ((FragmentComponent) f());
            ItinerarySearchFragment itinerarySearchFragment = ((ItinerarySearchFragment) this);
            fragmentComponent.getClass();
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        ensureContext();
        if (!injected) {
            injected = true;
            FragmentComponent fragmentComponent = ((FragmentComponent) f());
            ItinerarySearchFragment itinerarySearchFragment = ((ItinerarySearchFragment) this);
            fragmentComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater P(Bundle savedInstanceState) {
        LayoutInflater inflater = super.P(savedInstanceState);
        // The cloned inflater uses jt.m_2, so views inflated here get the wrapped context.
        return inflater.cloneInContext(new jt.m_2(inflater, this));
    }

    @Override
    public final Object f() {
        // Double-checked locking. The field is volatile so the unlocked read sees a fully built
        // jt.i_2, and only one is created.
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
        return od_2.a(this, super.h());
    }

    public final void ensureContext() {
        // Built once; later calls keep the first wrapper even if super.t() changes.
        if (contextWrapper == null) {
            contextWrapper = new jt.m_2(super.t(), this);
            contextWrapperInjected = nc_2.a(super.t());
        }
    }

    @Override
    public final Context t() {
        // Before attachment, with no wrapper flagged, null is returned instead of wrapping a null
        // context.
        if (super.t() == null && !contextWrapperInjected) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }
}
