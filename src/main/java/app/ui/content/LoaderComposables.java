/*
 * Holds one composable lambda wrapper, built at class load, around StaticIconLambda.loaderLambda,
 * the case 0 branch that plays the R.raw.loader_animation resource.
 */
package app.ui.content;

public final class LoaderComposables {

    public static final LoaderComposables instance = new LoaderComposables();

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl loaderContent;

    static {
        StaticIconLambda staticIconLambda = StaticIconLambda.loaderLambda;
        loaderContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2111433790, false, staticIconLambda);
    }
}
