/*
 * Drives line-detail loading in two stages that mode selects. Mode 0 reads an earlier status
 * result's data as a stop list and builds a LineDetailResource from the view model's coordinates,
 * repository, line id and direction. It then observes that resource with a new mode 1 instance.
 * Mode 1 handles each status update: it stores and shows successful details, hides content while
 * loading when asked, and retries IO failures through the fragment's retry counter before it shows
 * an error.
 */
package be.evletor.mivb.mobile.line

import android.view.View
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.Status
import executors.LineUpdateTask
import repository.LineDetailResource
import app.core.common.StatusResult

/**
 * showLoading is passed unchanged to the mode 1 observer that mode 0 creates, so it decides
 * whether the LOADING state blanks the list and headers.
 */
class LineDetailStatusObserver(private val fragment: LineDetailFragment,
                               private val showLoading: Boolean,
                               private val mode: Int) : Function1<StatusResult?, Unit> {
    override fun invoke(task: StatusResult?) {
        when (mode) {
            0 -> {
                // Request the line details for the current position and direction, then observe the result
                val model = fragment.viewModel
                // A null result gives a null list. Otherwise data is cast to a list without any
                // check.
                val list = if (task != null) task.data as List<*>? else null
                val lineId = model.lineDetail.realTimeLine.id
                // A null direction falls back to TERMINAL_B, so the resource always gets a
                // direction.
                val direction = model.lineDetail.realTimeLine.direction ?: "TERMINAL_B"
                val liveData = LineDetailResource(
                    model.latitude,
                    model.longitude,
                    model.linesRepository,
                    lineId,
                    direction,
                    list
                ).asLiveData
                val next = LineDetailStatusObserver(fragment, showLoading, 1)
                // Observing with viewLifecycleOwner ties the mode 1 observer to the fragment's
                // view, so updates stop once that view is destroyed.
                liveData.observe(fragment.viewLifecycleOwner) { next.invoke(it) }
            }
            else -> {
                when (task!!.status) {
                    Status.SUCCESS -> {
                        // Details that are null or lack a real-time line are ignored, so the
                        // previous view model state stays on screen.
                        val lineDetails = task.data as LineStatus?
                        if (lineDetails != null && lineDetails.realTimeLine != null) {
                            fragment.viewModel.lineDetail = lineDetails
                            fragment.showLineData(lineDetails)
                            val model = fragment.viewModel
                            val dataSource = model.linesRepository.localDataSource
                            // The update task is handed to the local data source's executor only
                            // after the details are stored and shown.
                            dataSource.executor.execute(LineUpdateTask(dataSource, model.lineDetail, 0))
                        }
                    }
                    Status.LOADING -> {
                        if (showLoading) {
                            // While loading, only the line detail header placeholder is shown; the
                            // list, the header layout, the header text and the description are
                            // hidden.
                            fragment.binding.itemsRecyclerView.visibility = View.GONE
                            fragment.binding.headerLayout.visibility = View.GONE
                            fragment.binding.headerTextView.visibility = View.GONE
                            fragment.binding.lineDetailHeader.root.visibility =
                                View.VISIBLE
                            fragment.binding.lineDescriptionTextView.visibility = View.GONE
                        }
                    }
                    Status.OFFLINE, Status.ERROR -> {
                        val message: String? = task.message
                        // Check if the error message is the IO error message
                        val isIoErrorFallback = message?.contains(fragment.getString(R.string.lin_lines_ioerrormessage_label)) == true

                        if (isIoErrorFallback) {
                            // Only retry if we haven't hit the max limit yet
                            if (fragment.retryCount < 3) {
                                fragment.loadLineDetails(true)
                                fragment.retryCount++
                                return
                            } else {
                                fragment.showError(fragment.getString(R.string.lin_lines_ioerrormessage_label))
                                return
                            }
                        }
                        // Other failures show their message as it is, and a null message shows
                        // nothing.
                        message?.let { fragment.showError(it) }
                    }
                }
            }
        }
    }
}
