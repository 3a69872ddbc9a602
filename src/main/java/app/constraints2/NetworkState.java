/*
 * Immutable value of four network flags whose equality, hash and text form are all built from the
 * four flags, so two instances with equal flags behave as interchangeable keys.
 */
package app.constraints2;

import com.google.android.gms.internal.mlkit_vision_barcode.n0_2;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    /**
     * Checks if this NetworkState is equal to another object.
     */
    @Override
    public final boolean equals(Object o) {
        // Same reference is equal without comparing fields.
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof NetworkState)) return false;
        NetworkState other = (NetworkState) o;
        if (isConnected != other.isConnected) return false;
        if (isValidated != other.isValidated) return false;
        if (isMetered != other.isMetered) return false;
        return isNotRoaming == other.isNotRoaming;
    }

    /**
     * Calculates the hash code for this NetworkState.
     */
    @Override
    public final int hashCode() {
        // Hashing starts from isConnected and folds in the remaining flags in declaration order.
        // Every field that equals compares feeds in, which keeps the hashes of equal states equal.
        int hash = Boolean.hashCode(isConnected);
        hash = n0_2.e(hash * 31, 31, isValidated);
        hash = n0_2.e(hash, 31, isMetered);
        // The last flag's hash is added without a further multiply, ending the fold.
        return Boolean.hashCode(isNotRoaming) + hash;
    }

    /**
     * Returns a string representation of the current object.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkState(isConnected=");
        sb.append(isConnected);
        sb.append(", isValidated=");
        sb.append(isValidated);
        sb.append(", isMetered=");
        sb.append(isMetered);
        sb.append(", isNotRoaming=");
        return n0_2.p(sb, isNotRoaming, ')');
    }
}
