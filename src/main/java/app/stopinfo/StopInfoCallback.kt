package app.stopinfo

import android.view.View
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.stop.presentation.EquipmentsAdapter
import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.core.common.AnimationParser
import app.core.common.ScreenViewTracker
import app.core.common.StatusResult
import occupancy.DispatchAdapter
import occupancy.OccupancyGroups
import app.stop.StopGroup
import app.camera.SwitchRunnable

/**
 * A nonzero type expects a raw resource id for the animation; type 0 expects a StatusResult for
 * the stop screen.
 */
class StopInfoCallback(
    val fragment: StopInfoFragment,
    val type: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when {
            // A null id throws here, so this branch must only receive a raw resource id.
            type != 0 -> with(fragment) {val rawId = o as Int?
                binding.animationView.f(AnimationParser.parse(resources.openRawResource(rawId!!)))
                if (!binding.animationView.h.i())
                    binding.animationView.e()
            }
            else -> with(fragment) {val state = o as StatusResult<*>
                // Each status sets only the views it lists; any other view keeps what an earlier
                // status left.
                when (state.status) {
                    Status.Loading -> {
                        binding.scheduleModel.root.visibility = View.VISIBLE
                    }

                    // Failure hides the occupancy and schedule views and shows the error text in
                    // their place.
                    Status.Failure -> {
                        binding.dayProgressNestedScrollableHost.visibility = View.GONE
                        binding.pagerIndicator.visibility = View.GONE
                        binding.weekdaysRadioGroup.visibility = View.GONE
                        binding.scheduleModel.root.visibility = View.GONE
                        binding.errorMessageTextView.visibility = View.VISIBLE
                    }

                    Status.Success -> {
                        val stopGroup = state.data as StopGroup?
                        val occupancyGroups: OccupancyGroups? = stopGroup?.source
                        // The occupancy pager appears only with at least one day; a null group or
                        // empty days list hides it.
                        if (occupancyGroups != null && occupancyGroups.days.isNotEmpty()) {
                            binding.dayProgressNestedScrollableHost.visibility = View.VISIBLE
                            binding.dayProgressViewPager.visibility = View.VISIBLE
                            binding.weekdaysRadioGroup.visibility = View.VISIBLE
                            // viewPager2 Adapter
                            binding.dayProgressViewPager.adapter =
                                OccupancyPagerAdapter(
                                    fragment,
                                    occupancyGroups,
                                    1
                                )
                            binding.dayProgressNestedScrollableHost.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

                            // TabLayoutMediator needs the pager's adapter in place, so this comes
                            // after the adapter assignment.
                            TabLayoutMediator(binding.pagerIndicator, binding.dayProgressViewPager,
                                DispatchAdapter(1)).a()
                            binding.dayProgressViewPager.b(StopInfoPageChangeListener(fragment))
                            // Posted to the root view's queue, so it runs after this callback
                            // returns.
                            binding.root.post(SwitchRunnable(fragment, 8))
                            binding.pagerIndicator.a(StopInfoTabListener(fragment))
                            // Tracking needs a context; when the fragment has none, nothing is
                            // tracked.
                            val ctx = context
                            if (ctx != null) {
                                val langCode =
                                    viewModel.preferencesRepositoryOld.preferences.getLanguage()
                                // Any language other than FR or NL counts as EN.
                                if (langCode == "FR")
                                    ScreenViewTracker.track(
                                        ctx.applicationContext,
                                        "AffluenceUserFR",
                                        null
                                    )
                                else if (langCode == "NL")
                                    ScreenViewTracker.track(
                                        ctx.applicationContext,
                                        "AffluenceUserNL",
                                        null
                                    )
                                else
                                    ScreenViewTracker.track(
                                        ctx.applicationContext,
                                        "AffluenceUserEN",
                                        null
                                    )
                            }
                        } else {
                            binding.dayProgressNestedScrollableHost.visibility = View.GONE
                            binding.pagerIndicator.visibility = View.GONE
                            binding.weekdaysRadioGroup.visibility = View.GONE
                        }

                        // Runs for both branches, so every success hides the schedule, error and
                        // options views.
                        binding.scheduleModel.root.visibility = View.GONE
                        binding.errorMessageTextView.visibility = View.GONE
                        binding.optionsPresenter.root.visibility = View.GONE

                        // Occupancy is replaced even when null, so old data does not outlive a
                        // stop group without it.
                        with(viewModel) {
                            occupancy = occupancyGroups
                            updateOccupancy()
                        }
                        // The cast throws unless the recycler holds an EquipmentsAdapter; a null
                        // stop group passes null.
                        val adapter = binding.recyclerView.adapter as EquipmentsAdapter
                        adapter.submitList(stopGroup?.stops)
                    }

                    // Offline leaves the error text as it was and shows the options presenter
                    // instead.
                    Status.Offline -> {
                        binding.dayProgressNestedScrollableHost.visibility = View.GONE
                        binding.pagerIndicator.visibility = View.GONE
                        binding.weekdaysRadioGroup.visibility = View.GONE
                        binding.scheduleModel.root.visibility = View.GONE
                        binding.optionsPresenter.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
