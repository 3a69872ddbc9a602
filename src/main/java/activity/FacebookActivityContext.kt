package activity

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager

/**
 * What the Facebook SDK login needs from the screen that starts it: the fragment (when started
 * from one), the activity-result registry owner and the callback manager the result comes back to.
 */
data class FacebookActivityContext(
    val fragment: Fragment?,
    val owner: ActivityResultRegistryOwner,
    val callbackManager: CallbackManager,
)
