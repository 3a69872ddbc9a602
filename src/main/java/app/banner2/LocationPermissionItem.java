/*
 * Supplies the location permission title, subtitle and icon as resource references. Each getter
 * builds a new ResourceString or ResourceIcon around the same fixed R id on every call.
 */
package app.banner2;

import app.defaults.IconSpec;
import app.defaults.TextSpec;

import be.evletor.mivb.mobile.R;

public final class LocationPermissionItem implements PermissionItem {
    @Override
    public final TextSpec.ResourceString getSubtitle() {
        return new TextSpec.ResourceString(
                R.string.Mod_PermissionLocation_Subtitle
        );
    }

    @Override
    public final IconSpec.ResourceIcon getIcon() {
        return new IconSpec.ResourceIcon(
                R.drawable.ico_walk
        );
    }

    @Override
    public final TextSpec.ResourceString getTitle() {
        return new TextSpec.ResourceString(
                R.string.Mod_PermissionLocation_Title
        );
    }
}
