/*
 * Fills the lost-and-found fragment's container with one of three detail texts, each with its own
 * icon, chosen by kind; the Boolean argument is ignored.
 */
package preference

import android.view.ViewGroup
import app.core.common.InlineIconText
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.setting.LostAndFoundFragment

class LostAndFoundChoiceAction(val fragment: LostAndFoundFragment, val kind: Int) : (Boolean) -> Unit {

    /**
     * Kind 0 and any kind other than 1 pass the {1} token, while kind 1 passes {0}. The container
     * must be a ViewGroup or the cast throws, and a null context gives a null icon.
     */
    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> InlineIconText.inflate(fragment.context, fragment.layoutInflater, fragment.getString(R.string.lost_and_found_recently_lost_detail), "\\{1\\}", fragment.context?.getDrawable(R.drawable.ico_lost_object_choice1), fragment.binding.container as ViewGroup, fragment.clickListener)
            1 -> InlineIconText.inflate(fragment.context, fragment.layoutInflater, fragment.getString(R.string.lost_and_found_lost_since_a_while_detail), "\\{0\\}", fragment.context?.getDrawable(R.drawable.ico_lost_object_choice2), fragment.binding.container as ViewGroup, fragment.clickListener)
            else -> InlineIconText.inflate(fragment.context, fragment.layoutInflater, fragment.getString(R.string.lost_and_found_hard_to_identify_detail), "\\{1\\}", fragment.context?.getDrawable(R.drawable.ico_lost_object_choice3), fragment.binding.container as ViewGroup, fragment.clickListener)
        }
    }

}
