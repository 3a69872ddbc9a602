package line.entity

/**
 * id is the only non-null field, and only direction may be left out.
 */
data class LineEntity(
    val id: String,
    val mode: String?,
    val terminalA: String?,
    val terminalB: String?,
    val textColor: String?,
    val backgroundColor: String?,
    val direction: String? = null,
    val pmr: String?,
    val operator: String?
)
