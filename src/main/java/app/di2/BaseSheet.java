/*
 * Abstract type grouping the three sheet injector interfaces with ComponentMarker, leaving
 * implementations to subclasses.
 */
package app.di2;

import app.generated.ComponentMarker;
import app.sheet.SheetContentInjector;
import app.sheet.SheetInjector;
import app.sheet.SheetOptionsInjector;

public abstract class BaseSheet
implements SheetInjector,
SheetContentInjector,
SheetOptionsInjector,
ComponentMarker {
}
