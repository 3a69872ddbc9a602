package lines

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui2.LineItemBinding
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineItemViewModel
import be.evletor.mivb.mobile.line.LineListener

/**
 * The lines of a list (the lines serving a stop), one item_line row each; the rows report a chosen
 * line, or the line with the id of its stop (the row's direction), to the listener.
 */
class LineListAdapter(private val listener: LineListener? = null) : RecyclerView.Adapter<LineListAdapter.Holder>() {

    var items: List<Line?> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The id of the stop each line is served at, in the order of items: a row hands it on with its line. */
    var stopIds: List<String?> = emptyList()

    class Holder(val binding: LineItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_line, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val line = items[position]
        val application = holder.itemView.context.applicationContext as Application
        holder.binding.setViewModel(LineItemViewModel(application, line, line?.mode, stopIds.getOrNull(position), listener))
        holder.binding.executePendingBindings()
    }
}
