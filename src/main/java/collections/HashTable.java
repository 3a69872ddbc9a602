/*
 * Keeps a set of Releasable items in one open-addressed array whose length is a power of two. mask
 * indexes the array, and threshold, derived from loadFactor, triggers a doubling rehash inside
 * add. Items equal to one already stored are ignored. shiftAfterRemove is the deletion step: the
 * caller locates the item's slot and passes the current mask and table, and the method decrements
 * count and repairs the probe chain.
 */
package collections;

import disposables.Releasable;

public final class HashTable {
    public int count;
    public final float loadFactor;
    public int mask;
    public int threshold;
    public Object[] table;

    public HashTable(int capacity, float loadFactor) {
        this.loadFactor = loadFactor;
        // Rounds capacity up to a power of two: 16 gives 16 (mask 15, threshold 12) and 17 gives
        // 32; capacity 1 gives 1 with threshold 0, so the first add already doubles the table.
        int size = 1 << (32 - Integer.numberOfLeadingZeros(capacity - 1));
        this.mask = size - 1;
        this.threshold = (int) (size * loadFactor);
        this.table = new Object[size];
    }

    public HashTable(int capacity) {
        this(capacity, 0.75f);
    }

    public HashTable() {
        this(16, 0.75f);
    }

    // Open addressing: golden-ratio hash spreading, then linear probing
    public final void add(Releasable item) {
        Object[] keys = this.table;
        int mask = this.mask;
        int hash = item.hashCode() * -1640531527;
        int index = (hash ^ (hash >>> 16)) & mask;
        Object obj = keys[index];
        if (obj != null) {
            if (obj.equals(item)) {
                return;
            }
            do {
                index = (index + 1) & mask;
                obj = keys[index];
                if (obj == null) {
                    break;
                }
            } while (!obj.equals(item));
            if (obj != null) {
                return;
            }
        }
        keys[index] = item;
        int newCount = this.count + 1;
        this.count = newCount;
        // The table grows after the insert that makes count reach threshold, e.g. the twelfth item
        // in a 16-slot table at load factor 0.75.
        if (newCount >= this.threshold) {
            Object[] oldKeys = this.table;
            int length = oldKeys.length;
            int newSize = length << 1;
            int newMask = newSize - 1;
            Object[] newKeys = new Object[newSize];
            while (true) {
                // Each pass scans down from the old end to the next occupied slot and reinserts
                // that entry by linear probing; newCount counts the entries still to move, so the
                // loop stops once all of them are placed.
                int remaining = newCount - 1;
                if (newCount != 0) {
                    do {
                        length--;
                        obj = oldKeys[length];
                    } while (obj == null);
                    int rehash = obj.hashCode() * -1640531527;
                    int slot = (rehash ^ (rehash >>> 16)) & newMask;
                    if (newKeys[slot] != null) {
                        do {
                            slot = (slot + 1) & newMask;
                        } while (newKeys[slot] != null);
                    }
                    newKeys[slot] = oldKeys[length];
                    newCount = remaining;
                } else {
                    this.mask = newMask;
                    this.threshold = (int) (newSize * this.loadFactor);
                    this.table = newKeys;
                    return;
                }
            }
        }
    }

    // Closes the gap at pos by moving later entries of the probe chain back
    public final void shiftAfterRemove(int pos, int mask, Object[] keys) {
        this.count--;
        int slot = pos;
        while (true) {
            slot++;
            while (true) {
                slot &= mask;
                Object obj = keys[slot];
                if (obj == null) {
                    keys[pos] = null;
                    return;
                }
                int hash = obj.hashCode() * -1640531527;
                int start = (hash ^ (hash >>> 16)) & mask;
                // Moves the entry back only if its home slot start lies outside the cyclic range
                // (pos, slot]; e.g. with mask 7 and pos 3, an entry at 4 with home 3 moves to 3,
                // while one with home 4 stays and probing continues.
                if (pos <= slot ? pos >= start || start > slot : pos >= start && start > slot) {
                    keys[pos] = obj;
                    pos = slot;
                    break;
                } else {
                    slot++;
                }
            }
        }
    }
}
