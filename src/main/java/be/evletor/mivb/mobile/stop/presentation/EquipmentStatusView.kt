/*
 * A compound view showing one piece of stop equipment: a status icon, a label and, for a one-way
 * escalator, a direction chevron. setType and setStatus each store their value and call render,
 * which redraws every part from the two properties, so the order of those calls does not matter.
 * Before either is called the view shows a lift with no data.
 */
package be.evletor.mivb.mobile.stop.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import be.evletor.mivb.mobile.R

/**
 * One piece of equipment of a stop (the escalators, an escalator going up or down, the lift) and
 * its status, as an icon and a label.
 */
class EquipmentStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class EquipmentType { ESCALATORS, ESCALATOR_UP, ESCALATOR_DOWN, LIFT }

    /** OK works, BREAKDOWN is out of order ("PANNE"), UNKNOWN has no usable status, NONE has no data. */
    enum class EquipmentStatus { OK, BREAKDOWN, UNKNOWN, NONE }

    /**
     * The setters are private, so outside code changes type and status only through setType and
     * setStatus, which also redraw.
     */
    var type = EquipmentType.LIFT
        private set
    var status = EquipmentStatus.NONE
        private set

    private val statusIcon: ImageView
    private val directionIcon: ImageView
    private val label: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_equipment_status, this, true)
        statusIcon = findViewById(R.id.equipment_image_view)
        directionIcon = findViewById(R.id.direction_image_view)
        label = findViewById(R.id.status_text_view)
        render()
    }

    fun setType(type: EquipmentType) {
        this.type = type
        render()
    }

    fun setStatus(status: EquipmentStatus) {
        this.status = status
        render()
    }

    private fun render() {
        directionIcon.visibility = if (type == EquipmentType.ESCALATOR_UP || type == EquipmentType.ESCALATOR_DOWN) View.VISIBLE else View.GONE
        directionIcon.setImageResource(R.drawable.ico_chevron_down)
        // One down-pointing chevron serves both escalator directions; a 180 degree turn makes it
        // point up for ESCALATOR_UP.
        directionIcon.rotation = if (type == EquipmentType.ESCALATOR_UP) 180f else 0f
        when (status) {
            EquipmentStatus.OK -> {
                statusIcon.setImageResource(R.drawable.ico_check)
                label.text = context.getString(R.string.equipments_general_status_available)
            }
            EquipmentStatus.BREAKDOWN -> {
                statusIcon.setImageResource(R.drawable.ico_warning)
                label.text = context.getString(R.string.equipments_general_status_unavailable)
            }
            // With no usable status or no data the label is emptied, so text from an earlier
            // status does not linger.
            EquipmentStatus.UNKNOWN, EquipmentStatus.NONE -> {
                statusIcon.setImageResource(R.drawable.ico_exclamation)
                label.text = ""
            }
        }
    }
}
