/*
 * Supplies the validate signal for ForgotPasswordViewModel, which wraps INSTANCE in
 * kotlin.LazyKt.lazy, so invoke runs at most once and returns a new SingleLiveEvent.
 */
package be.evletor.mivb.mobile.viewmodel.login;

import be.evletor.mivb.mobile.util.SingleLiveEvent;

final class ValidateSignalFactory extends kotlin.jvm.internal.Lambda<SingleLiveEvent<Void>> implements kotlin.jvm.functions.Function0<SingleLiveEvent<Void>> {
    public static final ValidateSignalFactory INSTANCE = new ValidateSignalFactory();

    ValidateSignalFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final SingleLiveEvent<Void> invoke() {
        return new SingleLiveEvent<>();
    }
}
