/*
 * Decides, each time the view is created, whether the onboarding pager is shown, or whether a
 * location-permission invite or a terms-of-service gate is drawn in the Compose view while the
 * pager views stay hidden. It reads flags from the navigation saved state and from the shared
 * preferences behind the view model's userPreferences, which must be set before onCreateView runs.
 * When the flow ends it writes "ON_BOARDING_SEEN" back and dispatches OnBoardingSeen to the
 * activity-scoped user view model. onPageAction and updatePageAccessibility are public per-page
 * entry points; the adapter and PageChangeCallback are both given this fragment.
 */
package be.evletor.mivb.mobile.onboarding

import analytics.AnalyticsTracker
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.OnBoardingSeen
import app.di2.ProviderUtils
import app.di2.SignUpNavAction
import app.ui2.OnboardingPagerBinding
import app.util2.ActionFactory
import app.util2.ValidationNavHelper
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import onboarding.HiltFragmentBase
import onboarding.OnBoardingFragmentArgs
import onboarding.OnBoardingPagerAdapter
import onboarding.PageChangeCallback

/**
 * The ViewPager shown at first launch.
 */
class OnBoardingFragment : HiltFragmentBase() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned first in onCreateView; every other method that touches the layout depends on that
     * having run.
     */
    lateinit var binding: OnboardingPagerBinding
    lateinit var tracker: AnalyticsTracker
    /**
     * Assigned in onCreateView; the generic label branch of updatePageAccessibility reads it, so
     * it must not be called earlier.
     */
    lateinit var onBoardingAdapter: OnBoardingPagerAdapter

    private val viewModel: OnBoardingViewModel by viewModels()
    /**
     * Shared with the activity, so the OnBoardingSeen dispatch reaches a view model that outlives
     * this fragment.
     */
    private val userViewModel: UserViewModel by activityViewModels()
    private val navArgs: OnBoardingFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent is not attached here because the fragment manager adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding,
            container,
            false
        )

        // The first matching branch wins. If neither matches, nothing is hidden here and the pager
        // shows as laid out.
        when {
            // Each key is compared with "== true", so a missing or null saved-state value counts
            // as false. Any one of the three flags marks a return from login, sign-up or a
            // discarded validation.
            ValidationNavHelper.getSavedStateValue(findNavController(), "LOGIN_SUCCEED") == true ||
                ValidationNavHelper.getSavedStateValue(findNavController(), "SIGNUP_SUCCEED") == true ||
                ValidationNavHelper.getSavedStateValue(findNavController(), "KEY_VALIDATION_DISCARD") == true -> {
                // In presentation mode, or once either location permission is granted, the flow
                // closes at once. Otherwise the user is invited to grant location first.
                if (navArgs.requestPresentation || hasLocationPermission()) {
                    findNavController().navigateUp()
                    ProviderUtils.putBoolean(viewModel.userPreferences.sharedPreferencesUtil.preferences, "ON_BOARDING_SEEN", true)
                    userViewModel.dispatch(OnBoardingSeen)
                } else {
                    // enableLocation asks for both permissions under request code 0, and the
                    // answer lands in onRequestPermissionsResult. continueWithoutEnabling performs
                    // the same three steps as endOnBoarding.
                    binding.composeView.setContent {
                        InvitePermissionUI(
                            enableLocation = {
                                requestPermissions(
                                    arrayOf(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    ),
                                    0
                                )
                            },
                            continueWithoutEnabling = {
                                findNavController().navigateUp()
                                ProviderUtils.putBoolean(viewModel.userPreferences.sharedPreferencesUtil.preferences, "ON_BOARDING_SEEN", true)
                                userViewModel.dispatch(OnBoardingSeen)
                            }
                        )
                    }
                    binding.viewsRoot.visibility = View.GONE
                }
            }
            // Outside presentation mode, a missing "TOS_ACCEPTED" key reads as false, so the gate
            // shows until the terms are accepted.
            !navArgs.requestPresentation && !viewModel.userPreferences.sharedPreferencesUtil.preferences.getBoolean(
                "TOS_ACCEPTED",
                false
            ) -> {
                binding.composeView.setContent {
                    // Accepting stores the acceptance, resets "ON_BOARDING_SEEN" to false and
                    // reveals the pager. Denying calls finishAffinity, which closes this activity
                    // and the ones below it in the same task.
                    InviteAppTOS(
                        onAccepted = {
                            ProviderUtils.putBoolean(viewModel.userPreferences.sharedPreferencesUtil.preferences, "TOS_ACCEPTED", true)
                            ProviderUtils.putBoolean(viewModel.userPreferences.sharedPreferencesUtil.preferences, "ON_BOARDING_SEEN", false)
                            binding.viewsRoot.visibility = View.VISIBLE
                        },
                        onDeny = {
                            requireActivity().finishAffinity()
                        })
                }

                binding.viewsRoot.visibility = View.GONE
            }
        }

        // Should we directly navigate to the account page ?
        onBoardingAdapter = OnBoardingPagerAdapter(this, navArgs.requestAccountPage)
        binding.viewPager.adapter = onBoardingAdapter

        // Get linked with the dots indicator
        binding.dotsIndicator.setViewPager2(binding.viewPager)
        // Posted so the refresh runs on a later pass of the main loop, after setViewPager2 has
        // returned.
        binding.dotsIndicator.post {
            // Forces every page to rebind once the indicator has attached to the pager.
            binding.viewPager.adapter?.notifyDataSetChanged()
        }

        // Reacts to page changes.
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback(this))

        // Registers click listener to buttons.
        val pagerAdapter = binding.viewPager.adapter as OnBoardingPagerAdapter
        binding.skipButton.setOnClickListener {
            // Jumps to the second-to-last page; for example, pageCount 6 gives index 4. ViewPager2
            // clamps the index into the adapter's range, so a count below 2 lands on page 0.
            binding.viewPager.currentItem = pagerAdapter.pageCount.minus(2)
        }

        binding.nextButton.setOnClickListener {
            // On the last page, the out-of-range index is clamped by ViewPager2, so the pager
            // stays where it is.
            binding.viewPager.currentItem = binding.viewPager.currentItem.plus(1)
        }

        return binding.root
    }

    /** Location granted from the invite: the flow ends as "continue without" ends it. */
    @Deprecated("Fragment.requestPermissions answers here")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The request code and grant array are ignored and the permission is checked again
        // directly. If both permissions are denied, the invite stays on screen.
        if (hasLocationPermission()) endOnBoarding()
    }

    /** Onboarding is marked seen, the user view model is told, and the flow ends on the start tab. */
    private fun endOnBoarding() {
        findNavController().navigateUp()
        ProviderUtils.putBoolean(viewModel.userPreferences.sharedPreferencesUtil.preferences, "ON_BOARDING_SEEN", true)
        userViewModel.dispatch(OnBoardingSeen)
    }

    private fun hasLocationPermission(): Boolean {
        // Either coarse or fine permission is enough. With no attached context, both comparisons
        // are null versus GRANTED, so the method returns false.
        return (context?.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) ||
                (context?.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Action 0 navigates to the action built by ActionFactory, 1 handles location, and 2 opens
     * sign-up; any other value does nothing.
     */
    fun onPageAction(action: Int) {
        when (action) {
            0 -> findNavController().navigate(ActionFactory.create())
            1 -> {
                // Unlike the "||" check in onCreateView, both conditions are needed here. For
                // example, without presentation mode the invite is shown even when permission is
                // already granted.
                if (navArgs.requestPresentation && hasLocationPermission()) {
                    findNavController().navigateUp()
                } else {
                    binding.composeView.setContent {
                        InvitePermissionUI(
                            enableLocation = {
                                requestPermissions(
                                    arrayOf(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    ),
                                    0
                                )
                            },
                            continueWithoutEnabling = {
                                if (navArgs.requestPresentation) {
                                    // In presentation mode the screen is only left, and
                                    // "ON_BOARDING_SEEN" is not written.
                                    findNavController().navigateUp()
                                } else {
                                    // Outside a presentation, the onboarding ends.
                                    endOnBoarding()
                                }
                            }
                        )
                    }
                    binding.viewsRoot.visibility = View.GONE
                }
            }
            2 -> {
                val directions = SignUpNavAction()
                // The origin name travels in the action's argument bundle to the sign-up
                // destination.
                directions.arguments.put("originFragment", "OnBoardingFragment")
                findNavController().navigate(directions)
            }
        }
    }

    /**
     * Pages 0 to 5 get named labels. Any other position gets the generic ALT_Pager text with a
     * 1-based index; for example, position 6 of 8 pages formats as "7" and "8".
     */
    fun updatePageAccessibility(view: View, position: Int, isCurrent: Boolean) {
        val description = when (position) {
            0 -> getString(R.string.Onb_Tickets_PagerIndicator)
            1 -> getString(R.string.Onb_RealTime_PagerIndicator)
            2 -> getString(R.string.Onb_Favourites_PagerIndicator)
            3 -> getString(R.string.Onb_Timetables_PagerIndicator)
            4 -> getString(R.string.Onb_Beltefen_PagerIndicator)
            5 -> getString(R.string.Onb_Account_PagerIndicator)
            else -> {
                getString(R.string.ALT_Pager, (position + 1).toString(), onBoardingAdapter.pageCount.toString())  // Regular indicator for any other positions
            }
        }

        // The current page's label gets the Gen_Enabled string appended after a period.
        view.contentDescription = if (isCurrent) "$description. ${getString(R.string.Gen_Enabled)}" else description

        // Both branches keep the view focusable and important for accessibility; only the current
        // page is made non-clickable.
        when (isCurrent) {
            true -> {
                view.isClickable = false
                view.isFocusable = true
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            else -> {
                view.isClickable = true
                view.isFocusable = true
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
    }
}
