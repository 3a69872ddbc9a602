/*
 * Shows the detail screen for a line run by another operator, starting from the stop passed in the
 * navigation arguments. onCreateView inflates the binding, gives the stop info to the view model,
 * sets up the toolbar and the stop list, then observes a departures call whose results rebind the
 * header and refill the adapter. bindLineInfo and showNoDataMessage both write to the binding, so
 * they only work once onCreateView has assigned it. getScreenName and getScreenParams build a
 * screen name and parameters from the same navigation argument.
 */
package be.evletor.mivb.mobile.multimodal

import adapters.LineStopsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import be.evletor.mivb.mobile.R
import androidx.navigation.ui.NavigationUI
import app.ui2.OtherOperatorsLineDetailBaseBinding
import app.departures.OperatorsLineDetailFragmentBase
import app.departures.OtherOperatorStopInfo
import app.departures.OtherOperatorsLineDetailFragmentArgs
import multimodal.service.KindedServiceCall
import app.util2.NetworkUtils
import app.core.common.StatusResult
import be.evletor.mivb.mobile.common.Status

class OtherOperatorsLineDetailFragment : OperatorsLineDetailFragmentBase() {
    lateinit var binding: OtherOperatorsLineDetailBaseBinding
    val viewModelDelegate: Lazy<OtherOperatorsLineDetailViewModel> = viewModels<OtherOperatorsLineDetailViewModel>()
    val navArgsDelegate: Lazy<OtherOperatorsLineDetailFragmentArgs> = navArgs<OtherOperatorsLineDetailFragmentArgs>()
    val adapter: LineStopsAdapter = LineStopsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_operators_line_detail, container, false)
        val stopInfo = OtherOperatorStopInfo(navArgsDelegate.value.otherOperatorStop)
        val viewModel = viewModelDelegate.value
        binding.setViewModel(viewModel)
        // The view model's lineDetails must be set here, before the toolbar title and the stop id
        // below read from it.
        viewModel.lineDetails = stopInfo
        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        binding.toolbar.setTitle(viewModel.lineDetails.shortName)
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())
        bindLineInfo(stopInfo)
        binding.sncbStopsRecyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.sncbStopsRecyclerView.setAdapter(adapter)
        // With no item animator, the full-list refresh from notifyDataSetChanged redraws without
        // animating rows.
        binding.sncbStopsRecyclerView.setItemAnimator(null)
        val currentContext = context
        // The offline message is only shown, not acted on; the call below still starts, and the
        // check is skipped when there is no context.
        if (currentContext != null && !NetworkUtils.isConnected(currentContext)) {
            showNoDataMessage(getString(R.string.offline_check_connection))
        }
        val lineDetails = viewModel.lineDetails
        val stopId = lineDetails.stopId
        // Without a line and a stop id there is nothing to load
        val departures: LiveData<*> = if (lineDetails.line != null && stopId != null) {
            KindedServiceCall(viewModel.repository, stopId, lineDetails.stopName, 0).asLiveData
        } else {
            // This placeholder never emits, so the observer never runs and the list stays empty
            // without any message.
            MutableLiveData<Any?>()
        }
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        // The call gives StatusResult values; once loaded, the journey fills the list, one row per stop.
        departures.observe(viewLifecycleOwner, Observer<Any?> { result ->
            val stops = (result as StatusResult).data as OtherOperatorStopInfo?
            if (result.status == Status.LOADING) return@Observer
            // A finished result with no data hides the list and shows the no-data view with its
            // current text.
            if (stops == null) {
                showNoDataMessage(null)
            } else {
                bindLineInfo(stops)
                adapter.setStops(viewModel.getApplication(), stops)
                adapter.notifyDataSetChanged()
            }
        })

        return binding.getRoot()
    }

    override fun getScreenName(): String {
        // Only these three short names map to a screen name; any other value, or a null stop,
        // gives an empty string.
        val kind = navArgsDelegate.value.otherOperatorStop?.shortName
        return when (kind) {
            "SNCB-NMBS" -> "Iti_LineDetail_SNCB"
            "TEC" -> "Iti_LineDetail_TEC"
            "DE-LIJN" -> "Iti_LineDetail_DeLijn"
            else -> ""
        }
    }

    override fun getScreenParams(): HashMap<String, Any> {
        var map = HashMap<String, Any>()
        val otherOperatorStop = navArgsDelegate.value.otherOperatorStop
        // Falls back to an empty string when the stop or its line is null, so the map never holds
        // a null.
        val id = otherOperatorStop?.line?.id ?: ""
        map["LineID"] = id
        // Both flags are stored as the string "false", not as Booleans.
        map.put("FromWidget", false.toString())
        map.put("FromFavourite", false.toString())
        return map
    }

    /**
     * Does nothing when the line is null, leaving earlier text in place; otherwise the footer gets
     * the description and the subtitle gets the code, because the inner checks always pass here.
     */
    fun bindLineInfo(stopInfo: OtherOperatorStopInfo) {
        if (stopInfo.line != null) {
            var str: String? = ""
            binding.footerView.text = if (stopInfo.line != null) stopInfo.description else str
            var textView = binding.subtitleView
            if (stopInfo.line != null) {
                str = stopInfo.code
            }
            textView.text = str
        }
    }

    fun showNoDataMessage(message: String?) {
        binding.sncbStopsRecyclerView.setVisibility(View.GONE)
        binding.otherLineDetailNoDataTextView.visibility = View.VISIBLE
        // A null or empty message leaves the text view's existing text unchanged.
        if (message != null && message.length > 0) {
            binding.otherLineDetailNoDataTextView.text = message
        }
    }
}
