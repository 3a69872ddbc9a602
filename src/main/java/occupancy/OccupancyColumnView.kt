/*
 * Shows one occupancy level as a column by inflating a layout into this view and driving the
 * progress of the bar that layout contains.
 */
package occupancy

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.ProgressBarBinding
import be.evletor.mivb.mobile.R

class OccupancyColumnView(context: Context, level: Float) : ConstraintLayout(context) {
    init {
        val layoutInflater: LayoutInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        layoutInflater.inflate(R.layout.column_occupancy, this, true)

        // Bind the progressBar of the layout inflated above
        val progressBarBinding = androidx.databinding.DataBindingUtil.bind<ProgressBarBinding>(getChildAt(0))
        // If the first child cannot be bound, the bar stays as it was inflated.
        if (progressBarBinding != null) {
            val progressBar = progressBarBinding.progressBar
            // The level is scaled by 100 and truncated, so 0.42 becomes 42 and is animated over
            // one second with deceleration from the bar's current progress. A result of 0 or
            // below, such as 0.004, swaps in the empty-column drawable instead.
            val newProgress = (level * 100).toInt()
            if (newProgress > 0) {
                val animation = ObjectAnimator.ofInt(progressBar, "progress", newProgress)
                animation.duration = 1000
                animation.interpolator = DecelerateInterpolator()
                animation.start()
            } else {
                progressBar.progressDrawable = context.getDrawable(R.drawable.column_graph_empty)
            }
        }
    }
}
