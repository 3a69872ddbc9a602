/*
 * Calls c() on a stored permission state when invoked. Mode 0 does nothing when the state is null,
 * while any other mode calls c() without a check and so needs a non-null state.
 */
package callbacks;

import com.google.accompanist.permissions.MutableMultiplePermissionsState;

import core.Unit;

import functions.ActionCallback;

import permissions.PermissionState;

public final class PermissionRefreshAction implements ActionCallback {

    public final int mode;
    public final PermissionState permissionState;

    public PermissionRefreshAction(PermissionState permissionState, int i) {
        this.mode = i;
        this.permissionState = permissionState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PermissionState permissionState = this.permissionState;
                if (permissionState != null) {
                    ((MutableMultiplePermissionsState) permissionState).c();
                }
                return Unit.INSTANCE;
            // Here a null state throws NullPointerException instead of being skipped.
            default:
                ((MutableMultiplePermissionsState) this.permissionState).c();
                return Unit.INSTANCE;
        }
    }
}
