package onboarding

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import be.evletor.mivb.mobile.onboarding.OnBoardingFragment

/**
 * Follows the onboarding pager: the dots say which page is current (OnBoardingFragment.updatePageAccessibility),
 * skip is offered until the account page, and next on the last page ends the flow (page action 1).
 */
class PageChangeCallback(private val fragment: OnBoardingFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val binding = fragment.binding
        val lastPage = fragment.onBoardingAdapter.pageCount - 1
        (binding.dotsIndicator.getChildAt(0) as? ViewGroup)?.let { dots ->
            for (index in 0 until dots.childCount) {
                fragment.updatePageAccessibility(dots.getChildAt(index), index, index == position)
            }
        }
        binding.skipButton.visibility = if (position < lastPage) View.VISIBLE else View.GONE
        binding.nextButton.setOnClickListener {
            if (binding.viewPager.currentItem < lastPage) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            } else {
                fragment.onPageAction(1)
            }
        }
    }
}
