/*
 * Shows a favourite stop's panel in the dashboard, choosing its data source from the operator
 * label held by the activity-scoped DashboardFragmentViewModel. onCreateView binds the view, sets
 * the button text from the label and fills the line badges. onResume and onToggleChanged call
 * loadStopData, which subscribes a StopPanelObserver of kind 0, 1 or 2 to the source for the
 * label's group, and observers are tied to the view lifecycle owner. showOfflineState replaces the
 * shared adapter's contents with a single offline message and disables the button.
 */
package be.evletor.mivb.mobile.dashboard

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineBadgeView
import be.evletor.mivb.mobile.line.LineDto
import app.ui2.DashboardBinding
import app.core.common.ErrorMessageItem
import app.core.common.InjectableFragment
import app.core.common.MessageViewModel
import app.core.common.SpacingDividerDecoration
import app.dashboard.StopPanelObserver
import content.DashboardLoadState
import multimodal.service.IntQueryCall
import multimodal.service.KindedServiceCall
import app.stop.DeparturesRequest
import java.util.ArrayList
import java.util.HashMap

open class StopPanelFragment : InjectableFragment() {

    lateinit var binding: DashboardBinding
    /**
     * The model comes from the activity's ViewModelProvider, so it is shared with the activity's
     * other fragments and outlives this view.
     */
    lateinit var dashboardViewModel: DashboardFragmentViewModel
    /**
     * The label is read once in onCreateView and then picks the button text, the screen name and
     * the data source.
     */
    private var operatorId: String? = null
    /**
     * Kept across loads for the three-label multimodal group so the same request is reused;
     * onDestroyView sets it back to null.
     */
    private var stopLiveData: MutableLiveData<*>? = null
    /**
     * The source last observed by the kind 0 or kind 2 branch, kept so the next load can remove
     * its observers first.
     */
    private var panelLiveData: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stop_panel, container, false)
        if (activity != null) {
            // Asking the activity-scoped provider returns the same model instance every time this
            // fragment's view is recreated.
            dashboardViewModel = ViewModelProvider(requireActivity()).get(
                DashboardFragmentViewModel::class.java
            )
        }
        binding.setViewModel(dashboardViewModel)
        operatorId = dashboardViewModel.getCurrentLabel()
        // A null or empty label leaves the button with its layout text.
        if (operatorId != null && operatorId!!.isNotEmpty()) {
            if (operatorId!!.contentEquals("STIB-MIVB")) {
                binding.mAcceptButton.setText(resources.getText(R.string.general_more_details))
            } else if (operatorId!!.contentEquals("SNCB-NMBS") ||
                operatorId!!.contentEquals("DE-LIJN") ||
                operatorId!!.contentEquals("TEC")
            ) {
                binding.mAcceptButton.setText(resources.getText(R.string.more_schedules))
            } else {
                // Any other non-empty label gets the generic go-to text.
                binding.mAcceptButton.setText(R.string.dashboard_panel_go_to_label)
            }
        }
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        // With no item animator, items that change on refresh appear without animation.
        binding.mRecyclerView.setItemAnimator(null)
        binding.mRecyclerView.addItemDecoration(
            SpacingDividerDecoration(
                context,
                R.drawable.line_grey_100,
                1
            )
        )

        val adapter = dashboardViewModel.itemAdapter
        // The adapter lives in the shared model, so items left from a previous view are cleared
        // before it is attached again.
        adapter.clear()
        binding.mRecyclerView.adapter = adapter

        val lines: MutableList<LineDto> = ArrayList()

        // Without a profile or its lines, no badges are added.
        if (dashboardViewModel.userProfile != null) {
            if (dashboardViewModel.userProfile!!.lines != null) {
                lines.addAll(dashboardViewModel.userProfile!!.lines)
            }
        }

        // One LineBadgeView is created per line and added to the flexbox in profile order.
        for (line in lines) {
            val lineView = LineBadgeView(requireContext())
            lineView.setLine(Line(line))
            binding.mFlexboxLayout.addView(lineView)
        }


        return binding.root
    }

    override fun onDestroyView() {
        // Clears the handler that loadStopData set, before the view goes away. An other operator's request stops
        // refreshing once its observer goes with the view (RefreshableView), so the next view asks the departures again.
        dashboardViewModel.stopSources.handler = null
        // Dropping these references makes the next view build new sources instead of observing
        // ones bound to the old view owner.
        stopLiveData = null
        panelLiveData = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume re-subscribes the panel whenever the screen comes back.
        loadStopData()
    }

    override fun getScreenName(): String {
        // Each known label maps to an analytics screen name, while a null or unknown label gives
        // an empty name.
        if (operatorId == null)
            return ""
        if (operatorId!!.contentEquals("STIB-MIVB"))
            return "Iti_Stop_STIB"
        else if (operatorId!!.contentEquals("DE-LIJN"))
            return "Iti_Stop_DeLijn"
        else if (operatorId!!.contentEquals("SNCB-NMBS"))
            return "Iti_Stop_SNCB"
        else if (operatorId!!.contentEquals("TEC"))
            return "Iti_Stop_TEC"
        else if (operatorId!!.contentEquals("VILLO"))
            return "Iti_Stop_Villo"
        else if (operatorId!!.contentEquals("CAMBIO"))
            return "Iti_Stop_Cambio"
        else if (operatorId!!.contentEquals("COLLECTO"))
            return "Iti_Stop_Collecto"

        return ""
    }


    override fun getScreenParams(): HashMap<String, Any>? {
        // No extra screen parameters are reported.
        return null
    }

    override fun onToggleChanged(isFavoriteOperator: Boolean) {
        // true reloads the data and enables the button again; false shows the offline state, which
        // disables the button.
        if (isFavoriteOperator) {
            loadStopData()
            binding.mAcceptButton.setEnabled(true)
        } else {
            showOfflineState()
        }
    }

    fun loadStopData() {
        // Does nothing when there is no label or the label is outside the three groups. Each
        // branch continues only when the activity is attached, is a MainActivity, and its
        // pendingLanguageChange is null or true. A false value shows the offline state instead.
        val operator = operatorId ?: return

        if (operator.contentEquals("STIB-MIVB")) {
            if (activity != null && ((activity as MainActivity).pendingLanguageChange == null || (activity as MainActivity).pendingLanguageChange!!)) {
                val departuresLiveData: LiveData<*>
                with(dashboardViewModel) {
                    // A new Handler is made on the calling thread's looper on every load;
                    // onDestroyView clears it.
                    stopSources.handler = Handler()
                    // Without a profile or its id, the observed source is an empty MutableLiveData
                    // that nothing here sets, so the panel stays cleared.
                    departuresLiveData = if (userProfile != null && userProfile!!.id() != null) {
                        DeparturesRequest(
                            stopSources,
                            stopSources.handler,
                            userProfile!!.name ?: "",
                            userProfile!!.id()
                        ).liveData
                    } else {
                        MutableLiveData<Int>()
                    }
                }
                val observer = StopPanelObserver(this, 0)
                // Observers from the previous load are removed first, so repeated resumes leave
                // only one observer feeding the panel.
                panelLiveData?.removeObservers(viewLifecycleOwner)
                panelLiveData = departuresLiveData
                departuresLiveData.observe(viewLifecycleOwner, observer)
                binding.mAcceptButton.setEnabled(true)
            } else {
                showOfflineState()
            }

        } else if (operator.contentEquals("SNCB-NMBS") || operator.contentEquals(
                "DE-LIJN"
            ) || operator.contentEquals(
                "TEC"
            )
        ) {
            if (activity != null && ((activity as MainActivity).pendingLanguageChange == null || (activity as MainActivity).pendingLanguageChange!!)) {
                // Created once per view and reused on later loads.
                if (stopLiveData == null) {
                    with(dashboardViewModel) {
                        // The request is built only when there is a profile. The handler is set on
                        // the shared multiModalHolder before the call that receives it.
                        stopLiveData = if (userProfile != null) {
                            multiModalHolder.handler = Handler()
                            val platformFavoriteId: String = userProfile!!.id()
                            var includedOperator: Int = 0
                            var excludedOperator: Int = 0
                            val favoriteOperator: String = userProfile!!.operator
                            // The favourite operator's group sets one of the two ints to 3 and
                            // leaves the other at 0; any other operator leaves both at 0.
                            when {
                                favoriteOperator.contentEquals("SNCB-NMBS") ||
                                        favoriteOperator.contentEquals("DE-LIJN") -> {
                                    includedOperator = 3
                                }
                                favoriteOperator.contentEquals("TEC") -> {
                                    excludedOperator = 3
                                }
                            }

                            IntQueryCall(
                                multiModalHolder,
                                platformFavoriteId,
                                favoriteOperator,
                                includedOperator,
                                excludedOperator,
                                multiModalHolder.handler
                            ).liveData as MutableLiveData<*>
                        } else {
                            MutableLiveData<Int>()
                        }
                    }
                } else {
                    // When the kept source is reused, this view owner's observers are removed
                    // first, but only if any of them are active.
                    if (stopLiveData!!.hasActiveObservers())
                        stopLiveData!!.removeObservers(viewLifecycleOwner)
                }
                // A new kind 1 observer is attached on each load, whether the source is new or
                // reused.
                stopLiveData!!.observe(viewLifecycleOwner, StopPanelObserver(this, 1))
                binding.mAcceptButton.setEnabled(true)
            } else {
                showOfflineState()
            }

        } else if (operator.contentEquals("CAMBIO") || operator.contentEquals(
                "COLLECTO"
            ) || operator.contentEquals(
                "VILLO"
            )
        ) {
            if (activity != null && ((activity as MainActivity).pendingLanguageChange == null || (activity as MainActivity).pendingLanguageChange!!)) {

                val favoriteLiveData: LiveData<*>
                with(dashboardViewModel) {
                    // Without a profile, the observed source is an empty MutableLiveData that
                    // nothing here sets.
                    favoriteLiveData = if (userProfile != null) {
                        KindedServiceCall(
                            multiModalHolder, userProfile!!.id(), userProfile!!.operator,
                            1
                        ).asLiveData

                    } else {
                        MutableLiveData<Int>()
                    }
                }

                val observer = StopPanelObserver(this, 2)
                // Works the same way as the kind 0 branch: the previous source loses its observers
                // before the new one is kept and observed.
                panelLiveData?.removeObservers(viewLifecycleOwner)
                panelLiveData = favoriteLiveData
                favoriteLiveData.observe(viewLifecycleOwner, observer)
                binding.mAcceptButton.setEnabled(true)
            } else {
                showOfflineState()
            }

        }

    }

    /** The departures arrived (StopPanelObserver): an earlier failure's message (errorState) is no longer shown. */
    fun onDeparturesLoaded() {
        // Keeps the current loading flag, treating a missing state as not loading, and clears the
        // error part.
        dashboardViewModel.errorState.value = DashboardLoadState(null, dashboardViewModel.errorState.value?.loading == true)
    }

    fun showOfflineState() {
        // Clears the shared adapter and adds one offline message item. The accept button stays
        // disabled until onToggleChanged(true) or a load that reaches its data branch enables it
        // again.
        val viewModel = dashboardViewModel
        val itemAdapter = viewModel.itemAdapter
        itemAdapter.clear()
        val messageviewModel =
            MessageViewModel(
                viewModel.getApplication<Application>(),
                viewModel.getApplication<Application>().resources.getString(R.string.offline_no_connection),
                viewModel.getApplication<Application>().getDrawable(R.drawable.ico_offline),
                false
            )
        val errorItem = ErrorMessageItem(messageviewModel)
        itemAdapter.items.add(errorItem)
        binding.mAcceptButton.setEnabled(false)
    }
}
