/*
 * Supplies a shared singleton no-argument function that builds a new SingleLiveEvent<Void> on each
 * invoke. MyProfileFragmentViewModel hands INSTANCE to LazyKt.lazy, so its back event is created
 * on first access.
 */
package be.evletor.mivb.mobile.viewmodel.settings;

import be.evletor.mivb.mobile.event.SingleLiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class BackEventFactory extends Lambda<SingleLiveEvent<Void>> implements Function0<SingleLiveEvent<Void>> {
    public static final BackEventFactory INSTANCE = new BackEventFactory();

    BackEventFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final SingleLiveEvent<Void> invoke() {
        return new SingleLiveEvent<>();
    }
}
