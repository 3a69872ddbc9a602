/*
 * Holds three composable content blocks that are built once, when the class is first initialized,
 * and shared through public static fields. StopsTopBarContent mode 0 uses firstLambda as the
 * content of its clickable element.
 */
package app.stop.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class CardComposables {
    public static final CardComposables INSTANCE = new CardComposables();
    public static final ComposableLambdaImpl firstLambda;
    public static final ComposableLambdaImpl secondLambda;
    public static final ComposableLambdaImpl thirdLambda;

    static {
        // Each block wraps the matching Slotcomposable card content under its own fixed integer
        // key.
        ComposableLambdaImpl first = new ComposableLambdaImpl(-354686166, false, Slotcomposable.cardFirstContent);
        firstLambda = first;
        ComposableLambdaImpl second = new ComposableLambdaImpl(-254166683, false, Slotcomposable.cardSecondContent);
        secondLambda = second;
        ComposableLambdaImpl third = new ComposableLambdaImpl(-170826884, false, Slotcomposable.cardThirdContent);
        thirdLambda = third;
    }
}
