/*
 * A stateless StopsEvent subtype signalling that the screen has resumed.
 */
package app.stopinfo

import be.evletor.mivb.mobile.stop.presentation.StopsEvent

data object OnResume : StopsEvent()
