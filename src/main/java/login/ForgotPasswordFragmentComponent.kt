package login

/**
 * The fragment component the forgot-password fragment casts its generated component to before reaching the
 * singleton component's providers; the DI's fragment component implements it.
 */
interface ForgotPasswordFragmentComponent
