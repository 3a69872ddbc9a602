package be.evletor.mivb.mobile.email_validation.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.navigation.HiltFragmentBase
import be.evletor.mivb.mobile.R

class EmailValidationFragment : HiltFragmentBase(0) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view, and the
        // cast needs the layout's root to be a ComposeView.
        return (inflater.inflate(
            R.layout.fragment_compose,
            container,
            false
        ) as ComposeView).apply {
            setContent {
                EmailValidationRoot(
                    controller = findNavController(),
                    // Opens the device's mail app, where the validation mail waits.
                    onOpenMailAppClick = {
                        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
                    },
                )
            }
        }
    }

    companion object
}
