/*
 * A card action that ignores its argument, starts a login-result coroutine in the user view
 * model's scope, and returns Done.VALUE at once without waiting for that coroutine.
 */
package be.evletor.mivb.mobile.core.presentation;

import androidx.lifecycle.ViewModelKt;

import callbacks.CardActions;

import results.Done;

import app.util2.BlockingRunner;

public final class LoginResultHandler implements CardActions {
    public final UserViewModel viewModel;

    public LoginResultHandler(UserViewModel userViewModel) {
        this.viewModel = userViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        BlockingRunner.launch(ViewModelKt.getViewModelScope(this.viewModel), null, null, new UserViewModel$loginResult$2$1$1(this.viewModel, null), 3);
        return Done.VALUE;
    }
}
