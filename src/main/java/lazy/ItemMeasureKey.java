/*
 * Layout key that only stores a gesture listener together with an item index.
 */
package lazy;

import gestures.GestureListener;

import uilayout.LayoutKey;

public final class ItemMeasureKey implements LayoutKey {
    public final int index;
    public final GestureListener listener;
    public ItemMeasureKey(GestureListener listener, int index) {
        this.index = index;
        this.listener = listener;
    }
}
