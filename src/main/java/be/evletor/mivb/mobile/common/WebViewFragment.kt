/*
 * Shows a web page from navigation arguments in a WebView backed by WebContentModel, and turns the
 * model's events into navigation and dialogs. onCreateView sets up the toolbar and back handling,
 * asks the model to load the URL and binds it to the layout. It then observes the model's leave,
 * camera, social-login and certificate events for the life of the view. Back presses, the toolbar
 * arrow and the leave event all go through navigateBack. Camera permission is requested with code
 * 0, which onRequestPermissionsResult matches.
 */
package be.evletor.mivb.mobile.common

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController

import be.evletor.mivb.mobile.R

import app.core.common.InjectableFragment
import app.core.common.WebContentModel
import app.core.common.WebViewDownloadListener
import app.core.common.WebViewFragmentArgs

import java.util.HashMap

import app.ui2.WebContentBindingBase

import app.util2.ValidationNavHelper

class WebViewFragment : InjectableFragment() {
    private val navArgs: WebViewFragmentArgs by navArgs()

    private val viewModel: WebContentModel by viewModels()

    /**
     * Assigned in onCreateView; the observers and the navigation code use it only after that.
     */
    private lateinit var binding: WebContentBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false)
        with(binding.toolbar) {
            navigationContentDescription = getString(R.string.accessibility_back_arrow)
            setupWithNavController(
                navController = findNavController(),
            )
            title = navArgs.title
            navigationIcon = this@WebViewFragment.context?.getDrawable(R.drawable.ico_arrow_back_white)
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // not added twice when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
        // Replaces the listener installed by setupWithNavController, so the arrow takes the same
        // path as a system back press.
        binding.toolbar.setNavigationOnClickListener { navigateBack() }

        // The title is passed only when present; otherwise the call leaves that argument out.
        navArgs.title?.let {
            viewModel.loadUrl(
                navArgs.url,
                navArgs.disableHeaderAndFooter,
                it,
                navArgs.checkIngenicoUrl
            )
        } ?: run {
            viewModel.loadUrl(
                navArgs.url,
                navArgs.disableHeaderAndFooter,
                checkIngenicoUrl = navArgs.checkIngenicoUrl
            )
        }

        binding.model = viewModel
        binding.webView.setDownloadListener(WebViewDownloadListener(this))
        // The model signals that the page is finished; leaving follows the same route as a back
        // press.
        viewModel.leavePageEvent.observe(viewLifecycleOwner) {
            navigateBack()
        }
        viewModel.cameraRequestEvent.observe(viewLifecycleOwner) {
            val cameraPermissionGranted = ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            // The WebView steps back before the camera screen opens or the permission prompt
            // appears.
            binding.webView.goBack()
            if (cameraPermissionGranted) {
                findNavController().navigate(R.id.cameraFragment)
            } else {
                requestCameraPermission()
            }
        }
        viewModel.socialLoginRequestEvent.observe(viewLifecycleOwner) {
            showSNLoginDialog()
        }
        // Only a false value reacts; a true value leaves the page as it is.
        viewModel.certificateAccepted.observe(viewLifecycleOwner) {
            if (!it) {
                // The sheet is added to the activity's fragment manager, tagged with the class
                // name.
                SSLCertificateExpiredDialogFragment().show(
                    requireActivity().supportFragmentManager,
                    SSLCertificateExpiredDialogFragment::class.java.name,
                )
                binding.webView.loadUrl("")
            }
        }
        // Unlike certificateAccepted, this reacts to every emission regardless of its value.
        viewModel.certificateExpiredEvent.observe(viewLifecycleOwner) {
            binding.webView.loadUrl("")
            SSLCertificateExpiredDialogFragment().show(
                requireActivity().supportFragmentManager,
                SSLCertificateExpiredDialogFragment::class.java.name
            )
        }
        return binding.root
    }

    /**
     * With checkIngenicoUrl set, a cancelled return just pops. Otherwise the result is passed back
     * through ValidationNavHelper under KEY_RETURN_CANCELLED. Pages without that flag just pop.
     */
    private fun navigateBack(): Unit = with(navArgs) {
        if (checkIngenicoUrl) {
            if (viewModel.returnCancelled) {
                findNavController().popBackStack()
            } else {
                findNavController().run {
                    ValidationNavHelper.navigateBackWithResult(
                        this, "KEY_RETURN_CANCELLED"
                    )
                }
            }
        } else {
            findNavController().popBackStack()
        }
    }

    override fun getScreenName(): String {
            // The name depends only on checkIngenicoUrl; payment pages report Wal_PaymentProcess.
            return if (navArgs.checkIngenicoUrl) {
                "Wal_PaymentProcess"
            } else {
                ""
            }
        }

    override fun getScreenParams(): HashMap<String, Any>? = null

    // The page asked for the camera without the permission: Android asks the user.
    private fun requestCameraPermission() = requestPermissions(arrayOf(Manifest.permission.CAMERA), 0)

    /**
     * Acts only on request code 0 when the first result is a grant. An empty result array yields
     * null and does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            findNavController().navigate(R.id.cameraFragment)
        }
    }

    // The page asked for a social-network login, which the web page cannot do here.
    private fun showSNLoginDialog() {
        // The OK button has no listener, so it only closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.signup_accountexists_socialnetwork_label_feedback)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    override fun onToggleChanged(enabled: Boolean) {
        // NOOP
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
