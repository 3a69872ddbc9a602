/*
 * Supplies the login-click signal for LoginViewModel: kotlin.LazyKt.lazy calls invoke at most once
 * per view model, which creates a new SingleLiveEvent.
 */
package be.evletor.mivb.mobile.viewmodel.login;

import be.evletor.mivb.mobile.util.SingleLiveEvent;

final class LoginSignalFactory extends kotlin.jvm.internal.Lambda<SingleLiveEvent<Void>> implements kotlin.jvm.functions.Function0<SingleLiveEvent<Void>> {
    public static final LoginSignalFactory INSTANCE = new LoginSignalFactory();

    LoginSignalFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final SingleLiveEvent<Void> invoke() {
        return new SingleLiveEvent<>();
    }
}
