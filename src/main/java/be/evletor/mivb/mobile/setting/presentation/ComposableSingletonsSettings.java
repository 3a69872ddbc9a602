/*
 * Holds three shared ComposableLambdaImpl instances, each built once when the class loads. Each
 * wraps one of the ToggleLambdas check-icon bodies, so callers reuse the same object instead of
 * creating a new lambda for every use.
 */
package be.evletor.mivb.mobile.setting.presentation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletonsSettings {
    public static final ComposableSingletonsSettings INSTANCE = new ComposableSingletonsSettings();

    public static final ComposableLambdaImpl firstComposable = new ComposableLambdaImpl(-788164473, false, ToggleLambdas.CheckIconOne);

    public static final ComposableLambdaImpl secondComposable = new ComposableLambdaImpl(-853182594, false, ToggleLambdas.CheckIconTwo);

    public static final ComposableLambdaImpl thirdComposable = new ComposableLambdaImpl(972453183, false, ToggleLambdas.CheckIconThree);
}
