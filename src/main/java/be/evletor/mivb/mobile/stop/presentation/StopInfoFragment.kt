/*
 * Shows a stop's details, bound to a Hilt-provided StopInfoViewModel that receives the fragment's
 * arguments through its SavedStateHandle. onCreateView builds the binding and wires the radio
 * group, header info buttons and list. Data arrives only when onToggleChanged(true) subscribes to
 * a repository-backed LiveData for the stop ID and to the view model's occupancy resource.
 */
package be.evletor.mivb.mobile.stop.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.stopinfo.HiltFragmentBase
import app.stopinfo.StopInfoCallback
import app.stopinfo.StopInfoClickListener
import app.stopinfo.StopInfoFragmentListener
import app.ui2.StopInfoBaseBinding

import be.evletor.mivb.mobile.R

import dagger.hilt.android.AndroidEntryPoint

import androidx.databinding.DataBindingUtil

import resource.LiveDataFactory

import java.util.HashMap

@AndroidEntryPoint
class StopInfoFragment : HiltFragmentBase() {

    val viewModel: StopInfoViewModel by viewModels()
    lateinit var binding: StopInfoBaseBinding
    /**
     * One callback instance serves every stop-data subscription, while occupancyObserver is a
     * single Observer reused across toggles.
     */
    private val stopInfoCallback = StopInfoCallback(this, 0)
    private val occupancyObserver = Observer(StopInfoCallback(this, 1))

    override fun getScreenName(): String {
        return "Sto_StopDetails_Info"
    }

    override fun getScreenParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            "StopID" to arguments?.getString(
                ARG_STOP_ID
            )
        )
    }

    /**
     * Uses viewLifecycleOwner, so this must only run while the view exists; otherwise that getter
     * throws IllegalStateException.
     */
    override fun onToggleChanged(isVisible: Boolean) {
        if (isVisible) {
            viewModel.stopId?.let {
                // A new LiveData and Observer are made on each visible toggle, and nothing is
                // observed when stopId is null.
                LiveDataFactory(5, viewModel.stopRepository, it).asLiveData
                    .observe(viewLifecycleOwner, Observer(stopInfoCallback))
            }
            // LiveData ignores re-adding the same observer with the same owner, so repeated
            // toggles keep one occupancy subscription.
            viewModel.occupancyResult.observe(viewLifecycleOwner, occupancyObserver)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stop_info, container, false)
        // Lets LiveData used in layout expressions refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setStopInfoViewModel(viewModel)
        binding.radioGroup.setOnCheckedChangeListener(StopInfoFragmentListener(this))
        binding.secondaryHeaderView.onInfoClickListener =
            StopInfoClickListener(
                this,
                0
            )
        // headerView is nullable in the binding, so its listener is set only when the inflated
        // layout contains it.
        binding.headerView?.onInfoClickListener = StopInfoClickListener(this, 1)

        binding.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = StopAdapter()
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        return binding.root
    }

    companion object {
        const val ARG_STOP_ID = "ARG_STOP_ID"
    }
}
