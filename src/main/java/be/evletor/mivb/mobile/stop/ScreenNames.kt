package be.evletor.mivb.mobile.stop

/** Screen names (getScreenName) of the stop detail's pages, by which StopDetailFragment labels its tabs. */
object ScreenNames {
    const val STOP_SCHEDULE = "Sto_StopDetails_Start"
    const val STOP_MAP = "Sto_StopDetails_Info"
}
