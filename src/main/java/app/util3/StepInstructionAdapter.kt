/*
 * Feeds a RecyclerView with one row per instruction text of a single Step, binding each row to a
 * StepViewModel built from the activity, the step and that text. Rows are inflated from
 * row_step_instruction as ItineraryBinding2 and held in StepInstructionViewHolder. Binding the
 * first row also sets the peek height of the enclosing bottom sheet so the sheet shows everything
 * down to that row.
 */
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
import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class StepInstructionAdapter(private val activity: Activity, private val step: Step) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null instruction list becomes an empty one, so getItemCount returns 0 and no rows are
     * bound.
     */
    private val instructions: ArrayList<String> = step.getInstructions() ?: ArrayList()

    override fun getItemCount(): Int {
        return instructions.size
    }

    /**
     * Uses the position as the id, so each row's id equals its index.
     */
    override fun getItemId(position: Int) = position.toLong()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val stepViewHolder = (holder as StepInstructionViewHolder)
        val binding = stepViewHolder.binding
        val instruction = instructions[position]
        binding.setItinerary(StepViewModel(activity, step, instruction))

        // Only the row at position 0 registers a global layout listener.
        // Once the row is laid out, the instruction sheet around the list collapses to show
        // everything down to this first row.
        if (position == 0) {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val row = stepViewHolder.itemView
                    var sheet = row.parent as? View
                    // Walks up the parent chain until it finds a view whose CoordinatorLayout
                    // params carry a BottomSheetBehavior; that view is the sheet.
                    while (sheet != null && (sheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior !is BottomSheetBehavior<*>) sheet = sheet.parent as? View
                    // If there is no sheet ancestor or the row is not measured yet, the listener
                    // stays registered and tries again on the next layout pass.
                    if (sheet == null || row.height == 0) return
                    val rowAt = IntArray(2).also { row.getLocationInWindow(it) }
                    val sheetAt = IntArray(2).also { sheet.getLocationInWindow(it) }
                    // The row's top offset from the sheet, in window coordinates, plus its height;
                    // for example, a row top at 400, a sheet top at 300 and a row height of 80
                    // give 180.
                    BottomSheetBehavior.from(sheet).peekHeight = rowAt[1] - sheetAt[1] + row.height
                    row.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.row_step_instruction,
            parent,
            false
        ) as ItineraryBinding2
        return StepInstructionViewHolder(binding)
    }

}
