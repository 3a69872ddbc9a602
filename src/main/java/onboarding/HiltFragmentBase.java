package onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p1_2;

import be.evletor.mivb.mobile.onboarding.OnBoardingFragment;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import app.core.common.BaseFragment;

import component.GeneratedComponentManager;

import app.di2.ScopedComponent;

import managers.ComponentManager;
import managers.HiltContextWrapper;

import services.OnBoardingService;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager {
    public boolean injected = false;

    public HiltContextWrapper componentManager;
    public volatile ComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    public boolean contextValid = false;

    public final void injectFragment() {
        // Runs only once, even though both onAttach overloads call it.
        if (!injected) {
            injected = true;
            OnBoardingFragmentInjector generatedComponent = (OnBoardingFragmentInjector) generatedComponent();
            ((OnBoardingFragment) this).onBoardingService = (OnBoardingService) ((ScopedComponent) generatedComponent).singletonComponent.onBoardingServiceProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Set directly instead of calling super, because the framework checks this flag after
        // onAttach.
        mCalled = true;
        HiltContextWrapper hiltContextWrapper = componentManager;
        // obj is non-null when no wrapper exists yet or the wrapper belongs to this same activity.
        Object obj = (hiltContextWrapper == null || ComponentManager.findActivity(hiltContextWrapper) == activity) ? 1 : null;
        vf_2.a(obj != null, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    public final void initComponentManager() {
        // Created only once, so later attaches reuse the first wrapper.
        if (componentManager == null) {
            componentManager = new HiltContextWrapper(super.getContext(), this);
            contextValid = nc_2.a(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment.
        return superInflater.cloneInContext(new HiltContextWrapper(superInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes the published holder visible to other
        // threads.
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new ComponentManager(this);
                }
            }
        }
        return generatedComponentHolder.generatedComponent();
    }

    @Override
    public final p1_2 getDefaultViewModelProviderFactory() {
        return od_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no context and none was valid. Otherwise it returns the
        // wrapper, not the raw context.
        if (super.getContext() == null && !contextValid) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }
}
