/*
 * Hosts a nested navigation graph for one itinerary step under a toolbar. onCreateView inflates
 * the layout, finds the child NavHostFragment, picks the graph's start destination from the
 * selected instruction's step type, then sets the graph with the itinerary and an adjusted step
 * index as arguments. The outer controller drives the toolbar's back arrow, while destination
 * changes in the inner controller retitle it.
 */
package be.evletor.mivb.mobile.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import be.evletor.mivb.mobile.R
import app.ui2.ToolbarBinding2
import app.itinerary2.StepFragmentArgs
import app.itinerary2.StepFragmentHiltBase

class StepFragment : StepFragmentHiltBase() {

    private lateinit var binding: ToolbarBinding2
    private val navArgs by navArgs<StepFragmentArgs>()
    override fun getScreenName(): String = ""

    override fun getScreenParams(): HashMap<String, Any>? = null

    override fun onToggleChanged(isFavorite: Boolean) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step, container, false)
        val navHostFragment = childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = navHostFragment.navController

        val navGraph = navController.navInflater.inflate(R.navigation.transport_step_nav_graph).apply {
            val instructions = navArgs.itinerary.instructions
            var selectedStep = navArgs.selectedStep
            // An index equal to the instruction count is one past the end, so it is pulled back to
            // the last step; with 3 instructions, selectedStep 3 becomes 2.
            if (instructions != null && instructions.size == navArgs.selectedStep) selectedStep -= 1
            // When instructions are null or the index is still out of range, the graph keeps the
            // start destination declared in its resource.
            if (instructions != null && instructions.size > selectedStep) {
                setStartDestination(
                    if (navArgs.itinerary.instructions?.get(selectedStep)?.step?.type == Step.Type.WALK.name)
                        R.id.walkStepFragment else R.id.transportStepFragment
                )
            }
        }
        // The same pull-back is repeated so child destinations receive the index that chose the
        // start destination.
        val args = bundleOf("itinerary" to navArgs.itinerary).also {
            it.putInt("selectedStep",
                if (navArgs.itinerary.instructions?.size == navArgs.selectedStep
                ) navArgs.selectedStep - 1 else navArgs.selectedStep
            )
        }
        navController.setGraph(navGraph, args)

        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        // Back navigation follows the outer controller, not the nested one.
        binding.toolbar.setupWithNavController(findNavController())

        navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.label?.let {
                // Only destinations that have a label and are not the transport step get this
                // title.
                if (destination.id != R.id.transportStepFragment) {
                    binding.toolbar.title = resources.getString(R.string.error_lbl_zone)
                }
            }
        }
        return binding.root
    }
}
