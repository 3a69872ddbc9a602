/*
 * Data binding that fills a line-detail row from a PagerItemViewModel: setting item marks bit 1
 * and schedules a pass, invalidateAll marks bit 2, and executeBindings reads and clears the bits
 * under a lock. On a pass with either bit and a non-null item, it builds a LineSegment for the
 * entry view and derives operator and detail text from the item's departure. Nothing observable is
 * registered, so onFieldChange never requests a rebind.
 */
package app.ui2

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.core.common.DateUtils
import app.databinding.BindingAdapters
import app.departures.PagerItemViewModel
import be.evletor.mivb.mobile.line.LineSegment
import be.evletor.mivb.mobile.multimodal.OtherOperatorLineDetailEntryView

class OtherOperatorLineDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, ZERO_INDEX) {
    private val operatorText: TextView = bindings[1] as TextView
    private val detailText: TextView = bindings[2] as TextView
    private val entryView: OtherOperatorLineDetailEntryView = bindings[0] as OtherOperatorLineDetailEntryView
    /**
     * Starts with all bits set, so anything checked before init's invalidateAll sees pending work.
     */
    private var dirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    init {
        entryView.setTag(null)
        operatorText.setTag(null)
        detailText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    var item: PagerItemViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            notifyPropertyChanged(69)
            requestRebind()
        }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 69 is the binding id of the item variable
        if (69 == variableId) {
            this.item = variable as PagerItemViewModel?
        } else {
            return false
        }
        return true
    }

    override fun executeBindings() {
        val operatorName: String?
        val itemDescription: String?
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val item = this.item
        val segment: LineSegment?
        // 0x1: item changed, 0x2: full rebind
        if (flags and 0x3L != 0L && item != null) {
            // LineSegment(length, count, stopIndexes, flagsA, flagsB, flagC, flagD, step, index, flagsE)
            segment = LineSegment(0.0f, 1, item.backColors, item.hasPrevious, item.hasNext, item.isFirst, item.isLast, null, item.position, item.selectedFlags)
            itemDescription =
                item.departure?.time?.let { DateUtils.formatDepartureTime(item.getContext(), it, item.departure!!.id) }
                    ?: ""
            val departure = item.departure
            // Operator text shows the departure's destination, or empty with no departure.
            operatorName = if (departure != null) departure.destination else ""
        } else {
            segment = null
            itemDescription = null
            operatorName = null
        }
        if (flags and 0x3L != 0L) {
            // A flagged pass with a null item still runs this block, handing null to all three
            // views.
            entryView.setData(segment)
            BindingAdapters.setTextOrGone(operatorText, operatorName)
            BindingAdapters.setTextOrGone(detailText, itemDescription)
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
