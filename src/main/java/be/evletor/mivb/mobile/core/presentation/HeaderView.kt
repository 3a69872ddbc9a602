/*
 * A header bar view that inflates its own layout and reads a title and an optional button label
 * from XML attributes. Property setters then change the button's text, visibility and click
 * handlers by writing straight into the bound views.
 */
package be.evletor.mivb.mobile.core.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import databinding.ViewHeaderBinding
import be.evletor.mivb.mobile.R

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val title: String?
    var buttonText: String? = null
        set(value) {
            field = value
            binding.button.text = value
            // Null or empty text hides the button, so setting non-empty text also shows a button
            // that was hidden through buttonVisibility.
            binding.button.isVisible = !value.isNullOrEmpty()
        }
    var onButtonClickListener: OnClickListener? = null
        set(value) {
            field = value
            binding.button.setOnClickListener(value)
        }
    var onInfoClickListener: OnClickListener? = null
        set(value) {
            field = value
            // The info button is shown only while a listener is set, and assigning null hides it.
            binding.imageButton.isVisible = value != null
            binding.imageButton.setOnClickListener(value)
        }
    var buttonVisibility: Boolean = true
        set(value) {
            field = value
            binding.button.isVisible = value
        }
    val binding: ViewHeaderBinding

    init {
        // The layout is inflated before the attributes are read because assigning buttonText below
        // runs its setter, which uses binding.
        binding = ViewHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        // index 0 holds the button text, index 1 the title
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.HeaderView, 0, 0)
        title = styledAttributes.getString(1)
        buttonText = styledAttributes.getString(0)
        binding.button.isVisible = !buttonText.isNullOrEmpty()
        styledAttributes.recycle()
        binding.title.text = title
        binding.button.text = buttonText
    }

}
