/*
 * Shows one text saying that a day has no occupancy data, with the message picked from dayOfWeek.
 * The caller sets dayOfWeek before the view is created.
 */
package be.evletor.mivb.mobile.occupancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import be.evletor.mivb.mobile.R
import androidx.databinding.DataBindingUtil
import app.ui2.TextItemBinding

class NoDataFragment : Fragment() {

    companion object

    /**
     * Read only in onCreateView, so a change made after the view is built does not update the
     * text.
     */
    var dayOfWeek: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = DataBindingUtil.inflate<TextItemBinding>(
            inflater,
            R.layout.fragment_occupancy_no_data,
            container,
            false
        )

        val textView = binding.mText

        // Only 1, 3, 6 and 7 have a message. Any other value, the default 0 included, leaves the
        // text the layout gives.
        when (dayOfWeek) {
            1 -> {
                textView.text = getString(R.string.attendance_week_no_data)
            }
            3 -> {
                textView.text = getString(R.string.attendance_wenesday_no_data)
            }
            6 -> {
                textView.text = getString(R.string.attendance_saturday_no_data)
            }
            7 -> {
                textView.text = getString(R.string.attendance_sunday_no_data)
            }
        }


        return binding.root
    }
}
