/*
 * A FastAdapter binding item that shows a place's lines as three badge rows: metro, tram and bus.
 * bindView stores the binding and observes the view model's linesByMode with no lifecycle owner.
 * Each emission rebuilds all three rows, and unbindView removes the observer again. The observer
 * writes into whichever binding was stored last, so bindView has to set it before observing.
 */
package app.stop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui2.StopLinesBinding
import be.evletor.mivb.mobile.R
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding as RootBinding
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineBadgeView
import be.evletor.mivb.mobile.line.TransportModeView
import com.google.android.flexbox.FlexboxLayout
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class StopLineItemBinder(
    @JvmField val viewModel: PlaceLinesViewModel
) : AbstractBindingItem<RootBinding>() {

    lateinit var binding: StopLinesBinding
    private val linesChangeListener = Observer<Map<String, ArrayList<Line>>> { linesByMode ->
        addLineViews(binding.mMetroLines, linesByMode["METRO"].orEmpty())
        addLineViews(binding.mTramLines, linesByMode["TRAM"].orEmpty())
        addLineViews(binding.mBusLines, linesByMode["BUS"].orEmpty())
    }

    /** One row of badges: the mode's icon, then a badge per line; an empty row is hidden. */
    private fun addLineViews(layout: FlexboxLayout, lines: List<Line>) {
        // Clearing first stops repeated emissions from stacking duplicate badges.
        layout.removeAllViews()
        layout.visibility = if (lines.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        if (lines.isEmpty()) return
        // The row's icon takes the first line's mode, so this relies on every line in the list
        // sharing one mode, as the view model's split provides.
        layout.addView(TransportModeView(layout.context).apply { setTransportMode(lines[0].getMode()) })
        for (line in lines) layout.addView(LineBadgeView(layout.context).apply { setLine(line) })
    }

    override val type: Int
        get() = R.id.stop_line_id

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RootBinding {
        return DataBindingUtil.inflate<StopLinesBinding>(inflater,R.layout.item_stop_line_old,parent,false)!!
    }

    override fun bindView(binding: RootBinding, payloads: List<Any>) {
        this.binding = binding as StopLinesBinding
        this.binding.setViewModel(viewModel)
        // observeForever is not tied to a lifecycle. Without the removal in unbindView, the view
        // model would keep this item alive and keep redrawing a recycled binding.
        viewModel.linesByMode.observeForever(linesChangeListener)
    }

    override fun unbindView(binding: RootBinding) {
        viewModel.linesByMode.removeObserver(linesChangeListener)
    }
}
