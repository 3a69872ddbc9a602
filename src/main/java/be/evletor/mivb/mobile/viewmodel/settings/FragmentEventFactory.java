/*
 * Singleton no-argument function that returns a new SingleLiveEvent<Fragment> on each invoke.
 * MyProfileFragmentViewModel wraps INSTANCE in LazyKt.lazy, so the event that carries navigation
 * targets is built once, on first access.
 */
package be.evletor.mivb.mobile.viewmodel.settings;

import androidx.fragment.app.Fragment;

import be.evletor.mivb.mobile.event.SingleLiveEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FragmentEventFactory extends Lambda<SingleLiveEvent<Fragment>> implements Function0<SingleLiveEvent<Fragment>> {
    public static final FragmentEventFactory INSTANCE = new FragmentEventFactory();

    FragmentEventFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final SingleLiveEvent<Fragment> invoke() {
        return new SingleLiveEvent<>();
    }
}
