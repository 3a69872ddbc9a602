package app.core.common

import androidx.fragment.app.Fragment

/** Base of the app's tracked and injected fragments: a plain androidx Fragment. */
open class BaseFragment : Fragment()
