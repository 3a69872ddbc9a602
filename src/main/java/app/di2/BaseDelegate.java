package app.di2;

import app.delegate.DelegateEntryPoint;
import app.factory.DelegateHooks;
import app.factory.ViewFactories;
import app.generated.ComponentMarker;
import app.widget.WidgetConfigInjector;
import app.widget.WidgetInjector;
import app.widget.WidgetUpdateInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Abstract with an empty body. It only combines the app and widget injectors with the delegate and
 * view entry points.
 */
public abstract class BaseDelegate
implements AppComponent,
AppInjector,
WidgetInjector,
WidgetUpdateInjector,
WidgetConfigInjector,
DelegateEntryPoint,
DelegateHooks,
ViewFactories.EntryPoint,
FragmentGetContextFix.FragmentGetContextFixEntryPoint,
ComponentMarker {
    // No module of the app sets Hilt's flag: the set is empty and the fragments' context fix stays on.
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
