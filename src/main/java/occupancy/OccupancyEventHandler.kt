/*
 * Observes several live values for an occupancy dialog fragment, with kind choosing the reaction:
 * kind 0 dismisses the dialog on any change, kind 1 handles the status of an occupancy load, kind
 * 2 plays an animation from a raw resource id, and any other kind switches the selected day type.
 * The branches share the fragment's view model. Kind 1 stores the loaded time info in uiState,
 * which kind 2 and the day-switch branch read, and both kind 1 and the day-switch branch post raw
 * ids chosen by day type to attendanceData. Each handler keeps the tab mediator and tab listener
 * it made, so repeated results replace them rather than adding more.
 */
package occupancy

import android.view.View
import androidx.lifecycle.Observer
import be.evletor.mivb.mobile.common.Status
import app.core.common.StatusResult
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.LineStatus
import be.evletor.mivb.mobile.occupancy.OccupancyDialogFragment
import be.evletor.mivb.mobile.occupancy.OccupancyPagerAdapter
import be.evletor.mivb.mobile.occupancy.OccupancyViews
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.tabs.TabLayoutMediator

class OccupancyEventHandler(val fragment: OccupancyDialogFragment, val kind: Int) : Observer<Any?> {

    /**
     * These are held so that a later SUCCESS can detach the old mediator and remove the old
     * listener before adding new ones.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var tabListener: AffluenceTabListener? = null

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                val result = value as StatusResult
                when (result.status) {
                    Status.SUCCESS -> {
                        fragment.binding.mPageContent.root.visibility = View.GONE
                        fragment.binding.mTitleView.visibility = View.GONE

                        // A missing LineStatus or missing time info leaves uiState null and posts
                        // the no-data animation id.
                        val occupancyData = result.data as LineStatus?
                        val occupancy = occupancyData?.timeInfo
                        val dayType = fragment.viewModel.dayType
                        // uiState is set before attendanceData, so an observer called from
                        // setValue already sees the new time info.
                        fragment.viewModel.uiState = occupancy
                        if (occupancy != null) {
                            fragment.viewModel.attendanceData.setValue(OccupancyViews.getOccupancyRaw(occupancy, dayType))
                        } else {
                            fragment.viewModel.attendanceData.setValue(R.raw.no_data_occupancy)
                        }
                        val context = fragment.activity
                        if (
                            context != null &&
                            occupancy != null &&
                            !occupancy.groups.isEmpty()
                        ) {

                            // Each open group replaces the adapter, so the last open group in the
                            // list decides the day shown: indices 6 and 7 keep their own value,
                            // and every other index maps to 1. With open groups 1, 6 and 7 in that
                            // order the pager ends on 7; closed groups are skipped.
                            for (group in occupancy.groups) {
                                if (!group.isOpen) {
                                    continue
                                }
                                when (group.index) {
                                    6 -> {
                                        fragment.binding.mViewPager.adapter = OccupancyPagerAdapter(context, occupancy, 6)
                                        fragment.selectOccupancyLevel(6)
                                    }
                                    7 -> {
                                        fragment.binding.mViewPager.adapter = OccupancyPagerAdapter(context, occupancy, 7)
                                        fragment.selectOccupancyLevel(7)
                                    }
                                    else -> {
                                        fragment.binding.mViewPager.adapter = OccupancyPagerAdapter(context, occupancy, 1)
                                        fragment.selectOccupancyLevel(1)
                                    }
                                }
                            }

                            // Only one mediator should link the tabs and the pager, so the old one
                            // is detached before a new one is attached to the latest adapter.
                            tabMediator?.detach()
                            tabMediator = TabLayoutMediator(
                                fragment.binding.mTabLayout,
                                fragment.binding.mViewPager,
                                // The tab configuration does nothing.
                            ) { _, _ -> }.also { it.attach() }

                            // Titles are set after attach because the mediator creates the tabs;
                            // the first tab reads morning and every later tab reads afternoon and
                            // evening.
                            for (i in 0 until fragment.binding.mTabLayout.tabCount) {
                                val tab = fragment.binding.mTabLayout.getTabAt(i)
                                if (tab != null) {
                                    // setText also updates the tab's view.
                                    tab.text = if (i == 0) {
                                        fragment.binding.root.context.getString(R.string.attendance_period_morning)
                                    } else {
                                        fragment.binding.root.context.getString(R.string.attendance_period_afternoon_evening)
                                    }
                                }
                            }

                            // The previous listener is replaced each time a SUCCESS result reaches this point.
                            tabListener?.let { fragment.binding.mTabLayout.removeOnTabSelectedListener(it) }
                            val listener = AffluenceTabListener(fragment)
                            tabListener = listener
                            fragment.binding.mTabLayout.addOnTabSelectedListener(listener)
                        }
                    }
                    Status.LOADING -> {
                        fragment.binding.mPageContent.root.visibility = View.VISIBLE
                    }
                    // ERROR only hides the content, while FAILURE also shows the general error
                    // text in the title view.
                    Status.ERROR -> {
                        fragment.binding.mPageContent.root.visibility = View.GONE
                    }
                    Status.FAILURE -> {
                        fragment.binding.mPageContent.root.visibility = View.GONE

                        fragment.binding.mTitleView.visibility = View.VISIBLE
                        fragment.binding.mTitleView.setText(R.string.general_label_error)
                    }
                }
            }
            2 -> {
                // The value must be an Int raw resource id. The composition is parsed
                // synchronously and applied only if parsing succeeded, and playback starts only
                // when it is not already running.
                val newAnimationURI = value as Int
                fragment.binding.mLottieView.visibility = View.VISIBLE
                LottieCompositionFactory.fromJsonInputStreamSync(fragment.resources.openRawResource(newAnimationURI), null)
                    .value?.let { fragment.binding.mLottieView.setComposition(it) }
                if (!fragment.binding.mLottieView.isAnimating) {
                    fragment.binding.mLottieView.playAnimation()
                }
                // The subtitle count comes from the group in uiState that matches the current
                // dayType, or 0 when there is no state or no such group.
                val info = fragment.viewModel.uiState?.groups?.find { it.index == fragment.viewModel.dayType }
                OccupancyViews.bindOccupancyText(fragment.binding.mSubtitleView, info?.count ?: 0, "LINE")
            }
            else -> {
                // This branch does nothing while uiState is null. The adapter is replaced only
                // when the fragment has an activity, but dayType and the animation id are updated
                // either way.
                val selectedDayType = value as Int
                val occupancy = fragment.viewModel.uiState
                if (occupancy != null) {
                    fragment.selectOccupancyLevel(selectedDayType)
                    val context = fragment.activity
                    if (context != null) {
                        fragment.binding.mViewPager.adapter = OccupancyPagerAdapter(context, occupancy, selectedDayType)
                    }
                    fragment.viewModel.dayType = selectedDayType
                    val currentState = fragment.viewModel.uiState
                    if (currentState != null) {
                        fragment.viewModel.attendanceData.setValue(OccupancyViews.getOccupancyRaw(currentState, selectedDayType))
                    } else {
                        fragment.viewModel.attendanceData.setValue(R.raw.no_data_occupancy)
                    }
                }
            }
        }
    }
}
