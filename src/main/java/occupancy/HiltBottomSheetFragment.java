package occupancy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import be.evletor.mivb.mobile.occupancy.OccupancyDialogFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

public abstract class HiltBottomSheetFragment extends com.google.android.material.bottomsheet.f_2 implements hiltinternal.GeneratedComponentManager {
    public boolean contextWrapperFlag = false;
    public hiltmanagers.HiltContextWrapper componentManager;
    public volatile hiltmanagers.ComponentManager componentHolder;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the second check see a published
        // instance, and the lock ensures only one ComponentManager is ever created.
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new hiltmanagers.ComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final void I(Activity activity) {
        // mark the attach callback as handled for the superclass
        I0 = true;

        hiltmanagers.HiltContextWrapper hiltContextWrapper = componentManager;
        // Passes only if no wrapper exists yet or the existing wrapper was built on this same
        // activity.
        vf_2.a(hiltContextWrapper == null || hiltmanagers.ComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final void J(Context context) {
        super.J(context);

        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater a = super.P(bundle);
        // The inflater is cloned around the wrapper so views inflated from it get the wrapper
        // context.
        return a.cloneInContext(new hiltmanagers.HiltContextWrapper(a, this));
    }

    @Override
    public final Context t() {
        // Returns null only while super has no context and the flag was not set; otherwise always
        // the wrapper.
        if (super.t() == null && !contextWrapperFlag) {
            return null;
        } else {
            this.ensureComponentManager();
            return componentManager;
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager =
                    new hiltmanagers.HiltContextWrapper(super.t(), this);
            // The flag is recorded once, at the moment the wrapper is created, and is not
            // refreshed later.
            contextWrapperFlag = nc_2.a(super.t());
        }
    }

    private void inject() {
        if (!injected) {
            injected = true;

            OccupancyDialogFragmentInjector injector = (OccupancyDialogFragmentInjector) generatedComponent();
            OccupancyDialogFragment fragment = (OccupancyDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final p1_2 h() {
        return od_2.a(this, super.h());
    }
}
