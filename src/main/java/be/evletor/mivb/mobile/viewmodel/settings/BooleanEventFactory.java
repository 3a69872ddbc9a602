/*
 * Singleton no-argument function that builds a new SingleLiveEvent<Boolean> on each invoke.
 * MyProfileFragmentViewModel passes INSTANCE to LazyKt.lazy, so its loading event exists only once
 * it is first requested.
 */
package be.evletor.mivb.mobile.viewmodel.settings;

import be.evletor.mivb.mobile.event.SingleLiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class BooleanEventFactory extends Lambda<SingleLiveEvent<Boolean>> implements Function0<SingleLiveEvent<Boolean>> {
    public static final BooleanEventFactory INSTANCE = new BooleanEventFactory();

    BooleanEventFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final SingleLiveEvent<Boolean> invoke() {
        return new SingleLiveEvent<>();
    }
}
