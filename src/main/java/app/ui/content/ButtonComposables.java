/*
 * Holds two shared composable lambda wrappers built once at class load: titleLambda around
 * EmptyButtonContent.instance and backArrowLambda around StaticIconLambda.backIconLambda, the
 * arrow-drawing branch that ActionDialogLambda case 0 places inside its button.
 */
package app.ui.content;

public final class ButtonComposables {

    public static final ButtonComposables instance = new ButtonComposables();

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl titleLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1264777602, false, EmptyButtonContent.instance);

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl backArrowLambda;

    static {
        StaticIconLambda staticIconLambda = StaticIconLambda.backIconLambda;
        backArrowLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(660091910, false, staticIconLambda);
    }
}
