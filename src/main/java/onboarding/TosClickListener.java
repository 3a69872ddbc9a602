/*
 * Click handler for the terms-of-service dialog, chosen by kind. Kind 0 records acceptance in the
 * user preferences and sends the KEY_TOS_ACCEPTED result through ValidationNavHelper. Any other
 * kind calls s() on the same navigation value and saves nothing.
 */
package onboarding;

import android.view.View;

import be.evletor.mivb.mobile.core.MainViewModel;
import be.evletor.mivb.mobile.core.data.repository.UserRepositoryImpl;
import be.evletor.mivb.mobile.onboarding.TosDialogFragment;

import app.util2.ValidationNavHelper;

public final class TosClickListener implements View.OnClickListener {
    public final int kind;

    public final TosDialogFragment fragment;

    public TosClickListener(TosDialogFragment tosDialogFragment, int i) {
        this.kind = i;
        this.fragment = tosDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int noOfArgs = this.kind;
        TosDialogFragment tosDialogFragment = this.fragment;
        switch (noOfArgs) {
            case 0:
                ((UserRepositoryImpl) ((MainViewModel) tosDialogFragment.mainViewModel.getValue()).repository).localStore.preferences.edit()
                        .putBoolean("TOS_ACCEPTED", true).apply();
                ValidationNavHelper.sendResult(androidx.navigation.fragment.a_2.a(tosDialogFragment), "KEY_TOS_ACCEPTED");
                return;
            default:
                androidx.navigation.fragment.a_2.a(tosDialogFragment).s();
                return;
        }
    }
}
