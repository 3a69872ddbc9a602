/*
 * One Observer class serves unrelated callers, and the selector decides how owner and payload2 are
 * cast and what a new value triggers. Selectors 0 and 2 update screens from results, and selector
 * 1 reacts to camera state. Selectors 3 and 6 re-attach a source to a MediatorLiveData and enqueue
 * a network call, while selectors 4, 5 and 7 publish an error StatusResult after a failed call.
 * The else branch forwards a value once per pending flag. owner and payload2 must match the chosen
 * selector's casts, or onChanged throws ClassCastException.
 */
package app.search.address

import android.view.View
import androidx.camera.core.CameraState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.camera.SearchLiveDataFactory
import app.core.common.ErrorMessages
import app.core.common.ResultCallback
import app.core.common.SingleLiveEvent
import app.core.common.StatusResult
import app.analytics.PendingBroadcast
import app.task.CameraPresenceMonitor
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TransportStepFragment
import be.evletor.mivb.mobile.line.LineStatus
import be.evletor.mivb.mobile.search.FilteredSearchFragment
import callback.ActionCallback
import com.google.android.gms.internal.mlkit_vision_barcode.e1_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import app.core.common.NetworkResource
import io.reactivex.internal.operators.single.b_2

// Shared observer type; the selector picks which owner/payload pair is handled.
class SearchStateObserver(
    private val selector: Int,
    private val owner: Any,
    private val payload2: Any?
) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (selector) {
            // Selector 0: owner is the search fragment and payload2 the place; success inserts the
            // place at index 0 of the default places, refreshes and detaches.
            0 -> {
                val result1: StatusResult = (value as StatusResult)
                val fragment = owner as FilteredSearchFragment
                val p1 = payload2 as Place?
                when (result1.status) {
                    // Loading waits; success and both error states detach from stopResults.
                    Status.Loading -> {}
                    Status.Success -> {
                        fragment.binding.errorView.visibility =
                            View.GONE
                        fragment.viewModel.defaultPlaces.add(0, p1)
                        fragment.viewModel.refreshResults()
                        fragment.stopResults!!.removeObservers(fragment.viewLifecycleOwner)
                    }

                    // Error and IOError both show the error view.
                    Status.Error, Status.IOError -> {
                        fragment.binding.errorView.visibility =
                            View.VISIBLE
                        fragment.stopResults!!.removeObservers(fragment.viewLifecycleOwner)
                    }
                }
            }
            // Selector 1: owner is the camera monitor, payload2 the camera id and value the new
            // camera state.
            1 -> {
                val payload: CameraPresenceMonitor = owner as CameraPresenceMonitor
                val cameraId = payload2 as String
                val state = value as CameraState?
                if (!payload.isMonitoring.get()) {
                    // Once monitoring has stopped, the change is passed to e1_2.a and goes no
                    // further.
                    e1_2.a(
                        "CameraPresencePrvdr",
                        "Ignore camera state change handling since already stop monitoring"
                    )
                    return
                }
                // Only a state with an error, or a CLOSED state, goes on; e.g. an OPEN state with
                // no error returns here, as does null.
                if (state == null || state.error == null && state.type != CameraState.Type.CLOSED) {
                    return
                }
                e1_2.g(
                    "CameraPresencePrvdr", n0_2.r(
                        "Camera ",
                        cameraId,
                        " state changed to "
                    )
                        .append(state.type)
                        .append(" with error: ")
                        .append(state.error?.code)
                        .append(". Triggering refresh.").toString()
                )
                // When cameraRefresher is null, nothing more happens.
                payload.cameraRefresher?.f()
            }

            2 -> {
                // Selector 2: owner is the transport step fragment, and payload2 is an earlier
                // result whose data is passed along with the new line status.
                val fragment = owner as TransportStepFragment
                val result2 = payload2 as StatusResult
                val result = value as StatusResult
                val message: String? = result.message
                when (result.status) {
                    Status.Loading -> fragment.showLoading()
                    Status.Success -> {
                        // Success loads real-time data from both results and detaches.
                        fragment.loadRealTimeData(result.data as LineStatus, result2.data as List<*>?)
                        fragment.liveData.removeObservers(fragment.viewLifecycleOwner)
                    }

                    // An error whose message is part of the IO error label is retried up to three
                    // times: at retryCount 0, 1 and 2 a new load starts, and at 3 the error is
                    // shown. Any other error, or a null message, shows the error at once.
                    Status.Error, Status.IOError -> if (message != null && fragment.getString(
                            R.string.lin_lines_ioerrormessage_label
                        ).contains(message)
                    ) {
                        if (fragment.retryCount < 3) {
                            fragment.liveData.removeObservers(fragment)
                            fragment.loadRealTime()
                            fragment.retryCount++
                        } else {
                            fragment.showError()
                        }
                    } else {
                        fragment.showError()
                    }
                }
            }

            3 -> {
                // Selector 3: owner is the search factory and payload2 the source stream.
                // removeSource before addSource lets the source be attached again with a new
                // ActionCallback, since MediatorLiveData rejects the same source with a different
                // observer.
                val payload: SearchLiveDataFactory = owner as SearchLiveDataFactory
                val representative: MediatorLiveData<Any> = payload2 as MediatorLiveData<Any>
                val mediatorLiveData: MediatorLiveData<Any> =
                    payload.liveData as MediatorLiveData<Any>

                mediatorLiveData.removeSource(representative)
                val sourceObserver: Observer<Any> = ActionCallback(payload, 1)
                mediatorLiveData.addSource(
                    representative, sourceObserver
                )
                // The line search for the factory's query is then enqueued with a b_2 built from
                // 11, the factory and the source.
                payload.repository.service
                    .searchLines(payload.query)
                    .enqueue(b_2(11, payload, representative))
            }

            4 -> {
                // Selector 4: owner is a b_2 and payload2 the Throwable. payload.c is cast to the
                // search factory, whose stream receives an error result carrying value as data and
                // a message derived from the throwable.
                val payload: b_2 = owner as b_2
                val t: Throwable = payload2 as Throwable
                val mediatorLiveData: MediatorLiveData<Any?> =
                    (payload.c as SearchLiveDataFactory).liveData as MediatorLiveData<Any?>
                mediatorLiveData.setValue(
                    StatusResult.error(
                        value,
                        ErrorMessages.errorMessage(t)
                    )
                )
            }

            5 -> {
                // Selector 5: the same error result, written to the NetworkResource's result
                // stream.
                val payload: b_2 = owner as b_2
                val t: Throwable = payload2 as Throwable
                val mediatorLiveData: MediatorLiveData<Any?> =
                    (payload.c as NetworkResource).result as MediatorLiveData<Any?>
                mediatorLiveData.setValue(
                    StatusResult.error(
                        value,
                        ErrorMessages.errorMessage(t)
                    )
                )
            }

            6 -> {
                // Selector 6: the same re-attach steps as selector 3, for the PendingBroadcast's
                // stream with a ResultCallback; then the request for all favorites is enqueued.
                val payload: PendingBroadcast = owner as PendingBroadcast
                val source = payload2 as LiveData<*>
                val mediatorLiveData: MediatorLiveData<Any> =
                    payload.liveData as MediatorLiveData<Any>

                mediatorLiveData.removeSource(source)
                val sourceObserver: Observer<Any> = ResultCallback(payload, 0)
                mediatorLiveData.addSource(
                    source, sourceObserver
                )
                payload.repository.favoritesService.allFavorites.enqueue(
                    b_2(
                        13,
                        payload,
                        source
                    )
                )
            }

            7 -> {
                // Selector 7: the same error result, written to the PendingBroadcast's stream.
                val payload: b_2 = owner as b_2
                val t: Throwable = payload2 as Throwable
                val pendingBroadcast: PendingBroadcast =
                    payload.c as PendingBroadcast

                val mediatorLiveData: MediatorLiveData<Any?> =
                    pendingBroadcast.liveData as MediatorLiveData<Any?>
                mediatorLiveData.setValue(
                    StatusResult.error(
                        value,
                        ErrorMessages.errorMessage(t)
                    )
                )
            }

            else -> {
                // Else: owner is a SingleLiveEvent and payload2 the observer that receives
                // forwarded values.
                val payload: SingleLiveEvent<*> = owner as SingleLiveEvent<*>
                val observer: Observer<Any?> = payload2 as Observer<Any?>
                // compareAndSet lets only the first value after pending was set through; e.g. two
                // emissions after one set forward only the first.
                if (payload.pending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }
        }
    }
}
