/*
 * Shows an error message with an icon above it, inflated from a data-binding layout and set up
 * from XML attributes. The init block inflates the binding first, because both property setters
 * write into it. It then reads an icon reference and a string from the styled attributes, and
 * falls back to the offline icon and the generic error text when either is absent.
 */
package be.evletor.mivb.mobile.common.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.di2.StyleableIds
import app.ui2.HeaderBindingBase
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.ve_2

class ErrorMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: HeaderBindingBase

    @DrawableRes
    var iconRes: Int = R.drawable.ico_offline
        /**
         * The setter is private, so only this view changes the icon, and each change redraws it as
         * the top compound drawable.
         */
        private set(value) {
            field = value
            binding.messageTextView.setCompoundDrawablesWithIntrinsicBounds(null, ve_2.b(field, context), null, null)
        }
        get() = field

    var text: String = context.getString(R.string.general_error_label_description)
        private set(value) {
            field = value
            binding.messageTextView.text = text
        }
        get() = field

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.view_error_message, this, true)

        val attributes = context.theme.obtainStyledAttributes(
            attrs, StyleableIds.attrSetB, 0, 0
        )

        // A missing reference reads as 0, so takeIf turns it into null and the run branch draws
        // the default. This is needed because a property initializer does not go through the
        // setter.
        attributes.getResourceId(0, 0).takeIf { it != 0 }?.let {
            iconRes = it
        } ?: run {
            binding.messageTextView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ve_2.b(iconRes, context),
                null,
                null
            )
        }

        attributes.getString(1)?.let {
            text = it
        } ?: run {
            binding.messageTextView.text = text
        }

        // The TypedArray is recycled only after both values have been read from it.
        attributes.recycle()
    }
}
