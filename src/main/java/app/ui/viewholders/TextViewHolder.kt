package app.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.banner.ClickDispatcher
import app.ui2.SingleButtonBinding2
import dw.ActionCallback

class TextViewHolder(val binding: SingleButtonBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(text: String?, onClickListener: ActionCallback) {
        binding.button.setText(text)
        // A new ClickDispatcher is built on every bind, so rebinding replaces any earlier
        // listener.
        binding.button.setOnClickListener(ClickDispatcher(onClickListener, 18))
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
