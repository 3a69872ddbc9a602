package be.evletor.mivb.mobile.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import app.navigation.HiltFragmentBase

import be.evletor.mivb.mobile.R
import androidx.navigation.findNavController

class SignupFragment : HiltFragmentBase(1) {
    companion object

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflated root is cast to ComposeView, so fragment_compose must have a ComposeView as
        // its root. Passing false leaves attaching it to the fragment manager.
        val view = inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView
        view.setContent { SignupRoot(navController = view.findNavController()) }
        return view
    }
}
