package panels;

/**
 * The dashboard's view model as the listener of its bottom panels. The calls it takes from the
 * panels are declared by PanelListener (the panel header's cancel) and Callback2 (a chosen stop);
 * this type only marks the dashboard side.
 */
public interface DashboardListener {
}
