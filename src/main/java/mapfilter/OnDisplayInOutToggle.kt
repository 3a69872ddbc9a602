/*
 * Singleton action that MapFilterContent sends as DEFAULT when the display in/out item is toggled.
 */
package mapfilter

import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterAction

class OnDisplayInOutToggle private constructor() : MapFilterAction() {
    companion object {
        val DEFAULT = OnDisplayInOutToggle()
    }

}
