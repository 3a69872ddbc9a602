/*
 * A value type wrapping a single city name, whose equality, hashing and text form all come from
 * that name alone.
 */
package be.evletor.mivb.mobile.beltefen.domain.model;

import kotlin.jvm.internal.Intrinsics;

public final class City {
    public static final int $stable = 0;
    private final String name;

    public City(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof City)) {
            return false;
        }
        City city = (City) obj;
        // The comparison is null-safe, so two cities with null names are equal.
        return Intrinsics.areEqual(this.name, city.name);
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // A null name hashes to 0, which keeps hashCode consistent with equals.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public final String toString() {
        return "City(name=" + this.name + ")";
    }
}
