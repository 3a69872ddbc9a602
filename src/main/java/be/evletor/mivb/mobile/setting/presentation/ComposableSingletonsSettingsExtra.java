/*
 * Holds two shared ComposableLambdaImpl instances, each created once when the class loads. One
 * wraps the ToggleLambdas switch content and the other wraps PasswordRowContent.Instance, so both
 * can be reused wherever those bodies are composed.
 */
package be.evletor.mivb.mobile.setting.presentation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletonsSettingsExtra {
    public static final ComposableSingletonsSettingsExtra INSTANCE = new ComposableSingletonsSettingsExtra();

    public static final ComposableLambdaImpl firstComposable = new ComposableLambdaImpl(-929392097, false, ToggleLambdas.SwitchContent);

    public static final ComposableLambdaImpl secondComposable = new ComposableLambdaImpl(-1136383080, false, PasswordRowContent.Instance);
}
