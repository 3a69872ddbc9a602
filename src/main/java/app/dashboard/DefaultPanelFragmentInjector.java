package app.dashboard;

/**
 * What the fragment component offers the default dashboard panel to inject it: the panel has no
 * injected fields, so its base (HiltPanelFragment) only checks that the component is one.
 */
public interface DefaultPanelFragmentInjector {
}
