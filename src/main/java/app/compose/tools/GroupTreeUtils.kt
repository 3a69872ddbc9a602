/*
 * Builds ancestor chains through a composition's group tree and finds reference groups within it.
 * collectKeys walks upward using a writer and collectAncestors using a reader; each records one
 * source-info entry per level, paired with a hash carried up from the level below. findGroupIndex
 * searches sibling ranges depth-first.
 */
package app.compose.tools

import composeruntime.GroupKeys
import composeruntime.GroupReader
import composeruntime.GroupWriter
import composeruntime.ParentContext

object GroupTreeUtils {
    fun collectKeys(
        reader: GroupWriter,
        rootIdentityHash: Int?,
        groupIndex: Int,
        endGroupIndex: Int?,
    ): List<Any?> {
        if (reader.closed || reader.groupCount() == 0) return emptyList()

        val myKeys = WriterTraceBuilder(reader)
        var end = endGroupIndex
            ?: reader.currentParent.let { if (it < 0) reader.parentOf(reader.groups, groupIndex) else it }
        val rootHash =
            rootIdentityHash
                ?: (
                    reader.currentSlot - reader.dataIndex(reader.groups, reader.groupAddress(groupIndex)) +
                        (reader.slotOffsets?.get(groupIndex)?.b ?: 0)
                    )

        var currentIndex = groupIndex
        var hash: Any? = rootHash
        // The starting group is recorded with rootHash, then each group up the parent chain from
        // end is recorded with the identity of the group recorded before it.
        while (currentIndex >= 0) {
            myKeys.d(reader.sourceInfoOf(currentIndex), hash)
            hash = reader.identityOf(currentIndex)
            if (end >= 0) {
                val nextEnd = reader.parentOf(reader.groups, end)
                currentIndex = end
                end = nextEnd
            } else {
                break
            }
        }
        return myKeys.a
    }

    fun findGroupIndex(
        reader: GroupReader,
        target: ParentContext,
        startIndex: Int,
        endIndex: Int,
    ): Int? {
        val metadata = reader.groups
        var index = startIndex
        while (index < endIndex) {
            // Siblings are stepped over by their size field, and only marked groups are entered
            // recursively. A match needs key 206, the reference object key, and an a_3 in slot 0
            // whose a equals target.
            val endGroup = index + metadata[index * 5 + 3]
            if (reader.hasObjectKey(index) && reader.groupKey(index) == 206 &&
                reader.objectKey(metadata, index) == GroupKeys.referenceKey
            ) {
                val key = reader.groupSlot(index, 0)
                if (key is androidx.compose.runtime.a_2.a_3 && key.a == target) {
                    return index
                }
            }
            if (reader.containsMark(index)) {
                findGroupIndex(reader, target, index + 1, endGroup)?.let {
                    return it
                }
            }
            index = endGroup
        }
        return null
    }

    fun collectAncestors(
        reader: GroupReader,
        groupIndex: Int,
        parentIdentityHash: Int?,
    ): ArrayList<Any?> {
        val myAncestors = ReaderTraceBuilder(reader)
        var hash: Any? = parentIdentityHash
        var currentIndex = groupIndex
        var parentIndex = reader.parentOf(currentIndex)
        var parentDataHash = reader.anchor(currentIndex)

        // The first level takes parentIdentityHash as its hash, and each later level takes the
        // anchor of the level below it.
        while (currentIndex >= 0) {
            myAncestors.d(reader.table.sourceInfoOf(currentIndex), hash)
            hash = parentDataHash
            currentIndex = parentIndex
            if (currentIndex >= 0) {
                parentDataHash = reader.anchor(currentIndex)
                parentIndex = reader.parentOf(currentIndex)
            }
        }
        return myAncestors.a
    }
}
