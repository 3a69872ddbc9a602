/*
 * Shows the GalvinorNoAccountContent composable through a ComposeView inflated from a layout
 * resource.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.c_2

import be.evletor.mivb.mobile.R

class GalvinorNoAccountFragment : c_2() {
    override fun K(
        inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
        // The layout root must be a ComposeView or the cast throws; it is inflated with
        // attachToRoot false, so the container is used only for layout params.
        return (inflater.inflate(R.layout.galvinor_no_account_compose_view, container, false) as ComposeView).apply {
            setContent {
                GalvinorNoAccountContent()
            }
        }
    }
}
