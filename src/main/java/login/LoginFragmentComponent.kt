package login

/**
 * The fragment component the login fragment casts its generated component to before reaching the
 * singleton component's providers; the DI's fragment component implements it.
 */
interface LoginFragmentComponent
