package app.core.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.MainActivity;

import com.google.android.gms.internal.mlkit_vision_barcode.nc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.od_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;

import jt.i_2;
import jt.m_2;

import lt.b_2;

import app.di2.ScopedComponent;

public abstract class InjectableFragment extends TrackedFragment implements b_2 {

	public volatile i_2 componentManager;
	public boolean isContextReady = false;
	public final Object componentLock = new Object();
	public boolean injected = false;
	public ScreenController screenController;
	public m_2 hiltContext;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		vf_2.a(hiltContext == null || i_2.b(hiltContext) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContext();
		injectOnce();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContext();
		injectOnce();
	}

	@Override
	public LayoutInflater P(Bundle savedInstanceState) {
		LayoutInflater inflater = super.P(savedInstanceState);
		return inflater.cloneInContext(new m_2(inflater, this));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// screenController is set in injectOnce during attach, so the fragment must be attached
		// before this runs.
		screenController.observe(this, this::onToggleChanged);
	}

	/**
	 * Double-checked locking builds componentManager once. The field is volatile so other threads
	 * see the finished instance.
	 */
	@Override
	public final Object f() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new i_2(this);
				}
			}
		}
		return componentManager.f();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return od_2.a(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Only the first call builds the wrapper; later calls keep it even if the base context
	 * changes.
	 */
	public final void initContext() {
		if (this.hiltContext == null) {
			Context baseContext = super.getContext();
			this.hiltContext = new m_2(baseContext, this);
			this.isContextReady = nc_2.a(super.getContext());
		}
	}

	/**
	 * Both onAttach overloads call this. The flag is set first, so the injection runs only once
	 * per instance.
	 */
	public void injectOnce() {
		if (!this.injected) {
			this.injected = true;
			FragmentComponent fc = (FragmentComponent) f();
			this.screenController = ((ScopedComponent) fc).screenControllerProvider.a();
		}
	}

	/**
	 * q() must be a MainActivity or the casts throw. The method is true when no language change is
	 * pending or it is TRUE.
	 */
	public final boolean isMainActivityReady() {
		return q() != null &&
			( ((MainActivity) q()).pendingLanguageChange == null || Boolean.TRUE.equals(((MainActivity) q()).pendingLanguageChange) );
	}


	@Override
	public Context getContext() {
		// Returns null only when there is no base context and the context was never marked ready;
		// otherwise it returns the wrapped context.
		if (super.getContext() == null && !this.isContextReady) {
			return null;
		} else {
			this.initContext();
			return hiltContext;
		}
	}

	public abstract void onToggleChanged(boolean shouldFilterFavorites);
}
