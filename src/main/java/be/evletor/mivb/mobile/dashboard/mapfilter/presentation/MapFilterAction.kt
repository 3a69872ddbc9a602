/*
 * Holds the screen's actions; OnOperatorCheck names the operator whose flag flips.
 */
package be.evletor.mivb.mobile.dashboard.mapfilter.presentation

import be.evletor.mivb.mobile.common.OperatorDefinition

abstract class MapFilterAction {
    data class OnOperatorCheck(val operator: OperatorDefinition): MapFilterAction()
}
