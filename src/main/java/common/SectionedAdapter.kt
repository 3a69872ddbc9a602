package common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list made of sections (the disruption detail's description, dates, lines and stops). Every section
 * takes one header row; a hidden section's header row is an empty spacer and it shows no items, a visible
 * one's header is followed by its items. Subclasses give the sections, their counts and rows.
 */
abstract class SectionedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** The section whose header this holder shows. */
        var section = 0
    }

    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    open class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The section shown at the given place among the sections. */
    abstract fun getItemSection(position: Int): Int
    abstract fun getSectionCount(): Int
    abstract fun getSectionItemCount(section: Int): Int
    abstract fun isSectionVisible(section: Int): Boolean
    /** The view type of the section's items; must differ from the header's and spacer's. */
    abstract fun getSectionViewType(section: Int): Int
    abstract fun bindHeader(holder: HeaderViewHolder, section: Int, position: Int)
    abstract fun bindItem(holder: ItemViewHolder, section: Int, position: Int)
    abstract fun createSpacerViewHolder(parent: ViewGroup): SpacerViewHolder
    abstract fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder

    /** The section at [position] and the item index in it (-1 for the section's header row). */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for (index in 0 until getSectionCount()) {
            val section = getItemSection(index)
            val items = if (isSectionVisible(section)) getSectionItemCount(section) else 0
            if (position <= start + items) return section to position - start - 1
            start += items + 1
        }
        throw IndexOutOfBoundsException("No row at $position")
    }

    override fun getItemCount(): Int = (0 until getSectionCount()).sumOf { index ->
        val section = getItemSection(index)
        1 + if (isSectionVisible(section)) getSectionItemCount(section) else 0
    }

    override fun getItemViewType(position: Int): Int {
        val (section, item) = locate(position)
        return when {
            item >= 0 -> getSectionViewType(section)
            isSectionVisible(section) -> TYPE_HEADER
            else -> TYPE_SPACER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_HEADER -> createHeaderViewHolder(parent)
        TYPE_SPACER -> createSpacerViewHolder(parent)
        else -> createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, item) = locate(position)
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder.also { it.section = section }, section, position)
            is ItemViewHolder -> bindItem(holder, section, item)
        }
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_SPACER = 2
    }
}
