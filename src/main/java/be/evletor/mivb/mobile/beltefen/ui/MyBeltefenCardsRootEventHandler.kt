package be.evletor.mivb.mobile.beltefen.ui

import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction
import be.evletor.mivb.mobile.beltefen.presentation.MyBeltefenCardsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards each AddPersoCardAction to the receiver's onEvent. The receiver must be a
 * MyBeltefenCardsViewModel, otherwise the cast throws.
 */
private class MyBeltefenCardsRootEventHandler(arity: Int, receiver: Any?, ownerClass: Class<*>?, functionName: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, ownerClass, functionName, signature, flags), Function1<AddPersoCardAction, Unit> {
    override fun invoke(p0: AddPersoCardAction) {
        (this.receiver as MyBeltefenCardsViewModel).onEvent(p0)
    }
}
