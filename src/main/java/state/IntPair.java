/*
 * Immutable pair of ints; DEFAULT, which is (0, 1), is the pair a new StateBuilder starts with.
 */
package state;

public final class IntPair {
    public static final IntPair DEFAULT = new IntPair(0, 1);
    static {
        new IntPair(1, 1);
    }

    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
