/*
 * Reads an untyped slot as either a Segment or the CLOSED sentinel, which is compared by identity.
 */
package app.util2

import functional.Segment
import functional.SegmentSentinels

public fun asSegment(hole: Any?): Segment {
    return when {
        // A closed slot holds no segment, so it throws instead of casting.
        hole === SegmentSentinels.CLOSED -> throw IllegalStateException("Does not contain segment")
        else -> hole as Segment
    }
}

public fun isClosedSegment(hole: Any?): Boolean {
    return hole === SegmentSentinels.CLOSED
}
