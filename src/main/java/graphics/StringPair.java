/*
 * A mutable pair of strings with null-safe equality by value and position. Its hash XORs the
 * hashes of both parts.
 */
package graphics;

import pairs.Pair2;

public class StringPair extends Object {

    public String first;

    public String second;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof StringPair))
            return false;
        StringPair p = (StringPair) o;
        return (p.first == first || (p.first != null && p.first.equals(first))) && (p.second == second || (p.second != null && p.second.equals(second)));
    }

    @Override
    public final int hashCode() {
        // With XOR, ("a","b") and ("b","a") hash alike, and ("a","a") hashes to 0. equals still
        // tells such pairs apart by position.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}
