/*
 * Supplies the notification permission title, subtitle and icon as resource references. Each
 * getter builds a new ResourceString or ResourceIcon around the same fixed R id on every call.
 */
package app.banner2;

import app.defaults.IconSpec;
import app.defaults.TextSpec;

import be.evletor.mivb.mobile.R;

public final class NotificationPermissionItem implements PermissionItem {
    @Override
    public final TextSpec.ResourceString getSubtitle() {
        return new TextSpec.ResourceString(
                R.string.Mod_NotificationPermission_Subtitle
        );
    }

    @Override
    public final IconSpec.ResourceIcon getIcon() {
        return new IconSpec.ResourceIcon(
                R.drawable.ico_bell
        );
    }

    @Override
    public final TextSpec.ResourceString getTitle() {
        return new TextSpec.ResourceString(
                R.string.Mod_NotificationPermission_Title
        );
    }
}
