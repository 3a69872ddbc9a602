/*
 * Two zero-argument callbacks over a StopsViewModel, selected by mode. Mode 0 sends
 * OnResumeEvent.INSTANCE to onEvent, and any other value cancels the view model's primaryJob and
 * secondaryJob with a null cause.
 */
package app.stop.ui;

import app.stopinfo.OnResumeEvent;
import be.evletor.mivb.mobile.stop.presentation.StopsViewModel;

import dw.ActionCallback;

import ow.CoroutineJob;

import pv.Unit;

public final class StopsViewModelCallback implements ActionCallback {
    public final int mode;
    public final StopsViewModel viewModel;

    public StopsViewModelCallback(StopsViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.onEvent(OnResumeEvent.INSTANCE);
                return Unit.INSTANCE;
            default: {
                // Cancel the view model's running jobs
                StopsViewModel stopsViewModel = this.viewModel;
                CoroutineJob primaryJob = stopsViewModel.primaryJob;
                // Either job field may be null. Each is checked on its own, so a missing primary
                // job does not stop the secondary one from being cancelled.
                if (primaryJob != null) {
                    primaryJob.cancel(null);
                }
                CoroutineJob secondaryJob = stopsViewModel.secondaryJob;
                if (secondaryJob != null) {
                    secondaryJob.cancel(null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
