package app.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui2.SingleButtonBinding2
import app.callbacks.ActionCallback

class TextViewHolder(val binding: SingleButtonBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(text: String?, onClickListener: ActionCallback) {
        binding.button.setText(text)
        // A new listener is set on every bind, so rebinding replaces any earlier one.
        binding.button.setOnClickListener { onClickListener.invoke() }
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
