/*
 * Gives ViewModelLazy its factory. Each invoke() returns the wrapped activity's default
 * ViewModelProvider.Factory, looked up at call time rather than at construction, so this object
 * can be created while the activity itself is still being constructed.
 */
package be.evletor.mivb.mobile.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();

        return factory;
    }

    public ViewModelFactory(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
