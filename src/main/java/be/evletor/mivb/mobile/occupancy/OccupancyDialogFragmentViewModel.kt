/*
 * Holds the occupancy dialog's shared state. The fragment writes lineId, observes the three
 * LiveData fields, and reads linesRepository, which is lateinit and throws if it is read before
 * being assigned.
 */
package be.evletor.mivb.mobile.occupancy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import occupancy.OccupancyGroups
import linedata.LineRepository
import app.core.common.SingleLiveEvent

class OccupancyDialogFragmentViewModel(
    application: Application,
) : AndroidViewModel(application) {

    lateinit var linesRepository: LineRepository
    var lineId: String? = null

    var uiState: OccupancyGroups? = null
    val occupancyData = MutableLiveData<OccupancyGroups>()
    val attendanceData = MutableLiveData<Int>()
    val navigationEvents = SingleLiveEvent<Int>()
    /**
     * The default 1 matches none of the special day codes 3, 6 or 7.
     */
    var dayType = 1

    fun getAppContext(): Application = getApplication()
}
