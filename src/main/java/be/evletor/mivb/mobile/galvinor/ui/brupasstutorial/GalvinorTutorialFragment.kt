/*
 * Hosts a Compose screen in a fragment. onCreateView inflates a layout, casts its root to
 * ComposeView and sets GalvinorTutorialContentScreen as its content.
 */
package be.evletor.mivb.mobile.galvinor.ui.brupasstutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import be.evletor.mivb.mobile.R

class GalvinorTutorialFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws if the root of fragment_compose is not a ComposeView.
        val view = inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView
        view.setContent {
            GalvinorTutorialContentScreen()
        }
        return view
    }
}
