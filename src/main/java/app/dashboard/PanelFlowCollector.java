/*
 * Pushes values from flows into the panel view model's LiveData, with selector choosing the
 * target. The targets are 0 main message, 1 realtime favorites, 2 favorites list, 3 nearby places,
 * and any other value errors. Selector 2 also restarts the realtime stream: it cancels the job
 * stored in realtimeFavoritesJob and collects the repository's realtime flow with a selector-1
 * collector, which stores its own coroutine's job there.
 */
package app.dashboard;

import be.evletor.mivb.mobile.dashboard.DefaultPanelViewModel;
import be.evletor.mivb.mobile.favorite.data.repository.FavoritesRepositoryImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import user.model.DataState;
import user.model.Success;

public final class PanelFlowCollector implements FlowCollector {
    public final DefaultPanelViewModel viewModel;
    public final int selector;

    public PanelFlowCollector(DefaultPanelViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.selector) {
            case 0:
                this.viewModel.getMutableMainMessage().setValue((DataState) value);
                return Unit.INSTANCE;
            case 1:
                DataState event = (DataState) value;
                // Taken from the continuation's context on each emission, so the job recorded is
                // the one running this collection.
                Job contextJob = kotlinx.coroutines.JobKt.getJob(continuation.getContext());
                this.viewModel.realtimeFavoritesJob = contextJob;
                // Any state other than Success leaves the favorites unchanged.
                if (event instanceof Success) {
                    this.viewModel.getMutableFavorites().setValue((List) ((Success) event).getData());
                }
                return Unit.INSTANCE;
            case 2:
                List list = (List) value;
                // The plain list is published before the realtime stream starts, so favorites show
                // without realtime data first.
                this.viewModel.getMutableFavorites().setValue(list);
                // Stop collecting the realtime data of the previous favorites.
                Job previousJob = this.viewModel.realtimeFavoritesJob;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                FavoritesRepositoryImpl repository = (FavoritesRepositoryImpl) this.viewModel.getFavoritesRepository();
                Flow realtimeFavoriteStops = repository.getRealtimeFavoriteStops(list);
                // Selector 1 stores its own job in realtimeFavoritesJob, so the next list that
                // arrives here cancels this stream.
                Object result = realtimeFavoriteStops.collect(new PanelFlowCollector(this.viewModel, 1), continuation);
                // collect suspends until the realtime flow ends or is cancelled; the suspension
                // marker is passed up so the caller resumes later, otherwise Unit is returned.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            case 3:
                this.viewModel.getMutableNearbyPlaces().setValue((DataState) value);
                return Unit.INSTANCE;
            default:
                ((androidx.lifecycle.MutableLiveData) this.viewModel.getMutableErrors()).setValue((DataState) value);
                return Unit.INSTANCE;
        }
    }
}
