/*
 * Answers questions about an image request from its own fields: whether its target size counts as
 * fixed, judged from its scale and size resolver, and which drawable to show as a placeholder,
 * resolving resource IDs against the request's context. It also keeps one shared defaults object,
 * built mostly from nulls.
 */
package app.imageloading;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.mlkit_vision_barcode.ve_2;

import kotlin.NoWhenBranchMatchedException;

public abstract class ImageRequestUtils {
    public static final imagerequest.Defaults DEFAULT_OPTIONS = new imagerequest.Defaults(
            null, null, null, null, null, null, null, false, false, null, null, null,
            null, null, null, 32767, null);

    /**
     * The outcome depends on the scale's ordinal: 0 is never resolved, 1 is always resolved, and 2
     * is resolved only when the parameters carry no memory cache key and the size resolver is an
     * instance of coil.size.b_2. Any other ordinal throws NoWhenBranchMatchedException.
     */
    public static final boolean isSizeResolved(imagerequest.ImageRequest request) {
        switch (request.scale.ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                if (request.parameters.memoryCacheKey != null
                        || !(request.sizeResolver instanceof coil.size.b_2)) {
                    return false;
                }
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * An explicit drawable wins, then a resource ID, then the fallback. For example, a null
     * drawable with ID 0 returns null even when a fallback is given.
     */
    public static final Drawable resolvePlaceholder(imagerequest.ImageRequest request, Drawable placeholderDrawable,
                                                    Integer placeholderResId, Drawable fallbackDrawable) {
        if (placeholderDrawable != null) {
            return placeholderDrawable;
        }
        if (placeholderResId != null) {
            int resId = placeholderResId.intValue();
            // ID 0 means no placeholder, so null is returned and the fallback is skipped.
            if (resId == 0) {
                return null;
            }
            Drawable resolved = ve_2.b(resId, request.context);
            // A nonzero ID whose lookup returns null throws IllegalStateException instead of
            // quietly showing nothing.
            if (resolved == null) {
                String message = android.support.v4.media.f_2.e(
                        resId, "Invalid resource ID: ");
                throw new IllegalStateException(message.toString());
            }
            return resolved;
        }
        return fallbackDrawable;
    }
}
