/*
 * Singleton no-argument function that creates a new SingleLiveEvent<Intent> on each call.
 * MyProfileFragmentViewModel feeds INSTANCE to LazyKt.lazy, so the event carrying web-page intents
 * is built on first access and then reused.
 */
package be.evletor.mivb.mobile.viewmodel.settings;

import android.content.Intent;

import be.evletor.mivb.mobile.event.SingleLiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class IntentEventFactory extends Lambda<SingleLiveEvent<Intent>> implements Function0<SingleLiveEvent<Intent>> {
    public static final IntentEventFactory INSTANCE = new IntentEventFactory();

    IntentEventFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final SingleLiveEvent<Intent> invoke() {
        return new SingleLiveEvent<>();
    }
}
