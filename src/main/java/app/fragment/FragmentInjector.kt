package app.fragment

/** Injector of the fragments (marker: the fragments read their component through its class). */
interface FragmentInjector
