/*
 * Custom ConstraintLayout that shows a PMR status through a tinted background, an icon and a
 * label, all driven by the status property. The status can come from XML through the PMRStatusView
 * styleable, read once in init, or from code later; each assignment re-skins the inflated
 * IconTextBinding at once.
 */
package be.evletor.mivb.mobile.stop.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.PMR

import app.ui2.IconTextBinding

class PMRStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The initializer writes the backing field directly, so the setter first runs from init and
     * needs binding, which is why binding is declared before the init block.
     */
    var status = PMR.NONE
        set(value) {
            field = value
            // Error600 is the text colour for NONE; ASSISTANCE and FULL overwrite it.
            var textColor: Int = context.getColor(R.color.Error600)
            when (value) {
                PMR.NONE -> {
                    binding.root.background.setTint(context.getColor(R.color.Error50))
                    binding.iconView.setImageDrawable(context.getDrawable(R.drawable.ico_no_pmr))
                    binding.iconView.drawable.setTint(context.getColor(R.color.Error600))
                    binding.labelView.text = context.getString(R.string.Equ_Pmr_Status_None)
                }
                PMR.ASSISTANCE -> {
                    textColor = context.getColor(R.color.Warning700)
                    binding.root.background.setTint(context.getColor(R.color.Warning25))
                    binding.iconView.setImageDrawable(context.getDrawable(R.drawable.ico_pmr))
                    binding.iconView.drawable.setTint(context.getColor(R.color.Warning700))
                    binding.labelView.text = context.getString(R.string.Equ_Pmr_Status_Assistance)
                }
                PMR.FULL -> {
                    textColor = context.getColor(R.color.Primary600)
                    binding.root.background.setTint(context.getColor(R.color.Primary50))
                    binding.iconView.setImageDrawable(context.getDrawable(R.drawable.ico_pmr))
                    binding.iconView.drawable.setTint(context.getColor(R.color.Primary600))
                    binding.labelView.text = context.getString(R.string.Equ_Pmr_Status_Full)
                }
            }
            binding.labelView.setTextColor(textColor)
        }

    /**
     * attachToRoot is true, so the icon and label views become children of this layout.
     */
    val binding: IconTextBinding = IconTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        var pmrStatus = PMR.NONE
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PMRStatusView,
            0,
            0
        ).apply {
            // Index 0 is the first attribute of the styleable; 2 gives FULL, while a missing
            // attribute or any value other than 1 or 2 leaves NONE.
            when (getInt(0, 0)) {
                0 -> pmrStatus = PMR.NONE
                1 -> pmrStatus = PMR.ASSISTANCE
                2 -> pmrStatus = PMR.FULL
            }
            status = pmrStatus
            // Returns the TypedArray to its pool; it must not be read after this.
            recycle()
        }
    }

}
