package app.galvinor.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import be.evletor.mivb.mobile.galvinor.ui.GalvinorPurchaseTicketInfoDialogFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.GalvinorExplainedSheet;

/**
 * Follows the same attach and context rules as the other fragment bases, plus a lazily created
 * component manager.
 */
public abstract class PurchaseTicketInfoFragmentBase extends GalvinorExplainedSheet implements lt.b_2
{
    public volatile jt.i_2 componentManager;
    public boolean contextInjected;
    public final Object componentLock;
    public jt.m_2 hiltContext;
    public boolean injectionDone;
    
    public PurchaseTicketInfoFragmentBase() {
        this.componentLock = new Object();
        this.contextInjected = false;
        this.injectionDone = false;
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        // This overload sets I0 directly instead of calling super.onAttach.
        this.I0 = true;
        boolean b;
        if (this.hiltContext == null || jt.i_2.b((Context)this.hiltContext) == activity) {
            b = true;
        }
        else {
            b = false;
        }
        vf_2.a(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureHiltContext();
        // Throws ClassCastException if f() is not an AuthConfig or this is not a
        // GalvinorPurchaseTicketInfoDialogFragment. Throws NullPointerException from getClass() if
        // f() returns null.
        if (!this.injectionDone) {
            this.injectionDone = true;
            final AuthConfig component = (AuthConfig)this.f();
            final GalvinorPurchaseTicketInfoDialogFragment galvinorPurchaseTicketInfoDialogFragment = (GalvinorPurchaseTicketInfoDialogFragment)this;
            component.getClass();
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureHiltContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            final AuthConfig component = (AuthConfig)this.f();
            final GalvinorPurchaseTicketInfoDialogFragment galvinorPurchaseTicketInfoDialogFragment = (GalvinorPurchaseTicketInfoDialogFragment)this;
            component.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new jt.m_2(inflater, this));
    }
    
    @Override
    public final Object f() {
        // Double-checked locking. The volatile field publishes a fully built jt.i_2, and the lock
        // makes sure only one is created per fragment.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new jt.i_2(this);
                }
            }
        }
        return this.componentManager.f();
    }
    
    @Override
    public final p1_2 getDefaultViewModelProviderFactory() {
        return od_2.a(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final void ensureHiltContext() {
        // Built once, together with contextInjected, so contextInjected being true implies
        // hiltContext is non-null.
        if (this.hiltContext == null) {
            this.hiltContext = new jt.m_2(super.getContext(), this);
            this.contextInjected = nc_2.a(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and nc_2.a returned false.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.ensureHiltContext();
        return (Context)this.hiltContext;
    }
}
