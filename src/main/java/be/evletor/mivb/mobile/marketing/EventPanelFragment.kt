/*
 * Shows a marketing event panel from an EventProperties argument. It parses the ISO start and end
 * date strings, shows them together as day-month text, and fills the header and body. Its two
 * buttons both navigate back, and one also opens the event link. All work runs in onCreateView on
 * the inflated data-binding layout.
 */
package be.evletor.mivb.mobile.marketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core.common.DateUtils
import app.ui2.DashboardBindingBase
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.marketing.data.model.EventProperties
import tensor.UrlOpener
import java.text.ParseException
import java.util.Date

class EventPanelFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: DashboardBindingBase = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_event_panel,
            container,
            false
        )

        // With no "eventProperties" argument, every field below reads as null: no dates, no title
        // or content, and no link.
        val eventProperties = arguments?.getParcelable<EventProperties>("eventProperties")

        var eventStartDate: Date? = null
        val eventStartDateStr = eventProperties?.startDate
        // A null or empty string skips parsing, and a ParseException only prints a trace, so in
        // both cases the date stays null.
        if (!eventStartDateStr.isNullOrEmpty()) {
            try {
                eventStartDate = DateUtils.isoDateFormat.parse(eventStartDateStr)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }


        val startDateFormatted: String? =
            if (eventStartDate != null) DateUtils.dayMonthFormat.format(eventStartDate) else null
        var eventEndDate: Date? = null
        val eventEndDateStr = eventProperties?.endDate
        if (!eventEndDateStr.isNullOrEmpty()) {
            try {
                eventEndDate = DateUtils.isoDateFormat.parse(eventEndDateStr)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        val endDateFormatted: String? =
            if (eventEndDate != null) DateUtils.dayMonthFormat.format(eventEndDate) else null
        // The date line is set only when both dates parsed. If either is missing, datesTextView
        // keeps whatever the layout gives it.
        if (startDateFormatted != null && endDateFormatted != null) {
            binding.datesTextView.setText(
                getString(
                    R.string.Mul_MulModalSummer_Date,
                    startDateFormatted,
                    endDateFormatted
                )
            )
        }

        binding.headerPanelView.let {
            it.setOperator("MARKETING_EVENT")
            it.setHeaderTitle(eventProperties?.name)
        }
        binding.contentTextView.setText(eventProperties?.content)
        // Cancel only navigates back and never opens the event URL.
        binding.headerPanelView.setOnCancelClickListener { findNavController().navigateUp() }
        binding.goButton.setOnClickListener {
            findNavController().navigateUp()
            // Opens eventUrl when the fragment has a context.
            eventProperties?.eventUrl?.let { url -> context?.let { UrlOpener.open(it, url) } }
        }
        return binding.root
    }
}
