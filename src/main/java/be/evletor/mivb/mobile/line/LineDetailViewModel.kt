package be.evletor.mivb.mobile.line

import android.app.Application
import android.os.Handler
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.occupancy.OccupancyViews
import app.core.common.SingleLiveEvent
import app.favorite2.FavoritesRepository
import app.favorite2.FavouriteLineRemoveRequest
import app.favorite2.FavouriteLineUpdateRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import linedata.LineRepository

class LineDetailViewModel(
    application: Application,
    private val linesRepository: LineRepository,
    private val favoritesRepositoryOld: FavoritesRepository
) : AndroidViewModel(application), Observable {

    private val occupancyData = SingleLiveEvent<Any>()
    private val destinationData = SingleLiveEvent<String>()
    private val refreshData = SingleLiveEvent<String>()
    private val headerData = MutableLiveData<Int?>()
    private val disruptionData = SingleLiveEvent<Unit>()

    private val timerData = MutableLiveData<Unit>()

    private var timerJob: Job? = null

    init {

        // Ticks timerData every 10 seconds; the loop never exits on its own and stops only when
        // the job is cancelled.
        timerJob = viewModelScope.launch {
            while (true) {
                delay(10000)
                timerData.value = Unit
                realTimeHandler?.post { refreshLineDetails.value = true }
            }
        }
    }

    /**
     * Property initialisers run in declaration order, so the init block above can only rely on
     * properties declared before it.
     */
    private val eventSource: PropertyChangeRegistry = PropertyChangeRegistry()
    val timerLiveData: MutableLiveData<Unit> = timerData
    var lineDetail: LineStatus = LineStatus()
        private set
    private var destinationName = ""
    private var originName = ""
    private var stopId: String? = null
    var direction: String? = null

    // The screen's state read by the line detail layout and its fragment.
    var originDescription: String? = null
    var destinationDescription: String? = null
    var isOnline: Boolean = false
    val propertyCallbacks: PropertyChangeRegistry get() = eventSource
    val lineRepository: LineRepository get() = linesRepository

    /** The line detail loaded from the local cache (LinesCache.requestLineDetailFromDB). */
    val realTimeLineDetail = MutableLiveData<LineStatus>()
    val refreshLineDetails = SingleLiveEvent<Boolean>()
    val favorite = MutableLiveData<Boolean>()

    /** Set by the screen while it is online and shown: each timer tick reloads the real-time details through it. */
    var realTimeHandler: Handler? = null

    private var latitude = 0.0
    private var longitude = 0.0
    var followingRealTime: Boolean = true
        private set

    /** The message under the line's header (property 14 of the layout); none by default. */
    var message: String? = null

    fun getOccupancyData(): SingleLiveEvent<Any> {
        return occupancyData
    }

    fun getDestinationData(): SingleLiveEvent<String> {
        return destinationData
    }

    fun getRefreshData(): SingleLiveEvent<String> {
        return refreshData
    }

    fun getHeaderData(): MutableLiveData<Int?> {
        return headerData
    }

    fun getDisruptionData(): SingleLiveEvent<Unit> {
        return disruptionData
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        eventSource.remove(callback)
    }

    override fun onCleared() {
        // Cancelling here stops the timer ticks once the view model is cleared.
        timerJob?.cancel()
        timerJob = null
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        eventSource.add(callback)
    }


    fun getDestinationName2(): String {
        // Falls back to an empty string so bindings never receive null.
        return lineDetail.realTimeLine?.destinationName ?: ""
    }

    fun getLine2(): Line {
        return lineDetail.realTimeLine
    }

    fun getOriginName2(): String {
        return lineDetail.realTimeLine?.originName ?: ""
    }

    /** The line shown: the loaded one, else the one the screen was opened with. */
    fun currentLine(): RealTimeLine = lineDetail.realTimeLine

    /**
     * Adds the shown line (in its direction) to the favourite lines, or removes it when it is one
     * already, as LineFavouriteAction's menu action does: the request stores it locally, then sends
     * all favourites to the backend (REST id-39); it starts when its live data is read. favorite
     * tells the new state.
     */
    fun toggleFavorite() {
        val line = lineDetail.realTimeLine ?: return
        linesRepository.linesCache.stopsCache.execute {
            val isFavorite = favoritesRepositoryOld.findLineFavorite(line) != null
            if (isFavorite) FavouriteLineRemoveRequest(favoritesRepositoryOld, line, null).liveData
            else FavouriteLineUpdateRequest(favoritesRepositoryOld, line).liveData
            favorite.postValue(!isFavorite)
        }
    }

    fun isDirectionMatch(): Boolean {
        // A null direction only matches a null line direction.
        return direction == lineDetail.realTimeLine?.direction
    }

    /** The occupancy card was clicked: its data, the line's occupancy, goes to occupancyData's observer. */
    fun onOccupancyClick(view: View) {
        occupancyData.value = lineDetail.timeInfo
    }

    fun onRefreshClick(view: View) {
        // Refresh requests are emitted only while following real time, carrying the line id.
        if (followingRealTime) {
            refreshData.value = lineDetail.realTimeLine.id
        }
    }

    fun setLineDetail(lineDetail: LineStatus) {
        this.lineDetail = lineDetail
        val timeInfo = lineDetail.timeInfo
        // Without timeInfo the header keeps its previous occupancy value.
        if (timeInfo != null) {
            val occupancyLevel =
                OccupancyViews.getOccupancyRaw(timeInfo, -1)
            headerData.value = occupancyLevel
        }

        // Both notifications are sent after lineDetail and headerData are updated, so listeners
        // read the new state.
        eventSource.notifyCallbacks(this, 28, null)
        eventSource.notifyCallbacks(this, 42, null)
    }

}
