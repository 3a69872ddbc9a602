package be.evletor.mivb.mobile.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.core.common.AnalyticsEvents
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.MainViewModel
import app.core.common.TrackedFragment
import androidx.databinding.DataBindingUtil
import java.util.HashMap
import app.ui2.OnboardingBaseBinding

/**
 * titleRes, messageRes and imageRes pick the page content; imageRes also decides the analytics
 * screen name. They are kept in the arguments, which a page that the system recreates (a rotation,
 * a restored process) with the no-arg constructor gets back.
 */
class OnBoardingDefaultFragment(titleRes: Int = R.string.onboarding_realtime_title,
                                messageRes: Int = R.string.onboarding_realtime_message,
                                @DrawableRes imageRes: Int = R.drawable.ico_onboarding_screen_1,
                                showSignIn: Boolean = false) : TrackedFragment() {
    init {
        arguments = bundleOf("titleRes" to titleRes, "messageRes" to messageRes, "imageRes" to imageRes, "showSignIn" to showSignIn)
    }

    private val titleRes get() = requireArguments().getInt("titleRes")
    private val messageRes get() = requireArguments().getInt("messageRes")
    @get:DrawableRes private val imageRes get() = requireArguments().getInt("imageRes")
    private val showSignIn get() = requireArguments().getBoolean("showSignIn")

    private lateinit var binding: OnboardingBaseBinding

    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_default,
            container,
            false
        )

        binding.titleTextView.text = resources.getText(titleRes)
        binding.descriptionTextView.text = resources.getText(messageRes)
        binding.onboardingImageView.setImageResource(imageRes)
        // GONE instead of INVISIBLE, so the sign-in block takes no space when hidden.
        binding.signInLayout.visibility = if (showSignIn) View.VISIBLE else View.GONE

        // The sign-in click.
        binding.signInButton.setOnClickListener { v ->
            (parentFragment as OnBoardingFragment).onPageAction(0)
            AnalyticsEvents.sendEvent(v.context, "Login_Button", hashMapOf("Screenname" to "Onb_Account"))
        }

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed. Back
        // skips the remaining steps and goes straight to the last (account) page; there, with the
        // pages shown (no invite over them), it leaves the onboarding.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner
        ) {
            val onBoarding = parentFragment as OnBoardingFragment
            val lastPage = onBoarding.onBoardingAdapter.pageCount - 1
            if (onBoarding.binding.viewPager.currentItem == lastPage && onBoarding.binding.viewsRoot.visibility == View.VISIBLE) {
                onBoarding.findNavController().navigateUp()
            } else {
                onBoarding.binding.viewPager.currentItem = lastPage
            }
        }

        return binding.root
    }

    override fun getScreenName(): String {
        // The screen name is keyed on imageRes, so two pages with the same image report the same
        // name. Any image not listed, including custom ones, is reported as "Onb_Account".
        return when(imageRes) {
            R.drawable.ico_onboarding_screen_1 -> "Onb_DigitalTicket"
            R.drawable.ico_onboarding_screen_2 -> "Onb_Favourites"
            R.drawable.ico_onboarding_screen_3 -> "Onb_Timetables"
            R.drawable.ico_onboarding_screen_4 -> "Onb_ScanNFC"
            else -> "Onb_Account"
        }
    }

    /**
     * No extra parameters are sent with the screen event.
     */
    override fun getScreenParams(): HashMap<String, Any>? {
        return null
    }
}
