/*
 * A field-free AddPersoCardAction singleton for aborting the card scan.
 */
package app.beltefen.presentation

import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction

data object ScanBeltefenAbort : AddPersoCardAction()
