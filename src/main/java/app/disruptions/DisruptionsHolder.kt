package app.disruptions

import app.line.api.LineCallApi

/**
 * Keeps the LineCallApi given at construction in a private, never reassigned reference.
 */
class DisruptionsHolder(private val disruptionsService: LineCallApi)
