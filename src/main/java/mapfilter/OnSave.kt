/*
 * Singleton save action sent by the validate button; equals accepts any OnSave, and hashCode and
 * toString are constants, so every instance compares equal.
 */
package mapfilter

import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterAction

class OnSave private constructor() : MapFilterAction() {
    companion object {
        val DEFAULT = OnSave()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSave) return false
        return true
    }

    override fun hashCode(): Int = 1300070067

    override fun toString(): String = "OnSave"

}
