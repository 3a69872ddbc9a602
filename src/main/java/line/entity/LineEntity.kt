/*
 * Holds one line's raw attributes, exposed as plain JVM fields for Java callers; only id is
 * non-null, and direction may be omitted.
 */
package line.entity

data class LineEntity(
    @JvmField val id: String,
    @JvmField val mode: String?,
    @JvmField val terminalA: String?,
    @JvmField val terminalB: String?,
    @JvmField val textColor: String?,
    @JvmField val backgroundColor: String?,
    @JvmField val direction: String? = null,
    @JvmField val pmr: String?,
    @JvmField val operator: String?
)
