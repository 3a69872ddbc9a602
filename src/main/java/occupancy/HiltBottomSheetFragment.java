/*
 * Gives a bottom-sheet dialog fragment Hilt injection by putting a context wrapper tied to the
 * fragment's component in place of the plain context, the layout inflater and the view-model
 * factory. Attaching creates that wrapper once and runs inject once. generatedComponent builds the
 * component manager lazily on first request, independent of attach.
 */
package occupancy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public boolean contextWrapperFlag = false;
    public android.content.ContextWrapper componentManager;
    /**
     * volatile together with lock gives double-checked creation, so threads racing on first access
     * build only one FragmentComponentManager.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        android.content.ContextWrapper hiltContextWrapper = componentManager;
        // A second attach to a different activity would leave the wrapper bound to the old one, so
        // this check then throws IllegalStateException.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Both attach paths end here. The null check in ensureComponentManager and the injected
        // flag make repeat calls do nothing.
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater a = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned clone get the Hilt wrapper as their context, so they
        // can reach the fragment's component.
        return a.cloneInContext(FragmentComponentManager.createContextWrapper(a, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fix is active (flag false). With
        // the fix disabled, the wrapper made earlier is returned even after detach.
        if (super.getContext() == null && !contextWrapperFlag) {
            return null;
        } else {
            this.ensureComponentManager();
            return componentManager;
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is set once, from the first base context seen, at the same time as the
            // wrapper.
            contextWrapperFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void inject() {
        if (!injected) {
            injected = true;

            // The dialog has no injected field: its view model gets the line repository from the
            // component's ViewModelFactory, so nothing is taken from the component here.
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so this fragment's view models are created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
