/*
 * Creates three a_2 wrappers once, at class load, around the icon, title and subtitle lambda
 * instances, each with its own fixed int constant and false.
 */
package app.ui.beltefen;

import androidx.compose.runtime.internal.a_2;

public final class ComposableSingletons {

    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static final a_2 iconLambda = new a_2(1882614746, false, AddBeltefenSuccessLambda.ICON_LAMBDA);

    public static final a_2 titleLambda = new a_2(-431190471, false, SuccessTitleLambda.INSTANCE);

    public static final a_2 subtitleLambda = new a_2(1549971608, false, AddBeltefenSuccessLambda.SUBTITLE_LAMBDA);
}
