/*
 * Holds one shared instance and six Compose lambdas, each built once when the class loads by
 * wrapping one of ContentLambda's shared bodies under a fixed key. DisruptionFragmentAction passes
 * lambda2 through lambda6 to ComposeView.setContent to replace what a view shows.
 */
package app.disruption;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons {

    public static final ComposableSingletons INSTANCE;
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;

    static {
        final ComposableSingletons composableSingletons = new ComposableSingletons();
        INSTANCE = composableSingletons;
        // The numbering is offset by one: lambda1 wraps emptyContent0, lambda2 wraps
        // emptyContent1, and so on up to lambda6 wrapping emptyContent5.
        final ContentLambda emptyContent0 = ContentLambda.emptyContent0;
        // The false argument is the tracked flag of ComposableLambdaImpl, and it is left off for
        // all six lambdas.
        lambda1 = new ComposableLambdaImpl(-2131976024, false, emptyContent0);
        final ContentLambda emptyContent1 = ContentLambda.emptyContent1;
        lambda2 = new ComposableLambdaImpl(852825021, false, emptyContent1);
        final ContentLambda emptyContent2 = ContentLambda.emptyContent2;
        lambda3 = new ComposableLambdaImpl(1091691454, false, emptyContent2);
        final ContentLambda emptyContent3 = ContentLambda.emptyContent3;
        lambda4 = new ComposableLambdaImpl(1987862292, false, emptyContent3);
        final ContentLambda emptyContent4 = ContentLambda.emptyContent4;
        lambda5 = new ComposableLambdaImpl(-545888333, false, emptyContent4);
        final ContentLambda emptyContent5 = ContentLambda.emptyContent5;
        lambda6 = new ComposableLambdaImpl(996372404, false, emptyContent5);
    }
}
