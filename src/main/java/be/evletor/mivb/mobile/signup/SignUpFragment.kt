/*
 * Hosts the sign-up flow as a pager whose position is driven only by the sign-up view model, and
 * receives the flow's Facebook login results. The view model is scoped to the sign-up navigation
 * graph, so the pages inside it share one instance. The view model's current page sets the pager,
 * and each selected page is reported back to it. A successful login stores the token on the
 * sign-up data, then fetches the profile asynchronously and hands it to the view model.
 */
package be.evletor.mivb.mobile.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.viewpager2.widget.ViewPager2

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import databinding.FragmentSignUpBinding

import signupflow.SignUpBaseFragment
import signupflow.SignUpPagerAdapter
import signupflow.SignUpViewModel

import tracking.EventTracker

import ui.Message

class SignUpFragment: SignUpBaseFragment(), FacebookCallback<LoginResult> {

    lateinit var binding: FragmentSignUpBinding

    private val viewModel: SignUpViewModel by hiltNavGraphViewModels(be.evletor.mivb.mobile.R.id.sign_up_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, be.evletor.mivb.mobile.R.layout.fragment_sign_up, container, false)

        val contentDescription = getString(be.evletor.mivb.mobile.R.string.content_description_navigation_back)
        binding.toolbar.navigationContentDescription = contentDescription
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())

        // Set up the pager; pages are only changed from the view model
        binding.viewPager.adapter = SignUpPagerAdapter(this)
        // Swiping is off, so the pager moves only when the view model's current page changes.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reports the settled position back, keeping the view model's page in step with
                // what is shown, including changes made by the current-page observer below.
                viewModel.onPageSelected(position)
            }
        })

        // Setup the dots indicator
        binding.dotsIndicator.attachTo(binding.viewPager)

        // Listeners
        viewModel.currentPage.observe(viewLifecycleOwner) { binding.viewPager.currentItem = it }
        // Any close event leaves the whole flow by navigating up from this fragment.
        viewModel.close.observe(viewLifecycleOwner) { findNavController().navigateUp() }

        return binding.root
    }

    // FacebookCallback
    override fun onSuccess(result: LoginResult) {
        val accessToken = result.accessToken

        // Associate the token to the data
        viewModel.signUpData.facebookToken = accessToken.token

        // Read into a local so the asynchronous Graph callback uses this instance without going
        // back through the fragment's property.
        val model = viewModel
        val request = GraphRequest.newMeRequest(accessToken) { jsonObject, _ ->
            model.onFacebookProfileLoaded(jsonObject, accessToken)
        }
        val bundle = Bundle()
        // Limits the me request to these profile fields.
        bundle.putString("fields", "id,first_name,last_name,email,birthday")
        request.parameters = bundle
        request.executeAsync()

        // The event is logged only while the fragment is attached to an activity; otherwise it is
        // dropped.
        activity?.application?.let { EventTracker.logEvent(it, "FacebookLoginIntend", null) }
    }

    // FacebookCallback
    override fun onError(error: FacebookException) {
        binding.messageView.show(
            Message(error.localizedMessage, 3000L)
        )
    }

    // FacebookCallback
    override fun onCancel() {
        // Clears the Facebook session after a cancelled login.
        LoginManager.getInstance().logOut()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
