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

import user.model.ItineraryEvent;
import user.model.Success;

/**
 * One collector class serves several flows. Selector 0 sets the main message, 1 handles realtime
 * favorites, 2 handles the favorites list, 3 sets nearest stops, and any other value goes to
 * errors.
 */
public final class PanelFlowCollector implements FlowCollector {
    public final DefaultPanelViewModel mainActivityViewModel;
    public final int selector;

    public PanelFlowCollector(DefaultPanelViewModel defaultPanelViewModel, int i) {
        this.selector = i;
        this.mainActivityViewModel = defaultPanelViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.selector) {
            case 0:
                ItineraryEvent event0 = (ItineraryEvent) obj;
                this.mainActivityViewModel.getMutableMainMessage().setValue(event0);
                return Unit.INSTANCE;
            case 1:
                ItineraryEvent event1 =  (ItineraryEvent) obj;
                // The Job running this collection is stored so that the next favorites list can
                // cancel it.
                Job contextJob = kotlinx.coroutines.JobKt.getJob(continuation.getContext());
                this.mainActivityViewModel.mainMessageSource = contextJob;
                // Only Success events update favorites. Other realtime events are dropped.
                if (event1 instanceof Success) {
                    this.mainActivityViewModel.getMutableFavorites().setValue((List) ((Success)event1).getData());
                }
                return Unit.INSTANCE;
            case 2:
                List list = (List) obj;
                this.mainActivityViewModel.getMutableFavorites().setValue(list);
                // Stop collecting the realtime data of the previous favorites.
                Job previousJob = this.mainActivityViewModel.mainMessageSource;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                FavoritesRepositoryImpl fvr0 = (FavoritesRepositoryImpl) this.mainActivityViewModel.getFavoritesRepository();
                Flow getRealtimeFavoriteStops = fvr0.getRealtimeFavoriteStops(list);
                // Selector 1 stores its own job in mainMessageSource, so the next list that
                // arrives here cancels this stream.
                PanelFlowCollector pfc0 = new PanelFlowCollector(this.mainActivityViewModel, 1);
                Object a2 = getRealtimeFavoriteStops.collect(pfc0, continuation);
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends. Any other
                // result becomes Unit.
                if (a2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    a2 = Unit.INSTANCE;
                }
                if (a2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return a2;
                }
                return Unit.INSTANCE;
            case 3:
                ItineraryEvent event2 = (ItineraryEvent) obj;
                this.mainActivityViewModel.getMutableNearbyPlaces().setValue(event2);
                return Unit.INSTANCE;
            default:
                ItineraryEvent event3 = (ItineraryEvent) obj;
                ((androidx.lifecycle.MutableLiveData) this.mainActivityViewModel.getMutableErrors()).setValue(event3);
                return Unit.INSTANCE;
        }
    }
}
