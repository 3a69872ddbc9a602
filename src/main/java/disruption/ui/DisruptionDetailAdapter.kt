/*
 * Feeds a sectioned list for one disruption. The count, visibility and view-type methods lay out
 * the list: one section per position, four sections, and item counts taken from the disruption's
 * fields. The create methods then build the holders. The description and date rows are filled with
 * data as soon as they are created, so bindItem leaves them alone. Line and stop rows are bound
 * per position from disruption.lines and disruption.stops. Every header shares one layout and gets
 * a LineSelectionViewModel that carries that section's title string.
 */
package disruption.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.disruption.Disruption
import be.evletor.mivb.mobile.line.LineItemViewModel
import be.evletor.mivb.mobile.line.LineSelectionViewModel
import app.ui2.AbstractLineItemBinding
import app.ui2.DisruptionItemBaseBinding
import app.ui2.LineItemBindingBase
import app.ui2.LineItemBindingBase2
import app.ui2.ModelBindingBase
import common.SectionedAdapter
import lineheader.DIA
import app.stop.StopViewModel
import app.ui.viewholders.BindingViewHolder

/**
 * Sectioned adapter for the detail of a [Disruption], with four sections: the description header,
 * the dates, the disrupted lines and the disrupted stops.
 */
class DisruptionDetailAdapter(
    val activity: Activity,
    val disruption: Disruption
) : SectionedAdapter() {

    /**
     * Maps a position straight to the section with the same number, e.g. position 2 gives section
     * 2, the lines.
     */
    override fun getItemSection(position: Int): Int {
        return position
    }

    override fun getSectionCount(): Int {
        // description header, dates, lines, stops
        return 4
    }

    /**
     * Section 0 always has one description row. Section 1 has one row only when both content and
     * link are non-empty, e.g. content set but link null gives 0. Sections 2 and 3 return the list
     * size, or 0 for null or empty. Any other index throws.
     */
    override fun getSectionItemCount(section: Int): Int {
        when (section) {
            0 -> {
                return 1
            }
            1 -> {
                // Both fields are needed because the dates row shows content as its secondary text
                // and link as its primary text.
                return when {
                    disruption.content.isNullOrEmpty() -> 0
                    disruption.link.isNullOrEmpty() -> 0
                    else -> 1
                }
            }
            2 -> {
                return when {
                    disruption.lines.isNullOrEmpty() -> 0
                    else -> disruption.lines?.size ?: 0
                }
            }
            3 -> {
                return when {
                    disruption.stops.isNullOrEmpty() -> 0
                    else -> disruption.stops?.size ?: 0
                }
            }
            else -> throw IllegalStateException("Unknown section index: $section")
        }
    }

    /**
     * Follows getSectionItemCount: section 0 is always visible, and each other section is visible
     * exactly when it has at least one item.
     */
    override fun isSectionVisible(section: Int): Boolean {
        when (section) {
            0 -> return true
            1 -> {
                return when {
                    disruption.content.isNullOrEmpty() -> false
                    disruption.link.isNullOrEmpty() -> false
                    else -> true
                }
            }
            // The else branch below reads as (size ?: 0) > 0, because the elvis operator binds
            // tighter than the comparison.
            2 ->
                return when {
                    disruption.lines.isNullOrEmpty() -> false
                    else -> disruption.lines?.size ?: 0 > 0
                }
            3 ->
                return when {
                    disruption.stops.isNullOrEmpty() -> false
                    else -> disruption.stops?.size ?: 0 > 0
                }
            else -> throw IllegalStateException("Unknown section index: $section")
        }
    }

    /**
     * Lines and stops use their holder constants, 64 and 128. Dates use 32 and the description
     * uses 16. All four numbers differ, and createItemViewHolder must switch on these same values.
     */
    override fun getSectionViewType(section: Int): Int {
        return when (section) {
            3 -> StopViewHolder.TYPE_ITEM
            2 -> LineViewHolder.TYPE_ITEM
            // dates
            1 -> 32
            // description
            0 -> 16
            else -> throw IllegalStateException("Unknown section index: $section")
        }
    }

    /**
     * Every header holder must be the BindingViewHolder made by createHeaderViewHolder, or the
     * cast throws. Each branch sets a LineSelectionViewModel with DIA(), the section's title
     * string, null, the position and a section number. executePendingBindings then pushes it into
     * the views at once, so a reused header shows the new title.
     */
    override fun bindHeader(holder: HeaderViewHolder, section: Int, position: Int) {
        when (section) {
            3 -> (holder as BindingViewHolder).binding.line = LineSelectionViewModel(
                activity.application,
                DIA(),
                activity.application.getString(R.string.message_detail_header_stops),
                null,
                position,
                section
            )
            2 -> (holder as BindingViewHolder).binding.line = LineSelectionViewModel(
                activity.application,
                DIA(),
                activity.application.getString(R.string.message_detail_header_lines),
                null,

                position,
                section
            )
            1 -> (holder as BindingViewHolder).binding.line = LineSelectionViewModel(
                activity.application,
                DIA(),
                activity.application.getString(R.string.message_detail_header_dates),
                null,

                position,
                section
            )
            // Unlike the other sections, this one passes the holder's section instead of the section index.
            0 -> (holder as BindingViewHolder).binding.line = LineSelectionViewModel(
                activity.application,
                DIA(),
                activity.application.getString(R.string.alert),
                null,

                position,
                holder.section
            )
            else -> throw IllegalStateException("Unknown section index: $section")
        }
        (holder as BindingViewHolder).binding.executePendingBindings()
    }

    /**
     * Sections 0 and 1 need no binding here because their views got their data in
     * createItemViewHolder.
     */
    override fun bindItem(holder: ItemViewHolder, section: Int, position: Int) {
        when (section) {
            0 -> {}
            1 -> {}
            2 -> {
                // When lines is null, the holder keeps whatever view model it had, but pending
                // bindings still run.
                disruption.lines?.let {
                    (holder as LineViewHolder).binding.viewModel = LineItemViewModel(
                        activity.application, it[position], "OTHER"
                    )
                }
                (holder as LineViewHolder).binding.executePendingBindings()
            }
            3 -> {
                // Same pattern as lines: a StopViewModel is set for the stop at this position, and
                // the holder is left unchanged if stops is null.
                disruption.stops?.let {
                    (holder as StopViewHolder).binding.setModel(StopViewModel(
                        activity.application,
                        it[position]
                    ))
                }
                (holder as StopViewHolder).binding.executePendingBindings()
            }
            else -> throw IllegalStateException("Unknown section index: $section")
        }
    }

    /**
     * A plain View sized to the parent's full width and wrap-content height.
     */
    override fun createSpacerViewHolder(parent: ViewGroup): SpacerViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SpacerViewHolder(view)
    }

    /**
     * Every section header uses layout_header_line_simple. Passing false means the parent only
     * supplies layout params, and the view is not attached here.
     */
    override fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        val binding = DataBindingUtil.inflate<LineItemBindingBase2>(
            LayoutInflater.from(parent.context), R.layout.layout_header_line_simple, parent, false
        )
        return BindingViewHolder(binding)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Each view type from getSectionViewType gets its own layout; any other type throws.
        return when (viewType) {
            StopViewHolder.TYPE_ITEM -> {
                val binding = DataBindingUtil.inflate<ModelBindingBase>(
                    LayoutInflater.from(parent.context), R.layout.layout_list_item_stop, parent, false
                )
                StopViewHolder(binding)
            }
            LineViewHolder.TYPE_ITEM -> {

                val binding = DataBindingUtil.inflate<AbstractLineItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_line, parent, false
                )
                LineViewHolder(binding)
            }
            // dates
            32 -> {

                // The dates row takes its data from the adapter's single disruption, not from a
                // position, so it is set once here.
                val binding = DataBindingUtil.inflate<LineItemBindingBase>(
                    LayoutInflater.from(parent.context), R.layout.layout_disruption_date, parent, false
                )
                binding.secondaryText = disruption.content
                binding.primaryText = disruption.link
                val color = activity.getColor(R.color.Grey800)
                // mutate() gives this drawable its own state, so the tint does not change other
                // users of ico_calendar.
                val drawable =
                    activity.getDrawable(R.drawable.ico_calendar)
                        ?.mutate()
                        ?.apply { setTint(color) }
                binding.iconImageView.setImageDrawable(drawable)
                ItemViewHolder(binding.root)
            }
            // description
            16 -> {

                val binding = DataBindingUtil.inflate<DisruptionItemBaseBinding>(
                    LayoutInflater.from(parent.context), R.layout.layout_disruption_description, parent, false
                )
                val imageView = binding.iconView
                // A type equal to PLAN in any letter case, e.g. plan, gets the works icon; every
                // other value gets the filled alert icon.
                if (disruption.type.equals("PLAN", true)) {
                    val drawable =
                        activity.getDrawable(R.drawable.ico_works)
                    drawable?.setTint(activity.getColor(R.color.Grey800))
                    imageView.setImageDrawable(drawable)
                } else {
                    val drawable: Drawable? =
                        activity.getDrawable(R.drawable.ico_alert_fill)
                    drawable?.setTint(activity.getColor(R.color.Grey800))
                    imageView.setImageDrawable(drawable)
                }
                binding.setDisruption(disruption)
                ItemViewHolder(binding.root)
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    /**
     * Keeps the typed binding so that bindItem can set its viewModel; TYPE_ITEM is 64.
     */
    class LineViewHolder(val binding: AbstractLineItemBinding) : ItemViewHolder(binding.root) {

        companion object {

            /**
             * Type number for a line.
             */
            const val TYPE_ITEM = 1 shl 6
        }
    }

    /**
     * Keeps the typed binding so that bindItem can set its model; TYPE_ITEM is 128.
     */
    class StopViewHolder(val binding: ModelBindingBase) : ItemViewHolder(binding.root) {

        companion object {

            /**
             * Type number for a Stop.
             */
            const val TYPE_ITEM = 1 shl 7
        }
    }

}
