/*
 * Supplies the forgot-password signal for LoginViewModel; INSTANCE goes into kotlin.LazyKt.lazy,
 * so invoke runs at most once per view model and returns a new SingleLiveEvent.
 */
package be.evletor.mivb.mobile.viewmodel.login;

import be.evletor.mivb.mobile.util.SingleLiveEvent;

final class ForgotPasswordSignalFactory extends kotlin.jvm.internal.Lambda<SingleLiveEvent<Void>> implements kotlin.jvm.functions.Function0<SingleLiveEvent<Void>> {
    public static final ForgotPasswordSignalFactory INSTANCE = new ForgotPasswordSignalFactory();

    ForgotPasswordSignalFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final SingleLiveEvent<Void> invoke() {
        return new SingleLiveEvent<>();
    }
}
