/*
 * Stores hit rectangles in a growable LongArray, three longs per entry, keyed by a 26-bit id.
 * addHit appends an entry. When group is non-negative, it also records in the nearest earlier
 * entry whose id equals group the distance to the new entry. forEachHit invokes the callback only
 * for the first entry whose id matches, then returns.
 */
package app.node

import callbacks.RectCallback

class HitTestBuffer {

    var packedEntries: LongArray = LongArray(192)
    var extraEntries: LongArray = LongArray(192)
    var size: Int = 0

    fun forEachHit(id: Int, callback: RectCallback) {
        val maskedId = id and 0x3ffffff
        val entries = packedEntries
        val count = size
        var index = 0
        // The first bound keeps index + 2 inside the array. The second bound stops at the used
        // size.
        while (index < entries.size - 2 && index < count) {
            if ((entries[index + 2].toInt() and 0x3ffffff) == maskedId) {
                val topLeft = entries[index]
                index++
                val bottomRight = entries[index]
                callback.onRect((topLeft shr 32).toInt(), topLeft.toInt(), (bottomRight shr 32).toInt(), bottomRight.toInt())
                return
            }
            index += 3
        }
    }

    fun addHit(id: Int, x1: Int, y1: Int, x2: Int, y2: Int, group: Int, isClipped: Boolean, isInteractive: Boolean) {
        val entries = packedEntries
        val start = size
        val end = start + 3
        size = end
        val length = entries.size
        // Growth happens once the new end reaches the capacity. With 192 slots and size 189, end
        // is 192, so both arrays become 384 long.
        if (length <= end) {
            val newCapacity = maxOf(length * 2, end)
            packedEntries = entries.copyOf(newCapacity)
            extraEntries = extraEntries.copyOf(newCapacity)
        }
        // Three longs per hit: both corners, then flags, group and id
        val packed = packedEntries
        // y is masked to 32 bits so a negative value cannot overwrite x. For example, x1 = 3 and
        // y1 = -1 pack to 0x00000003FFFFFFFF, and toInt() recovers -1.
        packed[start] = (x1.toLong() shl 32) or (y1.toLong() and 0xffffffffL)
        packed[start + 1] = (x2.toLong() shl 32) or (y2.toLong() and 0xffffffffL)
        // Bit 63 holds interactive, bit 62 clipped, and bit 61 is always set. The 9-bit field at
        // bit 52 starts at 0.
        val flags = ((if (isInteractive) 1L else 0L) shl 63) or
                ((if (isClipped) 1L else 0L) shl 62) or
                (1L shl 61) or
                (minOf(0, 511).toLong() shl 52)
        val maskedGroup = group and 0x3ffffff
        packed[start + 2] = flags or (maskedGroup.toLong() shl 26) or (id and 0x3ffffff).toLong()
        if (group >= 0) {
            // Record in the parent entry the offset to this one
            var index = start - 3
            while (index >= 0) {
                val flagIndex = index + 2
                val flagWord = packed[flagIndex]
                if ((flagWord.toInt() and 0x3ffffff) == maskedGroup) {
                    // The mask clears bits 52 to 60 before the distance is written. For example, a
                    // parent at index 6 and a new entry at 15 store 9, capped at 511.
                    packed[flagIndex] = (flagWord and -0x1ff0000000000001L) or
                            (minOf(start - index, 511).toLong() shl 52)
                    return
                }
                index -= 3
            }
        }
    }
}
