/*
 * Applies results to a StopInfoFragment's views as a function of one argument, where type decides
 * how that argument is read. A nonzero type reads it as a raw resource id and loads and plays it
 * as a Lottie animation. Type 0 reads it as a StatusResult and switches the fragment's views for
 * loading, failure, success and error. On success with occupancy groups it binds a ViewPager2 to
 * the tab layout, replacing any mediator, page callback and tab listener kept from the previous
 * call. It then passes the occupancy to the view model and the stops to the stop adapter.
 */
package app.stopinfo

import android.view.View
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.stop.presentation.StopAdapter
import com.airbnb.lottie.LottieCompositionFactory
import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.core.common.ScreenViewTracker
import app.core.common.StatusResult
import occupancy.OccupancyGroups
import app.stop.StopGroup
import be.evletor.mivb.mobile.R

class StopInfoCallback(
    val fragment: StopInfoFragment,
    val type: Int) : (Any?) -> Unit {
    /**
     * These three keep what the previous success attached, so that the next success can detach or
     * unregister it first; they stay null until the first success that has groups.
     */
    private var occupancyTabMediator: TabLayoutMediator? = null
    private var occupancyPageCallback: StopInfoPageChangeListener? = null
    private var occupancyTabListener: AffluenceTabListener? = null

    override fun invoke(o: Any?) {
        when {
            // Throws if o is not an Int, and the !! below throws on null; the composition is set
            // only when loading yields a value.
            type != 0 -> with(fragment) {val rawId = o as Int?
                LottieCompositionFactory.fromRawResSync(requireContext(), rawId!!).value?.let { binding.animationView.setComposition(it) }
                // Starts playback only when it is not already running, so a repeated call leaves a
                // running animation as it is.
                if (!binding.animationView.isAnimating)
                    binding.animationView.playAnimation()
            }
            else -> with(fragment) {val state = o as StatusResult
                when (state.status) {
                    Status.LOADING -> {
                        // Only the scheduleModel view is shown; every other view keeps whatever
                        // the previous state set.
                        binding.scheduleModel.root.visibility = View.VISIBLE
                    }

                    // Hides the occupancy and schedule views and shows the empty text;
                    // optionsPresenter is left as it was.
                    Status.FAILURE -> {
                        binding.scrollableHost.visibility = View.GONE
                        binding.tabLayout.visibility = View.GONE
                        binding.radioGroup.visibility = View.GONE
                        binding.scheduleModel.root.visibility = View.GONE
                        binding.emptyTextView.visibility = View.VISIBLE
                    }

                    Status.SUCCESS -> {
                        // A null data value gives null groups here and a null stop list below.
                        val stopGroup = state.data as StopGroup?
                        val occupancyGroups: OccupancyGroups? = stopGroup?.source
                        // Null groups and an empty group list both take the else branch.
                        if (occupancyGroups != null && occupancyGroups.groups.isNotEmpty()) {
                            binding.scrollableHost.visibility = View.VISIBLE
                            binding.tabLayout.visibility = View.VISIBLE
                            binding.viewPager.visibility = View.VISIBLE
                            binding.radioGroup.visibility = View.VISIBLE
                            // viewPager2 Adapter
                            binding.viewPager.adapter =
                                OccupancyPagerAdapter(
                                    fragment,
                                    occupancyGroups,
                                    1
                                )
                            // The host is hidden from accessibility while the tabs are rebuilt;
                            // the posted block below turns it back on once it runs after this
                            // pass.
                            binding.scrollableHost.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

                            // Detaching the earlier mediator before creating a new one keeps a
                            // single mediator bound to this tab layout and pager across repeated
                            // successes.
                            occupancyTabMediator?.detach()
                            occupancyTabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager,
                                { _, _ -> }).also { it.attach() } // the tabs keep their defaults
                            // Unregistering the old callback first keeps exactly one page
                            // callback; without this, each success would add another one.
                            occupancyPageCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
                            occupancyPageCallback = StopInfoPageChangeListener(fragment).also {
                                binding.viewPager.registerOnPageChangeCallback(it)
                            }
                            binding.root.post {
                                // Marks the host as important for accessibility. Tab 0 is described as morning
                                // and every other tab as afternoon/evening.
                                binding.scrollableHost.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                for (i in 0 until binding.tabLayout.tabCount) {
                                    binding.tabLayout.getTabAt(i)?.view?.contentDescription = fragment.getString(
                                        if (i == 0) R.string.attendance_period_morning else R.string.attendance_period_afternoon_evening)
                                }
                            }
                            // Removing the old listener first keeps exactly one
                            // AffluenceTabListener on the tab layout.
                            occupancyTabListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
                            occupancyTabListener = AffluenceTabListener(fragment).also {
                                binding.tabLayout.addOnTabSelectedListener(it)
                            }
                            // Screen-view tracking is skipped when the fragment has no context.
                            val ctx = context
                            if (ctx != null) {
                                val langCode =
                                    viewModel.preferencesRepositoryOld.getLanguage()
                                // Only the exact values "FR" and "NL" pick those event names; any
                                // other value, including lowercase ones such as "fr", is tracked
                                // as EN.
                                if (langCode == "FR")
                                    ScreenViewTracker.trackScreenView(
                                        ctx.applicationContext,
                                        "AffluenceUserFR",
                                        null
                                    )
                                else if (langCode == "NL")
                                    ScreenViewTracker.trackScreenView(
                                        ctx.applicationContext,
                                        "AffluenceUserNL",
                                        null
                                    )
                                else
                                    ScreenViewTracker.trackScreenView(
                                        ctx.applicationContext,
                                        "AffluenceUserEN",
                                        null
                                    )
                            }
                        } else {
                            // With no groups, only these three views are hidden; the viewPager
                            // visibility is not changed here.
                            binding.scrollableHost.visibility = View.GONE
                            binding.tabLayout.visibility = View.GONE
                            binding.radioGroup.visibility = View.GONE
                        }

                        // This runs in both branches, so any success clears the schedule view, the
                        // empty text and the options presenter.
                        binding.scheduleModel.root.visibility = View.GONE
                        binding.emptyTextView.visibility = View.GONE
                        binding.optionsPresenter.root.visibility = View.GONE

                        // occupancy is assigned before updateOccupancy so that the update sees the
                        // new value, which may be null or empty.
                        with(viewModel) {
                            occupancy = occupancyGroups
                            updateOccupancy()
                        }
                        // The cast throws unless the recycler holds the StopAdapter the fragment sets; a
                        // null stop group passes null.
                        val adapter = binding.recyclerView.adapter as StopAdapter
                        adapter.submitList(stopGroup?.stops)
                    }

                    // An error (no answer) leaves the error text as it was and shows the options
                    // presenter instead.
                    Status.ERROR -> {
                        // Hides the same occupancy and schedule views as FAILURE does.
                        binding.scrollableHost.visibility = View.GONE
                        binding.tabLayout.visibility = View.GONE
                        binding.radioGroup.visibility = View.GONE
                        binding.scheduleModel.root.visibility = View.GONE
                        binding.optionsPresenter.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
