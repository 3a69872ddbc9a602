/*
 * Creates four ComposableLambdaImpl wrappers once, at class load, each around a ContentLambda
 * singleton with its own fixed integer key. Callers read these static fields, so every composition
 * reuses the same wrapper objects instead of building new ones.
 */
package app.line.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Shared composable lambda singletons used by the lines screen.
public final class LineComposables {
    public static final LineComposables instance;
    public static final ComposableLambdaImpl lineComposable1;
    public static final ComposableLambdaImpl lineComposable2;
    public static final ComposableLambdaImpl lineComposable3;
    public static final ComposableLambdaImpl lineComposable4;

    static {
        instance = new LineComposables();
        ContentLambda editButtonContent = ContentLambda.editButtonContent;
        // The first argument is the key the composer records for this lambda, and false marks it
        // as not tracked. Each key is distinct from the other three.
        lineComposable1 = new ComposableLambdaImpl(-1918198012, false, editButtonContent);
        ContentLambda stepCardContent = ContentLambda.stepCardContent;
        lineComposable2 = new ComposableLambdaImpl(-1176182153, false, stepCardContent);
        ContentLambda dividerContent = ContentLambda.dividerContent;
        lineComposable3 = new ComposableLambdaImpl(1695127843, false, dividerContent);
        ContentLambda footerContent = ContentLambda.footerContent;
        lineComposable4 = new ComposableLambdaImpl(-339413688, false, footerContent);
    }
}
