/*
 * Captures a permission and its granted flag so that one permission row can be rendered later.
 * invoke casts its first argument to Composer and unboxes the changed value without using it. It
 * then calls PermissionsScreenKt.PermissionRow with the stored pair and freshly computed flags,
 * and returns Unit.INSTANCE.
 */
package be.evletor.mivb.mobile.setting.presentation;

import composer.ChangedFlags;
import composer.Composer;

import core.Unit;

import functions.SuspendFunction2;

public final class PermissionToggleAction implements SuspendFunction2 {
    public final Permission $permission;
    public final boolean $isGranted;

    /**
     * The trailing int is accepted but not stored; only the permission and the flag reach the row.
     */
    public PermissionToggleAction(Permission permission, boolean isGranted, int i) {
        this.$permission = permission;
        this.$isGranted = isGranted;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object $changed) {
        Composer it = (Composer) obj;
        ((Integer) $changed).intValue();
        int $dirty = ChangedFlags.update(7);
        PermissionsScreenKt.PermissionRow(this.$permission, this.$isGranted, it, $dirty);
        return Unit.INSTANCE;
    }
}
