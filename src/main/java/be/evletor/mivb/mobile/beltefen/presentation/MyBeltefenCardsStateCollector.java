/*
 * Reacts to the DataState of a card-type lookup for one card. An error sends a Fail with the
 * Gen_Error_Label_Description text to the view model's result channel, and loading is ignored. A
 * success carrying BASIC links the typed card through the use case's repository; any other type
 * sends a Success at once. After each suspending call the result is checked, and the suspended
 * marker is returned so the caller's coroutine resumes once the send or collect completes.
 */
package be.evletor.mivb.mobile.beltefen.presentation;

import app.defaults.TextSpec;
import mobibusecase.LinkCard;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen;
import be.evletor.mivb.mobile.beltefen.domain.model.Type;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import user.model.ErrorState;
import user.model.DataState;
import user.model.LoadingState;
import user.model.Success;

public final class MyBeltefenCardsStateCollector implements FlowCollector {
    public final MyBeltefenCardsViewModel viewModel;
    public final Beltefen beltefen;

    public MyBeltefenCardsStateCollector(MyBeltefenCardsViewModel viewModel, Beltefen beltefen) {
        this.viewModel = viewModel;
        this.beltefen = beltefen;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        DataState event = (DataState) obj;
        if (event instanceof ErrorState) {
            Object emit = viewModel.resultChannel.send(new MyBeltefenCardsViewModel.Result.Fail(new TextSpec.ResourceString(R.string.Gen_Error_Label_Description)), continuation);
            if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return emit;
            }
        } else if (event instanceof LoadingState) {
            // Received Loading State
        } else if (event instanceof Success) {
            Success success = (Success) event;
            // data must be a Type; the casts below throw ClassCastException otherwise.
            Object data = success.getData();
            // Only BASIC cards are linked here. The resulting link events go to
            // CardEventCollector, together with the original beltefen and this event.
            if (data == Type.BASIC) {
                LinkCard linkCard = viewModel.beltefenUseCase.getLinkCard();
                Beltefen beltefenWithType = Beltefen.Companion.withType(beltefen, (Type) data);
                Object collect = linkCard.getRepository().linkCard(beltefenWithType)
                        .collect(new CardEventCollector(viewModel, beltefen, event), continuation);
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
            } else {
                Beltefen beltefenWithType = Beltefen.Companion.withType(beltefen, (Type) data);
                // isPersoLinked stays false (its default).
                Object emit = viewModel.resultChannel.send(new MyBeltefenCardsViewModel.Result.Success(beltefenWithType, false), continuation);
                if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return emit;
                }
            }
        } else {
            // Reached by any DataState that is neither an error, loading nor success.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
