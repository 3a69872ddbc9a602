/*
 * Mutable pair of int indices, both starting at -1 until a caller assigns them.
 */
package navigation;

public final class IndexRange {
    public int startIndex = -1;
    public int endIndex = -1;

    public IndexRange() {
    }
}
