package dashboard.actions;

/**
 * What the fragment component offers the dashboard fragment to inject it: the fragment has no
 * injected fields, so its base only checks that the component is one.
 */
public interface DashboardFragmentInjector {
}
