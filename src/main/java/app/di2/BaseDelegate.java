package app.di2;

import app.delegate.DelegateEntryPoint;
import app.factory.DelegateHooks;
import app.factory.ViewFactories;
import app.generated.ComponentMarker;
import app.widget.WidgetConfigInjector;
import app.widget.WidgetInjector;
import app.widget.WidgetUpdateInjector;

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
ComponentMarker {
}
