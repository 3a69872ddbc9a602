/*
 * Renders a transit line as a badge: a mode letter beside the line number, drawn in the line's own
 * colours. Assigning line fills the inflated views and sets an accessibility description.
 * Assigning null leaves whatever was shown before.
 */
package be.evletor.mivb.mobile.common.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui2.TransportModeBinding2
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.domain.TransportMode

class LineBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: TransportModeBinding2

    var line: Line? = null
        set(value) {
            field = value

            if (value != null) {
                with(binding) {
                    // The mode string must match a TransportMode name exactly, because valueOf
                    // throws otherwise. A null mode leaves the letter empty, and trams and trains
                    // share T.
                    transportModeTextView.text = when (value.mode?.let { TransportMode.valueOf(it) }) {
                        TransportMode.TRAM, TransportMode.TRAIN -> "T"
                        TransportMode.METRO -> "M"
                        TransportMode.BUS -> "B"
                        else -> null
                    }

                    lineNumberTextView.text = value.id
                    // The existing background is tinted rather than replaced, so it keeps the
                    // layout's drawable.
                    lineNumberTextView.backgroundTintList = ColorStateList.valueOf(
                        value.parsedBackColor.toInt()
                    )
                    lineNumberTextView.setTextColor(value.parsedFrontColor.toInt())

                    contentDescription = (when (value.mode?.let { TransportMode.valueOf(it) }) {
                        TransportMode.TRAM -> context.getString(R.string.mode_tram)
                        TransportMode.METRO -> context.getString(R.string.mode_metro)
                        TransportMode.BUS -> context.getString(R.string.mode_bus)
                        TransportMode.TRAIN -> context.getString(R.string.mode_train)
                        else -> ""
                    }) +" "+ value.id
                }
            }
        }
        get() = field

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.view_line_box, this, true)
    }
}
