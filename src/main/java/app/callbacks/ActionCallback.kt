package app.callbacks

/** A row's action without an argument (an add button, a finished reorder). */
typealias ActionCallback = () -> Any?
