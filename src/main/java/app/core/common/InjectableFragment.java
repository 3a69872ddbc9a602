/*
 * Base fragment that joins a Hilt component by hand. On attach it wraps the context and then
 * injects once to get the ScreenController, and on view creation it subscribes the abstract
 * onToggleChanged to that controller. The component manager is created lazily under a lock.
 * getContext and onGetLayoutInflater return the wrapped context, so lookups and inflated views see
 * the fragment's component.
 */
package app.core.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.MainActivity;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.di2.ScopedComponent;

public abstract class InjectableFragment extends TrackedFragment implements GeneratedComponentManager<Object> {

	public volatile FragmentComponentManager componentManager;
	public boolean isContextReady = false;
	public final Object componentLock = new Object();
	public boolean injected = false;
	public ScreenController screenController;
	public ViewComponentManager.FragmentContextWrapper hiltContext;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A fragment reattached to a different activity would keep a wrapper bound to the old one,
		// so any reattachment must be to the same activity.
		Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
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
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// screenController is set only by injectOnce during onAttach, which the fragment lifecycle
		// runs before this.
		screenController.observe(this, this::onToggleChanged);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking on the volatile field creates at most one component manager, even
		// if threads race.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// View models requested from this fragment go through Hilt's factory, which wraps the
		// default one.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void initContext() {
		if (this.hiltContext == null) {
			Context baseContext = super.getContext();
			this.hiltContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
			// When this flag is true, getContext keeps returning the wrapper after detach instead
			// of null.
			this.isContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public void injectOnce() {
		// The flag makes repeated onAttach calls inject only the first time.
		if (!this.injected) {
			this.injected = true;
			// The screen controller is the activity's, built for each fragment.
			this.screenController = ((ScopedComponent) generatedComponent()).fragmentComponent.getActivityHelper();
		}
	}

	/**
	 * getActivity() must be a MainActivity or the casts throw. The method is true when no language change is
	 * pending or it is TRUE.
	 */
	public final boolean isMainActivityReady() {
		return getActivity() != null &&
			( ((MainActivity) getActivity()).getPendingLanguageChange() == null || Boolean.TRUE.equals(((MainActivity) getActivity()).getPendingLanguageChange()) );
	}


	@Override
	public Context getContext() {
		if (super.getContext() == null && !this.isContextReady) {
			return null;
		} else {
			this.initContext();
			return hiltContext;
		}
	}

	public abstract void onToggleChanged(boolean shouldFilterFavorites);
}
