/*
 * A list row holding a RadioGroup whose buttons are rebuilt from titles on every bind. bindView
 * detaches the listener, clears the old check and removes the old buttons, then adds one styled
 * RadioButton per title and checks the one at selectedIndex. The caller's listener is attached
 * again only at the end, so neither the clearing nor the restored selection reaches it.
 */
package app.core.common

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import be.evletor.mivb.mobile.R
import androidx.core.content.res.ResourcesCompat
import app.ui2.RadioGroupBinding
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding as RootBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class RadioButtonsItem(
    private val selectedIndex: Int?,
    private val listener: RadioGroup.OnCheckedChangeListener,
    vararg val titles: String
) : AbstractBindingItem<RootBinding>() {

    override val type: Int
        get() = R.id.radio_group

    override fun bindView(binding: RootBinding, payloads: List<Any>) {
        val radioGroup = ((binding) as RadioGroupBinding).radioGroup
        // Views are recycled, so the group may still carry another item's listener; detaching it
        // first keeps clearCheck and the rebuilt check from reporting to it.
        radioGroup.setOnCheckedChangeListener(null)
        radioGroup.clearCheck()
        // A recycled group may still hold buttons from another item's titles.
        radioGroup.removeAllViews()

        titles.forEachIndexed { index, title ->
            val radioButton = RadioButton(radioGroup.context)
            radioButton.text = title
            // Padding is 18 dp left and right and 16 dp top and bottom, converted to pixels for
            // this context.
            radioButton.setPadding(
                DimensionUtils.toPx(18, radioGroup.context),
                DimensionUtils.toPx(16, radioGroup.context),
                DimensionUtils.toPx(18, radioGroup.context),
                DimensionUtils.toPx(16, radioGroup.context)
            )
            radioButton.setTextColor(radioGroup.context.getColor(R.color.TextBlack))
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            radioButton.typeface = ResourcesCompat.getFont(radioGroup.context, R.font.inter_regular)
            // Removes the default radio circle, and the next call puts the checkbox drawable to
            // the right of the text instead.
            radioButton.setButtonDrawable(null)
            radioButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                radioGroup.context.getDrawable(R.drawable.checkbox),
                null
            )

            // Resolves the theme's selectableItemBackground so each button gets the theme's touch
            // feedback background.
            val outValue: TypedValue = TypedValue()
            radioGroup.context.getTheme()
                .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            radioButton.setBackgroundResource(outValue.resourceId);

            radioGroup.addView(
                radioButton,
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )

            // For titles "A", "B", "C" and selectedIndex 1, only "B" is checked; a null or
            // out-of-range index leaves every button unchecked.
            if (selectedIndex != null && index == selectedIndex) {
                radioButton.isChecked = true
            }
        }

        radioGroup.setOnCheckedChangeListener(listener)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootBinding {
        return DataBindingUtil.inflate(inflater, R.layout.item_radio_buttons, container, false) as RadioGroupBinding
    }

}
