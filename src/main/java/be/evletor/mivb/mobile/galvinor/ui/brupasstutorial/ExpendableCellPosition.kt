package be.evletor.mivb.mobile.galvinor.ui.brupasstutorial

/** Where a cell stands in its group: the first and the last get the group's rounded corners. */
enum class ExpendableCellPosition { FIRST, OTHER, LAST }
