/*
 * Sets up a fixed-capacity array: buffer has one slot more than capacity, current starts as that
 * same array, and position starts at 0.
 */
package collections;

public class ArrayStack {
    public final int capacity;
    public final Object[] buffer;
    public Object[] current;
    public int position;

    public ArrayStack(int capacity) {
        this.capacity = capacity;
        Object[] array = new Object[capacity + 1];
        this.buffer = array;
        this.current = array;
    }
}
