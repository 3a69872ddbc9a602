/*
 * Singleton no-argument function that returns a new SingleLiveEvent<Boolean> on each invoke.
 * MyProfileFragmentViewModel passes INSTANCE to LazyKt.lazy for its save-result event, which is
 * then created once, on first access.
 */
package be.evletor.mivb.mobile.viewmodel.settings;

import be.evletor.mivb.mobile.event.SingleLiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SaveSuccessEventFactory extends Lambda<SingleLiveEvent<Boolean>> implements Function0<SingleLiveEvent<Boolean>> {
    public static final SaveSuccessEventFactory INSTANCE = new SaveSuccessEventFactory();

    SaveSuccessEventFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final SingleLiveEvent<Boolean> invoke() {
        return new SingleLiveEvent<>();
    }
}
