/*
 * Shows a stop's live departures as a vertical list. The view model supplies the stop, read from
 * saved state, and the stop repository. When no request is held, observeDepartures builds a
 * DeparturesRequest, gives the repository a new Handler, and passes each StatusResult to
 * onDeparturesChanged, which rebuilds the adapter's rows. onStart and switching the toggle on both
 * call observeDepartures. onDestroyView detaches the handler and drops the live data, so the next
 * view starts a new request. Two companion helpers open a line's detail screen and show a
 * disruption dialog.
 */
package be.evletor.mivb.mobile.stop

import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui2.RecyclerBindingBase2
import app.core.common.AnalyticsEvents
import app.core.common.ErrorMessageItem
import app.core.common.HeaderItem
import app.core.common.ListItemViewModel
import app.core.common.MessageViewModel
import app.core.common.SpacingDividerDecoration
import app.disruption.DisruptionDialog
import app.core.common.StatusResult
import app.stop.ActionStopDetailFragmentToLineDetailFragment
import app.stop.AllDeparturesListener
import app.stop.AllDeparturesFragmentBase
import app.stop.DeparturesRequest
import app.stop.StopDepartures
import app.stop.StopDeparturesItem
import app.stop.StopViewModel2
import app.loading.LoadingItem

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.stop.domain.model.Stop

import list.ItemAdapter

import java.util.HashMap

class AllDeparturesFragment : AllDeparturesFragmentBase() {
    companion object {
        /**
         * Does nothing when the stop or its line is null. Otherwise it builds a domain Line from
         * the stop's line, turning the mode and direction strings into values with fromString. It
         * logs the line button event only when a context is attached, then navigates.
         */
        @JvmStatic fun navigateToLineDepartures(fragment: AllDeparturesFragment, stop: BaseStop?) {
            stop?.let {
                it.line?.let { line ->
                    val action = ActionStopDetailFragmentToLineDetailFragment(
                        be.evletor.mivb.mobile.line.domain.Line(
                            line.id, TransportMode.fromString(line.mode), line.frontColor, line.backColor,
                            line.terminalA?.name, line.terminalB?.name, Direction.fromString(line.direction)
                        )
                    ).apply {
                        arguments.put("dataOrigin", "OTHER")
                    }
                    fragment.context?.run {
                        AnalyticsEvents.logLineButton(this as ContextWrapper, line.id, false)
                    }
                    fragment.findNavController().navigate(action)
                }
            }
        }

        @JvmStatic fun showNoticeView(fragment: AllDeparturesFragment, message: String?) {
            // The dialog is shown only while the fragment has both a context and a view, because
            // the view is cast to ViewGroup and passed to the dialog.
            if (fragment.context != null && fragment.view != null)
                DisruptionDialog.show(
                    fragment.activity, fragment.layoutInflater, message, fragment.view as ViewGroup
                )
        }
    }

    private val viewModel: AllDeparturesFragmentViewModel by viewModels()
    private val adapter = ItemAdapter()
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: RecyclerBindingBase2
    /**
     * Null before the first request, after onDestroyView, and when the stop has no stop area id. A
     * null value is what lets observeDepartures build a new request.
     */
    private var departuresLiveData: MutableLiveData<StatusResult>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_all_departures, container, false
        )
        val stop = viewModel.stop


        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@AllDeparturesFragment.context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpacingDividerDecoration(this@AllDeparturesFragment.context, R.drawable.line_grey_100, 1))
            adapter = this@AllDeparturesFragment.adapter
            // With no item animator, the full list rebuild done on each result appears at once,
            // without change animations.
            itemAnimator = null
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the handler from the repository, stops observing, and clears the field so the
        // next view builds a fresh request instead of reusing this one.
        viewModel.stopRepository.handler = null
        departuresLiveData?.removeObservers(viewLifecycleOwner)
        departuresLiveData = null
    }

    override fun onStart() {
        super.onStart()
        observeDepartures()
    }

    override fun getScreenName(): String {
        return "Sto_StopDetails_Start"
    }

    override fun getScreenParams(): HashMap<String, Any> {
        val mapData = HashMap<String, Any>()
        // The stop comes from the fragment arguments. Each id that is null is left out, so the map
        // can be empty.
        val stop = arguments?.get("stop") as Stop?
        stop?.stopAreaId?.run {
            mapData["StopAreaID"] = this
        }
        stop?.id?.run {
            mapData["StopID"] = this
        }

        return mapData
    }



    override fun onToggleChanged(isOn: Boolean) {
        if (isOn) {
            observeDepartures()
        } else {
            // Clear the shown departures while live updates are off
            adapter.section.adapterItems.forEach {
                // Only departure rows are cleared. Header and message rows stay in the list.
                if (it is StopDeparturesItem) {
                    it.viewModel.liveData.value = null
                }
            }
        }
    }

    private fun observeDepartures() {
        // Calls from onStart and from the toggle reuse an existing request rather than starting a
        // second one.
        if (departuresLiveData == null) {
            with(viewModel) {
                // A Handler created without arguments uses the calling thread's looper, which is
                // the main thread here.
                val handler = Handler()
                stopRepository.handler = handler

                val requestStopAreaId = stop?.stopAreaId
                val requestStopId = stop?.id
                // No request is made when the stop or its stop area id is null. A null stop id is
                // passed through to the request unchanged.
                departuresLiveData = if (stop == null || requestStopAreaId == null) {
                    null
                } else {
                    DeparturesRequest(
                        stopRepository, requestStopAreaId, requestStopId,
                        handler
                    ).liveData as MutableLiveData<StatusResult>
                }
            }
        }

        // Observing with viewLifecycleOwner ties result delivery to the view, so results stop once
        // the view is destroyed.
        departuresLiveData?.observe(viewLifecycleOwner, ::onDeparturesChanged)
    }

    // The request's StatusResult values fill the list: a loading row, the stop's departures then a
    // connections header and its departures, a no-data row, or an error row. A row's tap opens its
    // line and its notice shows the disruptions (AllDeparturesListener).
    private fun onDeparturesChanged(result: StatusResult) {
        when (result.status) {
            // A loading row is added only to an empty list, so a refresh keeps the rows already
            // shown until the next result.
            Status.LOADING -> if (adapter.itemCount == 0) adapter.section.add(LoadingItem())
            Status.SUCCESS -> {
                adapter.clear()
                // Items are added only while the fragment has an activity; otherwise the list stays cleared.
                if (activity != null) {
                    val application = requireActivity().application
                    val departures = result.data as StopDepartures?
                    val listener = AllDeparturesListener(this)
                    // For example, no next departures and two connection departures give a
                    // connections header followed by two rows. Null data, or both lists empty,
                    // gives the no-data row.
                    if (departures != null && (departures.nextDepartures.isNotEmpty() || departures.connectionDepartures.isNotEmpty())) {
                        for (departure in departures.nextDepartures)
                            adapter.section.add(StopDeparturesItem(StopViewModel2(application, be.evletor.mivb.mobile.stop.Stop(departure), listener, listener)))
                        if (departures.connectionDepartures.isNotEmpty()) {
                            adapter.section.add(HeaderItem(ListItemViewModel(application, application.getString(R.string.tab_detail_stop_connections))))
                            for (departure in departures.connectionDepartures)
                                adapter.section.add(StopDeparturesItem(StopViewModel2(application, be.evletor.mivb.mobile.stop.Stop(departure), listener, listener)))
                        }
                    } else {
                        adapter.section.add(ErrorMessageItem(MessageViewModel(application, application.getString(R.string.general_label_no_data), true)))
                    }
                }
            }
            Status.ERROR -> {
                adapter.clear()
                val application = requireActivity().application
                adapter.section.add(ErrorMessageItem(MessageViewModel(application, application.getString(R.string.general_error_label_description), true)))
            }
            Status.FAILURE -> {
                // The offline error replaces the list only when it is empty or its first item is the loading row,
                // so loaded rows stay visible.
                if (adapter.itemCount == 0 || adapter.getItem(0) is LoadingItem) {
                    adapter.clear()
                    val application = requireActivity().application
                    adapter.section.add(ErrorMessageItem(MessageViewModel(application, application.getString(R.string.general_error_internet),
                        context?.getDrawable(R.drawable.ico_offline), true)))
                }
            }
        }
    }
}
