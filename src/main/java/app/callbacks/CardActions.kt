package app.callbacks

/** A row's action on its item (open, delete) or on a section number (reorder). */
typealias CardActions = (Any?) -> Unit
