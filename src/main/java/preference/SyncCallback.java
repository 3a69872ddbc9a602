/*
 * PreferenceSyncer invokes this only after a successful preference upload.
 */
package preference;

public interface SyncCallback {

    void onSyncFinished();
}
