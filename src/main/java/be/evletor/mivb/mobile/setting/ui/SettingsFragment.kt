package be.evletor.mivb.mobile.setting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import be.evletor.mivb.mobile.R

class SettingsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = (inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView).apply {
        // The layout root must be a ComposeView, otherwise the cast throws ClassCastException.
        setContent { SettingsScreenRoot(findNavController()) }
    }
}
