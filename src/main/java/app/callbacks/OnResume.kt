/*
 * Singleton event sent to the lines screen on resume.
 */
package app.callbacks

import be.evletor.mivb.mobile.line.presentation.LinesEvent

data object OnResume : LinesEvent()
