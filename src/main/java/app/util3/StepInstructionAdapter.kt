package app.util3

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Step
import be.evletor.mivb.mobile.itinerary.StepViewModel
import app.ui2.ItineraryBinding2
import listeners.GlobalLayoutListener

class StepInstructionAdapter(private val activity: Activity, private val step: Step) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A step with no instructions gives an empty list, so the adapter shows zero rows instead of
     * failing.
     */
    private val instructions: ArrayList<String> = step.getInstructions() ?: ArrayList()

    override fun getItemCount(): Int {
        return instructions.size
    }

    /**
     * The item id is the row position, e.g. the third row has id 2.
     */
    override fun getItemId(position: Int) = position.toLong()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast assumes every holder comes from onCreateViewHolder below. Any other holder
        // type throws ClassCastException.
        val stepViewHolder = (holder as StepInstructionViewHolder)
        val binding = stepViewHolder.binding
        val instruction = instructions[position]
        binding.itinerary = StepViewModel(activity, step, instruction)

        // Only the row at position 0 registers a global layout listener, passing its holder and 2.
        if (position == 0) {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutListener(
                    stepViewHolder,
                    2
                )
            )
        }
        // This applies the new view model right away rather than on the next frame, so the row is
        // measured with its content.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This cast relies on row_step_instruction being bound to ItineraryBinding2. Otherwise it
        // throws ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.row_step_instruction,
            parent,
            false
        ) as ItineraryBinding2
        return StepInstructionViewHolder(binding)
    }

}
