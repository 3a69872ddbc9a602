/*
 * Abstract type combining the item component entry point with ComponentMarker.
 */
package app.di2;

import app.component.ItemComponent;
import app.generated.ComponentMarker;

public abstract class BaseItem
implements ItemComponent.EntryPoint,
ComponentMarker {
}
