/*
 * Exposes the StopStore it is constructed with as stopsDao.
 */
package app.favorite.stop

import app.stop.StopMapper

class StopsDaoHolder(
    stopMapper: StopMapper,
    stopsDaoOld: StopStore
) {

    val stopsDao: StopStore = stopsDaoOld
}
