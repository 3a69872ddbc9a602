/*
 * Shows the details of one disruption, received as a navigation argument, in a list under a
 * toolbar wired to the navigation controller. It also reports an analytics screen name and
 * parameters. When notification permission is denied, a Compose area at the bottom offers to
 * request it. A lasting refusal then leads to a snackbar that opens the app's system settings. The
 * message is assigned in onCreateView, so getScreenParams depends on that having run first.
 */
package be.evletor.mivb.mobile.disruption

import disruption.ui.DisruptionDetailAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import be.evletor.mivb.mobile.R
import com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_LONG
import com.google.android.material.snackbar.Snackbar
import app.ui2.ToolbarBinding
import app.disruption.DisruptionDetailFragmentArgs
import app.core.common.TrackedFragment

class DisruptionDetailFragment : TrackedFragment() {

    /**
     * Inflated in onCreateView; the permission callback anchors its snackbar on
     * binding.mComposeBottom, so it needs the view to exist.
     */
    private lateinit var binding: ToolbarBinding

    /**
     * Set from args in onCreateView and read again by getScreenParams for the alert name.
     */
    private lateinit var message: Disruption

    private val args by navArgs<DisruptionDetailFragmentArgs>()

    /**
     * Registered when the fragment is constructed, since result launchers must exist before the
     * fragment reaches STARTED. The snackbar appears only after a refusal that the system will no
     * longer let the app ask about again.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission(),
        ActivityResultCallback<Boolean>{
            // Nothing is shown when the fragment is detached; a result of false counts as a
            // refusal.
            activity?.let { activity ->
                if (it != true && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    Snackbar.make(
                        binding.mComposeBottom,
                        activity.resources.getString(R.string.permission_notification_not_granted),
                        LENGTH_LONG
                    ).setAction(
                        activity.resources.getString(R.string.permission_notification_grant)
                    ) {
                        // Builds a package URI from this app's package name so the settings screen
                        // opens on this app's details page, where the permission can be granted by
                        // hand.
                        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", activity.packageName, null)
                        intent.data = uri
                        activity.startActivity(intent)
                    }.show()
                }
            }
        })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disruption_detail, container, false)

        binding.mToolbar.setNavigationContentDescription(resources.getString(R.string.accessibility_back_arrow))
        // Lets the toolbar's navigation button navigate up through the NavController.
        NavigationUI.setupWithNavController(
            binding.mToolbar,
            NavHostFragment.findNavController(this)
        )

        // Offer to enable notifications when the permission is denied
        if(activity != null && ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED){
            // Only set in the denied case, so a granted permission leaves this area without
            // content.
            binding.mComposeBottom.setContent {
                NotificationPermissionDenied(context = requireActivity(), action = {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                })
            }
        }

        message = args.disruption
        // Without an activity the adapter is null and the list stays empty.
        val adapter = if(activity != null) DisruptionDetailAdapter(requireActivity(), message)
        else null

        binding.mList.layoutManager = LinearLayoutManager(context)
        binding.mList.adapter = adapter

        return binding.root
    }

    override fun getScreenName(): String {
        // The same fragment is reported under two names, chosen by the isMainMessage argument.
        return if (args.isMainMessage)
            "mainmessage"
        else "disruptions_screen"
    }

    override fun getScreenParams(): HashMap<String, Any>? {
        if (args.isMainMessage) {
            val params = hashMapOf<String, Any>()
            // A title longer than 100 characters is cut to its first 99 (indices 0 to 98), so a
            // 150-character title gives 99 characters, while a title of exactly 100 is kept whole.
            if (message.title.length > 100) {
                params["AlertName"] = message.title.substring(0, 99)
            } else {
                params["AlertName"] = message.title
            }
            return params
        } else {
            // Non-main messages send no extra parameters.
            return null
        }
    }
}
