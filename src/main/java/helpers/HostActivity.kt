package helpers

import androidx.fragment.app.Fragment
import be.evletor.mivb.mobile.MainActivity

/** The single activity hosting [fragment] (throws when the fragment is detached or hosted elsewhere). */
fun hostActivity(fragment: Fragment): MainActivity = fragment.requireActivity() as MainActivity
