/*
 * Abstract bodyless type merging activity injector, entry-point and factory interfaces with
 * ComponentMarker, for subclasses to implement.
 */
package app.di2;

import app.component.ActivityEntryPoint;
import app.component.ActivityStateEntryPoint;
import app.factory.ActivityFactories;
import app.generated.ComponentMarker;

public abstract class AppBaseActivity
implements MainActivityInjector,
ActivityEntryPoint,
ActivityStateEntryPoint,
ActivityFactories.EntryPoint,
ComponentMarker {
}
