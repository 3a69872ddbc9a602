/*
 * Function reference that passes each LoginSignupEvent to its receiver's onEvent; the receiver
 * must be a UserViewModel, or the cast in invoke throws ClassCastException.
 */
package be.evletor.mivb.mobile.beltefen.ui

import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class MyBeltefenCardsRootUserEventHandler(arity: Int, receiver: Any?, ownerClass: Class<*>?, functionName: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, ownerClass, functionName, signature, flags), Function1<LoginSignupEvent, Unit> {
    override fun invoke(p0: LoginSignupEvent) {
        (this.receiver as UserViewModel).onEvent(p0)
    }
}
