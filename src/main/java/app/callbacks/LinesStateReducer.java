/*
 * Turns each DataState event from a flow into a new LinesState and publishes it on the view
 * model's observable state. emit reads the view model's current state and builds a copy whose
 * contents depend on the event kind (error, loading or success) and on the variant fixed at
 * construction. It then sets that copy as the new value and returns Unit. Variant 0 fills the full
 * line list and its metro, tram and bus subsets, and variant 1 fills a list with an emptiness
 * flag. Any other variant fills a third list slot on success, or sets a flag while loading.
 */
package app.callbacks;

import base.Unit;

import be.evletor.mivb.mobile.line.domain.Line;
import be.evletor.mivb.mobile.line.domain.TransportMode;
import be.evletor.mivb.mobile.line.presentation.LinesViewModel;

import composition.ObservableState;

import coroutines.Continuation;

import flow.FlowCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

import user.model.ErrorState;
import user.model.DataState;
import user.model.LoadingState;
import user.model.Success;

public final class LinesStateReducer implements FlowCollector {
    /**
     * Selects which emit branch runs: 0 and 1 each have their own branch, and every other value
     * falls to the default branch.
     */
    public final int variant;
    /**
     * Source of the current state and owner of the observable that emit writes to; getState() is
     * read fresh for each event, so every copy starts from the latest published state.
     */
    public final LinesViewModel viewModel;

    public LinesStateReducer(LinesViewModel linesViewModel, int i) {
        variant = i;
        viewModel = linesViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        switch (this.variant) {
            case 0:
                {
                    // A non-DataState object fails this cast, and a DataState that is neither an
                    // ErrorState, a LoadingState nor a Success reaches the
                    // NoWhenBranchMatchedException further down.
                    DataState event = (DataState) o;
                    boolean isError = event instanceof ErrorState;
                    LinesViewModel viewModel = this.viewModel;
                    LinesState state;
                    if (isError) {
                        state = LinesState.copy(viewModel.getState(), null, false, null, null, null, null, false, null,
                                false, false, 0, null, 8063);
                    } else if (event instanceof LoadingState) {
                        LinesState current = viewModel.getState();
                        // A loading event may carry lines already known, or null; null turns each
                        // subset below and the full list into the shared EmptyList.
                        List lines = (List) ((LoadingState) event).data;
                        // Split the lines by transport mode
                        List metroLines;
                        if (lines != null) {
                            // Three separate passes keep input order within each subset; for
                            // example, [M1 metro, T7 tram, M2 metro] gives metro [M1, M2], tram
                            // [T7] and bus [].
                            ArrayList filtered = new ArrayList<>();
                            metroLines = filtered;
                            Iterator iterator = lines.iterator();
                            while (iterator.hasNext()) {
                                Object line = iterator.next();
                                // Each element is cast to Line, so a non-Line element throws
                                // ClassCastException; a line whose mode is none of metro, tram or
                                // bus lands in no subset but stays in the full list.
                                if (((Line) line).transportMode == TransportMode.METRO) {
                                    filtered.add(line);
                                }
                            }
                        } else {
                            metroLines = EmptyList.INSTANCE;
                        }
                        List tramLines;
                        if (lines != null) {
                            ArrayList filtered = new ArrayList<>();
                            tramLines = filtered;
                            Iterator iterator = lines.iterator();
                            while (iterator.hasNext()) {
                                Object line = iterator.next();
                                if (((Line) line).transportMode == TransportMode.TRAM) {
                                    filtered.add(line);
                                }
                            }
                        } else {
                            tramLines = EmptyList.INSTANCE;
                        }
                        List busLines;
                        if (lines != null) {
                            ArrayList filtered = new ArrayList<>();
                            busLines = filtered;
                            Iterator iterator = lines.iterator();
                            while (iterator.hasNext()) {
                                Object line = iterator.next();
                                if (((Line) line).transportMode == TransportMode.BUS) {
                                    filtered.add(line);
                                }
                            }
                        } else {
                            busLines = EmptyList.INSTANCE;
                        }
                        // Unlike the success copy, the loading copy passes true in the flag slot
                        // right after the full list, and it substitutes EmptyList when lines is
                        // null.
                        state = LinesState.copy(current, null, false, metroLines, tramLines, busLines,
                                lines == null ? EmptyList.INSTANCE : lines, true, null, false, false, 0, null, 7943);
                    } else {
                        if (!(event instanceof Success)) {
                            // Reached only for a DataState that is none of the three handled
                            // kinds; every variant has the same guard.
                            throw new NoWhenBranchMatchedException();
                        }
                        LinesState current = viewModel.getState();
                        Object data = ((Success) event).data;
                        // Success data is cast to Iterable without a null check, so a null payload
                        // throws NullPointerException in the first loop; the same object is later
                        // cast to List for the full-list slot.
                        Iterable iterable = (Iterable) data;
                        ArrayList metroLines = new ArrayList<>();
                        for (Object line : iterable) {
                            if (((Line) line).transportMode == TransportMode.METRO) {
                                metroLines.add(line);
                            }
                        }
                        ArrayList tramLines = new ArrayList<>();
                        for (Object line : iterable) {
                            if (((Line) line).transportMode == TransportMode.TRAM) {
                                tramLines.add(line);
                            }
                        }
                        ArrayList busLines = new ArrayList<>();
                        for (Object line : iterable) {
                            if (((Line) line).transportMode == TransportMode.BUS) {
                                busLines.add(line);
                            }
                        }
                        state = LinesState.copy(current, null, false, metroLines, tramLines, busLines, (List) data,
                                false, null, false, false, 0, null, 7943);
                    }
                    ((ObservableState) viewModel.state).setValue(state);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    DataState event = (DataState) o;
                    boolean isError = event instanceof ErrorState;
                    LinesViewModel viewModel = this.viewModel;
                    LinesState state;
                    if (isError) {
                        state = LinesState.copy(viewModel.getState(), null, false, null, null, null, null, false, null,
                                false, false, 0, null, 8189);
                    } else if (event instanceof LoadingState) {
                        LinesState current = viewModel.getState();
                        Object data = ((LoadingState) event).data;
                        Collection collection = (Collection) data;
                        // A null or empty loading payload sets the emptiness flag: null gives
                        // EmptyList with true, [] gives [] with true, and [L1] gives [L1] with
                        // false.
                        boolean isEmpty = collection == null || collection.isEmpty();
                        List list = (List) data;
                        state = LinesState.copy(current, list == null ? EmptyList.INSTANCE : list, isEmpty, null, null,
                                null, null, false, null, false, false, 0, null, 8188);
                    } else {
                        if (!(event instanceof Success)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Success always passes false for the emptiness flag, even when the list
                        // is empty, and it passes the payload without replacing null.
                        state = LinesState.copy(viewModel.getState(), (List) ((Success) event).data, false, null, null,
                                null, null, false, null, false, false, 0, null, 8188);
                    }
                    ((ObservableState) viewModel.state).setValue(state);
                    return Unit.INSTANCE;
                }
            default:
                {
                    DataState event = (DataState) o;
                    boolean isError = event instanceof ErrorState;
                    LinesViewModel viewModel = this.viewModel;
                    LinesState state;
                    if (isError) {
                        state = LinesState.copy(viewModel.getState(), null, false, null, null, null, null, false, null,
                                false, false, 0, null, 7167);
                    } else if (event instanceof LoadingState) {
                        // Loading differs from error only in the true passed as the eleventh
                        // argument; both leave every list argument null.
                        state = LinesState.copy(viewModel.getState(), null, false, null, null, null, null, false, null,
                                false, true, 0, null, 7167);
                    } else {
                        if (!(event instanceof Success)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Success puts the payload in the ninth argument, the slot the other two
                        // branches leave null, and it passes a different last argument.
                        state = LinesState.copy(viewModel.getState(), null, false, null, null, null, null, false,
                                (List) ((Success) event).data, false, false, 0, null, 6911);
                    }
                    ((ObservableState) viewModel.state).setValue(state);
                    return Unit.INSTANCE;
                }
        }
    }
}
