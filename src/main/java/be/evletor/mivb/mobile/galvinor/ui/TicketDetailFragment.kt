package be.evletor.mivb.mobile.galvinor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import be.evletor.mivb.mobile.R

class TicketDetailFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = (inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView).apply {
        setContent {
            TicketDetailScreenRoot(navController = findNavController())
        }
    }
}
