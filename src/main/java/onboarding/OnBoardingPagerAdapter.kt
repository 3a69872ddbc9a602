/*
 * Feeds the onboarding ViewPager2 with its pages. pageCount gives the page count, which the
 * page-change callback uses to find the last page.
 */
package onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.onboarding.OnBoardingDefaultFragment
import be.evletor.mivb.mobile.onboarding.OnBoardingFragment

/**
 * The pages of the onboarding pager: tickets, real time, favourites, timetables, travel card and
 * the account page (with sign-in). With [accountPageOnly] the pager holds the account page alone.
 */
class OnBoardingPagerAdapter(fragment: OnBoardingFragment, accountPageOnly: Boolean) : FragmentStateAdapter(fragment) {

    /**
     * The pages are kept as factories so that createFragment builds a new fragment on every call,
     * as FragmentStateAdapter expects. takeLast(1) keeps only the account page, which then sits at
     * position 0.
     */
    private val pages: List<() -> Fragment> = listOf<() -> Fragment>(
        { OnBoardingDefaultFragment(R.string.onboarding_tickets_title, R.string.onboarding_tickets_message, R.drawable.ico_onboarding_screen_1) },
        { OnBoardingDefaultFragment(R.string.onboarding_realtime_title, R.string.onboarding_realtime_message, R.drawable.ico_onboarding_screen_1) },
        { OnBoardingDefaultFragment(R.string.onboarding_favourites_title, R.string.onboarding_favourites_message, R.drawable.ico_onboarding_screen_2) },
        { OnBoardingDefaultFragment(R.string.onboarding_timetables_title, R.string.onboarding_timetables_message, R.drawable.ico_onboarding_screen_3) },
        { OnBoardingDefaultFragment(R.string.onboarding_card_title, R.string.onboarding_card_message, R.drawable.ico_onboarding_screen_4) },
        { OnBoardingDefaultFragment(R.string.onboarding_account_title, R.string.onboarding_account_message, R.drawable.ico_user, showSignIn = true) },
    ).let { if (accountPageOnly) it.takeLast(1) else it }

    /**
     * Counts the trimmed list, so it is 6, or 1 with accountPageOnly.
     */
    val pageCount: Int get() = pages.size

    override fun getItemCount(): Int = pageCount

    /**
     * position must lie in 0 until pageCount; with accountPageOnly, position 1 throws
     * IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = pages[position]()
}
