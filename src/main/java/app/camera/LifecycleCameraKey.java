/*
 * Immutable key pairing a lifecycle owner's hash with a camera identifier for hash-based lookups:
 * equals compares both parts, hashCode mixes both, and the constructor rejects a null identifier
 * so both methods can call into it directly.
 */
package app.camera;

import androidx.camera.core.r_2;

/**
 * Key class for a camera associated with a LifecycleOwner.
 */
public final class LifecycleCameraKey {
    public LifecycleCameraKey(int lifecycleOwnerHash, r_2 cameraIdentifier) {
        this.lifecycleOwnerHash = lifecycleOwnerHash;
        if (cameraIdentifier == null) {
            throw new NullPointerException("Null cameraIdentifier");
        }
        this.cameraIdentifier = cameraIdentifier;
    }

    public final int lifecycleOwnerHash;
    public final r_2 cameraIdentifier;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LifecycleCameraKey) {
            LifecycleCameraKey that = (LifecycleCameraKey) o;
            // Only the owner's hash is stored, so two owners with the same hash and equal
            // identifiers give equal keys.
            return (this.lifecycleOwnerHash == that.lifecycleOwnerHash)
                    && (this.cameraIdentifier.equals(that.cameraIdentifier));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiply by 1000003 and XOR each part in turn, with overflow wrapping; with owner hash 0
        // the first two steps give 1000003.
        int h = 1;
        h *= 1000003;
        h ^= lifecycleOwnerHash;
        h *= 1000003;
        h ^= cameraIdentifier.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Key{"
                + "lifecycleOwnerHash=" + lifecycleOwnerHash
                + ", cameraIdentifier=" + cameraIdentifier
                + "}";
    }
}
