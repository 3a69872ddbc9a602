/*
 * Builds the login screen. It inflates the data-bound layout and hands each section its state
 * object from a fragment-scoped LoginViewModel. It then subscribes to that model's login, error,
 * loading and navigation streams and to the SharedViewModel's session events. Each subscription
 * goes through a LoginFragmentCallback built with this fragment and its own index from 0 to 4, and
 * is tied to the view lifecycle owner, so all five are registered again on every view creation.
 * Activity results go straight to the view model's handler, and showSnackBar creates or reuses one
 * snack bar inside the login layout.
 */
package be.evletor.mivb.mobile.signin

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.camera.camera2.internal.j0_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.SnackBarView
import be.evletor.mivb.mobile.core.SharedViewModel

import bindingutil.BindingInflater

import databinding.FragmentLoginBinding

import layoutconstraints.ConstraintLayoutParams
import layoutconstraints.LayoutConstraint
import layoutconstraints.LayoutConstraintSet

import navigation.NavControllers
import navigation.ToolbarNavigation

import observer.FunctionObserver

import screens.BaseFragment
import screens.LoginFragmentCallback
import screens.LoginViewModel

import ui.SnackBarMessage

import java.util.HashMap

class LoginFragment : BaseFragment() {
    lateinit var binding: FragmentLoginBinding
    var hasPendingState = false
    val viewModel by viewModels<LoginViewModel>()

    /**
     * Obtained from the host activity's scope, so it outlives this fragment and is the same
     * instance for any fragment of that activity that asks for it.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Each request code, result code and intent is forwarded unchanged; the fragment does no
     * filtering of its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.activityResultHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_login, container, false)
        // Assigning rather than or-ing the flag replaces any paint flags the text view had,
        // leaving only the underline.
        binding.passwordSection.forgotPassword.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.toolbar.navigationContentDescription =
            getString(R.string.go_back)
        ToolbarNavigation.setupWithNavController(binding.toolbar, NavControllers.findNavController(this))
        binding.setViewModel(viewModel)
        binding.emailSection.setState(viewModel.emailState)
        binding.passwordSection.setState(viewModel.passwordState)
        binding.actionsSection.setState(viewModel.actionsState)

        // The wrapper around the social section is stored before setState runs, so the state
        // already holds it when the section is bound.
        viewModel.socialState.viewAccess = j0_2(binding.socialSection)
        binding.socialSection.setState(viewModel.socialState)

        viewModel.loginEvents.observe(
            viewLifecycleOwner,
            FunctionObserver(
                2,
                LoginFragmentCallback(
                this,
                0
            )
            )
        )
        viewModel.errorMessages.value.observe(
            viewLifecycleOwner,
            FunctionObserver(
                2,
                LoginFragmentCallback(
                this,
                1
            )
            )
        )
        viewModel.loadingState.value.observe(
            viewLifecycleOwner,
            FunctionObserver(
                2,
                LoginFragmentCallback(
                this,
                2
            )
            )
        )
        viewModel.navigationEvents.value.observe(
            viewLifecycleOwner,
            FunctionObserver(
                2,
                LoginFragmentCallback(
                this,
                3
            )
            )
        )
        sharedViewModel.sessionEvents.observe(viewLifecycleOwner, FunctionObserver(2, LoginFragmentCallback(this, 4)))
        return binding.root
    }

    override fun getScreenName(): String = "Log_Login"

    override fun getExtraParams(): HashMap<String, Any>? = null

    override fun onUserVisibilityChanged(visible: Boolean) {
        viewModel
    }

    fun showSnackBar(message: String) {
        val context = requireContext()
        val snackBarMessage = SnackBarMessage(message, 5000L)

        // The margin is the footer's current height only when the model reports the bottom bar
        // visible and the activity has a footer view. For example, a 56 px footer gives 56, and
        // every other case gives 0.
        val bottomMargin = if (viewModel.isBottomBarVisible && activity?.findViewById<View>(R.id.footerView) != null) {
            activity?.findViewById<View>(R.id.footerView)?.height ?: 0
        } else {
            0
        }
        val container = binding.loginLayout
        val mySnackBar: SnackBarView
        // The fixed id marks the single snack bar this layout holds. If one is found it is reused;
        // otherwise a fresh one gets shownAt -1 and is reset.
        if (container.findViewById<View>(2131297411) == null) {
            mySnackBar = SnackBarView(context)
            mySnackBar.shownAt = -1L
            mySnackBar.reset()
        } else {
            mySnackBar = container.findViewById<View>(2131297411) as SnackBarView
        }
        // This lookup is still null only for a freshly created bar, since it has not been added
        // yet. A reused bar keeps the constraints and bottom margin from when it was first
        // attached.
        if (container.findViewById<View>(2131297411) == null) {
            // Attach the snack bar to the bottom of the layout, above the footer when it is shown
            mySnackBar.id = 2131297411
            container.addView(mySnackBar)
            mySnackBar.layoutParams = ConstraintLayoutParams(-1)
            val constraintSet = LayoutConstraintSet()
            constraintSet.clone(container)
            val id = mySnackBar.id
            val parentId = container.id
            val constraints = constraintSet.constraints
            // The cloned set may have no entry for the new id, so one is created before its layout
            // is edited.
            if (!constraints.containsKey(id)) {
                constraints[id] = LayoutConstraint()
            }
            val layout = (constraints[id] as LayoutConstraint).layout
            layout.bottomToBottom = parentId
            layout.bottomToTop = -1
            layout.baselineToBaseline = -1
            layout.bottomMargin = bottomMargin
            constraintSet.applyTo(container)
            container.setConstraintSet(null)
            container.requestLayout()
        }
        mySnackBar.show(snackBarMessage)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
