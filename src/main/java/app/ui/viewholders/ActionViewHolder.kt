/*
 * ViewHolder wrapping an ActionTextBindingBase; its static bind fills in the message and resets
 * the action button, and VIEW_TYPE is 0.
 */
package app.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ActionTextBindingBase

class ActionViewHolder(val binding: ActionTextBindingBase) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE: Int = 0

        // Shows only the message and hides the action button
        fun bind(holder: ActionViewHolder, message: String?) {
            val messageView = holder.binding.messageText
            val buttonView = holder.binding.actionButton
            messageView.setText(message)
            buttonView.setVisibility(View.GONE)
            // Clearing the text and installing an empty listener drops whatever a recycled holder
            // showed before or would have run on click.
            buttonView.setText(null as String?)
            buttonView.setOnClickListener { }
        }
    }
}
