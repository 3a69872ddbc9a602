package app.compose.tools

/** A single frame in the synthesized stack trace. */
data class ComposeStackTraceFrame(val sourceInfo: GroupSourceInfo, val groupOffset: Int?)
