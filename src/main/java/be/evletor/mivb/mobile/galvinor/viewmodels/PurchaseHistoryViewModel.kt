/*
 * Drives a paged purchase history list and purchase-proof downloads from TicketListEvent input.
 * Load-more taps and coming back online run the same page fetch through the history use case's
 * repository. Both share the page counter and the pageLoadJob guard, so a new page fetch starts
 * only when no earlier one is active. Download requests fetch a proof by id and store it in
 * purchaseProof before signalling that it is available. Every request shows loadingVisibility
 * while it runs and hides it afterwards, and reports failures through errorMessages.
 */
package be.evletor.mivb.mobile.galvinor.viewmodels

import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.models.PurchaseHistory
import be.evletor.mivb.mobile.galvinor.models.PurchaseProof
import user.model.Success
import brupassusecase.GetPurchaseDetailUseCase
import brupassusecase.GetPurchaseHistoryUseCase
import app.payment.events.LoadMoreClicked
import app.payment.events.TicketListEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.core.common.SingleLiveEvent
import app.defaults.TextSpec

class PurchaseHistoryViewModel(
    private val getPurchaseHistory: GetPurchaseHistoryUseCase,
    private val getPurchaseProof: GetPurchaseDetailUseCase,
) : ViewModel() {

    /**
     * Holds the last fetched proof. It is set before purchaseProofAvailable is posted, so
     * observers of that flag can read it here.
     */
    var purchaseProof: PurchaseProof? = null
     /**
      * Next page to request, starting at 1. It advances only on a non-empty page, so an empty or
      * failed response requests the same page again.
      */
     var page = 1

    /**
     * Tracks the running page fetch for both LoadMoreClicked and OnlineStatusChanged, letting each
     * skip starting a second fetch while one is active.
     */
    private var pageLoadJob: Job? = null

    val loadingVisibility = ObservableInt(View.GONE)

    val purchaseHistory = MutableLiveData<List<PurchaseHistory>>()

    val noHistoryEvent = SingleLiveEvent<Boolean>()

    val purchaseProofAvailable = MutableLiveData<Boolean?>()

    val hasMorePages = SingleLiveEvent<Boolean>()

    private val errorEvent = SingleLiveEvent<TextSpec>()
    /**
     * Read-only view of errorEvent, so observers cannot set error values themselves.
     */
    val errorMessages: LiveData<TextSpec> = errorEvent

    fun handleEvent(event: TicketListEvent) {
        when (event) {
            LoadMoreClicked -> {
                if (pageLoadJob?.isActive == true) return
                pageLoadJob = viewModelScope.launch {

                    loadingVisibility.set(View.VISIBLE)

                    val result =
                        getPurchaseHistory.repository.getPurchaseHistory(
                            page
                        )

                    if (result is Success) {
                        val purchaseList = result.data
                        val currentValue = purchaseHistory.value

                        // A non-empty page replaces the list with just that page. An empty page
                        // while the list is still null or empty means the user has no history at
                        // all.
                        if (purchaseList.isNotEmpty()) {
                            page += 1

                            purchaseHistory.value = purchaseList

                        } else if (currentValue.isNullOrEmpty()) {
                            noHistoryEvent.value = true
                        } else if (currentValue.isNullOrEmpty() && purchaseList.isNullOrEmpty()) {
                            hasMorePages.value = false
                        }
                        // Runs after the branches above and decides the flag: a 3-item page sets
                        // false and a 4-item page sets true.
                        hasMorePages.value = purchaseList.size >= 4


                    } else {
                        errorEvent.value = TextSpec.ResourceString(R.string.general_label_error)
                    }

                    loadingVisibility.set(View.GONE)
                }
            }

            is TicketListEvent.DownloadClicked -> {
                viewModelScope.launch {

                    loadingVisibility.set(View.VISIBLE)

                    val result = getPurchaseProof.repository.getPurchaseProof(
                        event.id
                    )

                    if (result is Success) {
                        purchaseProof = result.data

                        // A successful response without file content posts false. A failed request
                        // posts nothing here and only sends an error.
                        if (purchaseProof?.fileContent != null) {
                            purchaseProofAvailable.postValue(true)
                        } else {
                            purchaseProofAvailable.postValue(false)
                        }
                    } else {
                        errorEvent.value = TextSpec.ResourceString(R.string.general_label_error)
                    }

                    loadingVisibility.set(View.GONE)
                }

            }

            is TicketListEvent.OnlineStatusChanged -> {
                // Coming back online repeats the load-more fetch, but only when no page fetch is
                // already active.
                if (event.isOnline && pageLoadJob?.isActive != true) {
                    // Load the next page of the history
                    pageLoadJob = viewModelScope.launch {

                        loadingVisibility.set(View.VISIBLE)

                        val result =
                            getPurchaseHistory.repository.getPurchaseHistory(
                                page
                            )

                        if (result is Success) {
                            val purchaseList = result.data
                            val currentValue = purchaseHistory.value


                            if (purchaseList.isNotEmpty()) {
                                page += 1

                                purchaseHistory.value = purchaseList

                            } else if (currentValue.isNullOrEmpty()) {
                                noHistoryEvent.value = true
                            } else if (currentValue.isNullOrEmpty() && purchaseList.isNullOrEmpty()) {
                                hasMorePages.value = false
                            }

                            hasMorePages.value = purchaseList.size >= 4

                        } else {
                            errorEvent.value = TextSpec.ResourceString(R.string.general_label_error)
                        }

                        loadingVisibility.set(View.GONE)
                    }
                }

            }
        }
    }

}
