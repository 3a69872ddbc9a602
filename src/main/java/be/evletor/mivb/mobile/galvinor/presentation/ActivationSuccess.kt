/*
 * Singleton result that WalletEffectCollector sends after a success state, once tickets have been
 * refetched.
 */
package be.evletor.mivb.mobile.galvinor.presentation

data object ActivationSuccess : WalletViewModel.InitializationResult() {
    override fun toString(): String = "ActivationSuccess"
}
