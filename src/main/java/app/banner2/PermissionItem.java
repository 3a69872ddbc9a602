/*
 * Describes a permission entry as a title, a subtitle and an icon, each given as a resource
 * reference.
 */
package app.banner2;

import app.defaults.IconSpec;
import app.defaults.TextSpec;

public interface PermissionItem {
    TextSpec.ResourceString getSubtitle();

    IconSpec.ResourceIcon getIcon();

    TextSpec.ResourceString getTitle();
}
