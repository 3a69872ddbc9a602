/*
 * Abstract type joining fragment injection, factory entry point and hook interfaces with
 * ComponentMarker.
 */
package app.di2;

import app.factory.FragmentFactories;
import app.factory.FragmentHooks;
import app.fragment.FragmentInjector;
import app.generated.ComponentMarker;

public abstract class BaseFragment
implements FragmentInjector,
FragmentFactories.EntryPoint,
FragmentHooks,
ComponentMarker {
}
