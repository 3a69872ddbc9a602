package app.disruptions

import app.line.api.LineCallApi

/**
 * Keeps the LineCallApi given at construction; the stop screens read a line's disruptions at a
 * stop through it.
 */
class DisruptionsHolder(val disruptionsService: LineCallApi)
