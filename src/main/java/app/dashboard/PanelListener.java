/*
 * Declares one no-argument callback, onPanelChanged, for implementers to handle.
 */
package app.dashboard;

public interface PanelListener {
    void onPanelChanged();
}
