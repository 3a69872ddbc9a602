package be.evletor.mivb.mobile.setting.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import be.evletor.mivb.mobile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyProfileFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView
        view.setContent {
            // remember keeps one dispatcher across recompositions instead of building a new one
            // each time.
            MyProfileScreen(
                onEvent = remember { SettingsEventDispatcher() }
            )

            val context = LocalContext.current
            val navController = LocalNavController.current

            // Keyed on context and navController: if either changes, the old collection is
            // cancelled and a new handler is built.
            LaunchedEffect(context, navController) {
                // The handler is created inside the effect, so each restart gets a fresh one bound
                // to the current context and controller.
                SettingsEventHandler(context, navController).eventsFlow.collect {
                    when (it) {
                        SettingsEvents.GoBack -> navController.popBackStack()
                        SettingsEvents.GoToLanguage -> navController.navigate(Screen.LanguageScreen.route)
                        SettingsEvents.GoToChangePassword -> navController.navigate(Screen.ChangePasswordScreen.route)
                    }

                }
            }
        }
        return view
    }
}
