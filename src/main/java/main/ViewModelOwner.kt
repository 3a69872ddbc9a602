package main

/** Hands a callback the view model it reports to. */
interface ViewModelOwner {
    val viewModel: Any
}
