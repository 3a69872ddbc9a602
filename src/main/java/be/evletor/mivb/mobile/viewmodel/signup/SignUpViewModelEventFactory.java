/*
 * Supplies the trigger event used by SignUpViewModel: INSTANCE is passed to h_2.a, and each call
 * to a() builds a new SingleLiveEvent.
 */
package be.evletor.mivb.mobile.viewmodel.signup;

import be.evletor.mivb.mobile.livedata.SingleLiveEvent;

import kotlin.v.b.a;
import kotlin.v.c.j_2;

final class SignUpViewModelEventFactory extends j_2<SingleLiveEvent<Void>> implements a<SingleLiveEvent<Void>> {
    public static final SignUpViewModelEventFactory INSTANCE = new SignUpViewModelEventFactory();

    SignUpViewModelEventFactory() {
        super(0);
    }

    @Override
    public final SingleLiveEvent<Void> a() {
        return new SingleLiveEvent<>();
    }
}
