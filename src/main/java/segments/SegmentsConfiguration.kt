/*
 * Holds segment layout values: unit sizes, rectangle count, labels and their placements.
 */
package segments

data class SegmentsConfiguration(
    val unitDistance: Float,
    val unitBarWidth: Float,
    val rectCount: Int,
    val labelTexts: List<String>,
    val labelMarginsAndAnchor: List<Triple<Float, Float, Float>>
)
