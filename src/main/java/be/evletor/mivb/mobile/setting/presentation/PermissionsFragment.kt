/*
 * Hosts a Compose screen inside a fragment. It inflates fragment_compose, casts its root to
 * ComposeView, and renders MyProfile with empty help, back and settings callbacks, so those taps
 * do nothing here. A root that is not a ComposeView makes the cast throw.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import be.evletor.mivb.mobile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PermissionsFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_compose, container, false)




        (view as ComposeView).setContent {
            MyProfile(
                helpClicked = {},
                backClicked = {},
                onSettingsClick = {}
            )
        }
        return view
    }
}
