package app.stopinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.FlexLinesBinding

class DrawableViewHolder(val binding: FlexLinesBinding) : RecyclerView.ViewHolder(binding.mContainer) {

    // Sets a mutable copy of the drawable as background, tinted when a row model is bound.
    fun setTintedBackground(view: View, drawableList: Int) {
        val drawable = binding.mContainer.context.getDrawable(drawableList)
        // An unresolved drawable leaves the background unchanged.
        if (drawable != null) {
            // Mutating first keeps the tint from spreading to other uses of the same drawable.
            val mutated = drawable.mutate()
            val rowViewModel = binding.mViewModel
            // Without a bound row model, no tint is applied.
            if (rowViewModel != null) {
                mutated.setTint(rowViewModel.position)
            }
            view.background = mutated
        }
    }
}
