/*
 * Departure row view that inflates its own layout into itself and pushes each property straight
 * into the bound views through custom setters. arrivalTime fills the title and direction fills the
 * subtitle. message shows a parenthesised note and also switches the whole row between the primary
 * palette, used when there is no message, and the warning palette, used for any message.
 */
package app.stop

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui2.LabelRowBinding
import be.evletor.mivb.mobile.R

class DepartureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout at
     * construction.
     */
    val binding: LabelRowBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_departure, this, true)
    var arrivalTime: String? = null
        get() = field
        set(value) {
            field = value
            binding.titleView.text = value
        }
    var message: String? = null
        get() = field
        set(value) {
            field = value
            val valueView = binding.valueView
            val titleView = binding.titleView
            val iconView = binding.iconView
            val backView = binding.root
            val subtitleView = binding.subtitleView
            valueView.text = "($value)"
            valueView.visibility = if (value != null) View.VISIBLE else View.GONE
            if (value == null) {
                backView.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.Primary50))
                iconView.drawable.setTint(context.getColor(R.color.Primary600))
                titleView.setTextColor(context.getColor(R.color.Primary600))
                subtitleView.setTextColor(context.getColor(R.color.Primary600))
                // This branch tints only the first relative compound drawable, the start one, and
                // the safe call skips it when none is set.
                subtitleView.compoundDrawablesRelative[0]?.setTint(context.getColor(R.color.Primary600))
            } else {
                val warning700 = ColorStateList.valueOf(context.getColor(R.color.Warning700))
                backView.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.Warning50))
                iconView.drawable.setTint(context.getColor(R.color.Warning700))
                titleView.setTextColor(context.getColor(R.color.Warning700))
                subtitleView.setTextColor(context.getColor(R.color.Warning700))
                // Here a tint list is applied to all of the subtitle's compound drawables.
                subtitleView.setCompoundDrawableTintList(warning700)
            }
        }
    var direction: String? = null
        get() = field
        set(value) {
            field = value
            binding.subtitleView.text = value
        }
}
