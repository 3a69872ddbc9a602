/*
 * Turns each DataState emitted by a flow into a one-off message on the channel from the stored
 * MyProfileViewModel's getEventChannel(). An error sends Fail with an empty dynamic string, a
 * success sends the presentation-package Success, and loading sends nothing.
 */
package be.evletor.mivb.mobile.setting.presentation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.defaults.TextSpec;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import user.model.ErrorState;
import user.model.DataState;
import user.model.LoadingState;
import user.model.Success;

public final class MyProfileStateCollector implements FlowCollector<Object> {

    public final MyProfileViewModel viewModel;

    public MyProfileStateCollector(MyProfileViewModel myProfileViewModel) {
        this.viewModel = myProfileViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        DataState dataState = (DataState) value;
        // A null value matches none of the instanceof checks and ends in
        // NoWhenBranchMatchedException, as does any other DataState subtype.
        if (dataState instanceof ErrorState) {
            Object send = this.viewModel.getEventChannel().send(new MyProfileViewModel.UiMessage.Fail(new TextSpec.DynamicString("")), continuation);
            // When send suspends it returns COROUTINE_SUSPENDED, which is handed back so the
            // caller suspends as well; otherwise emit ends with Unit.
            if (send == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return send;
            }
        } else if (!(dataState instanceof LoadingState)) {
            if (!(dataState instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            Object send = this.viewModel.getEventChannel().send(be.evletor.mivb.mobile.setting.presentation.Success.INSTANCE, continuation);
            if (send == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return send;
            }
        }
        return Unit.INSTANCE;
    }
}
