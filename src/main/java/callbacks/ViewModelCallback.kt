package callbacks

import main.ViewModelOwner

/** The view model a MainActivity request reports to ([kind] names the request). */
class ViewModelCallback(override val viewModel: Any, val kind: Int) : ViewModelOwner
