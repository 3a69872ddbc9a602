/*
 * Combines an array of flows and feeds the result to a collector by passing the array, two helper
 * objects built from it and the collector to g_2.a. Collection suspends or finishes according to
 * that call's result.
 */
package app.constraints2;

import androidx.work.impl.constraints.WorkConstraintsTracker$track$$inlined$combine$1$2;
import androidx.work.impl.constraints.WorkConstraintsTracker$track$$inlined$combine$1$3;

import base.Unit;

import coroutines.Continuation;

import flow.Flow;
import flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.internal.g_2;

public final class CombinedConstraintsFlow implements Flow {
    public final Flow[] flows;

    public CombinedConstraintsFlow(Flow[] flows) {
        this.flows = flows;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = g_2.a(new WorkConstraintsTracker$track$$inlined$combine$1$2(flows), new WorkConstraintsTracker$track$$inlined$combine$1$3(null), collector, continuation, flows);
        // Passing COROUTINE_SUSPENDED back unchanged lets the caller's coroutine resume later; any
        // other result means collection finished, so Unit is returned instead.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
