/*
 * Holds one log record whose id defaults to a random UUID and whose timestamp defaults to the
 * clock reading at construction, and gives it value equality: two entries are equal only when id,
 * tag, message and timestamp all match, and hashCode mixes those same four fields.
 */
package eu.zensarel.ticketingandroidlibrary.log

import java.util.Date
import java.util.UUID

class LogEntry(
    val id: String = UUID.randomUUID().toString(),
    val tag: String = "",
    val message: String = "",
    val createdTimeStamp: Long = Date().time
) {
    override fun toString(): String {
        return "Log(id=$id, tag=$tag, message=$message, createdTimeStamp=$createdTimeStamp)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogEntry) return false

        if (id != other.id) return false
        if (tag != other.tag) return false
        if (message != other.message) return false
        if (createdTimeStamp != other.createdTimeStamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + createdTimeStamp.hashCode()
        return result
    }

}
