package be.evletor.mivb.mobile.itinerary.ui.searchplace

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame
import androidx.compose.ui.platform.SoftwareKeyboardController

// Waits one frame so the focus target is attached before focusing it
internal suspend fun searchPlaceFocusEffect(focusRequester: FocusRequester, softwareKeyboardController: SoftwareKeyboardController?) {
    awaitFrame()
    focusRequester.requestFocus()
    // Skipped when no keyboard controller is given; focus is still requested.
    softwareKeyboardController?.show()
}
