/*
 * Holds two Compose lambdas created once when the class loads, one for the permission-root branch
 * of PanelComposeLambda and one for its empty branch, each with a fixed key and tracking off.
 */
package app.dashboard;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class PanelComposables {
    public static final PanelComposables INSTANCE = new PanelComposables();

    public static final ComposableLambdaImpl permissionRootLambda;
    public static final ComposableLambdaImpl emptyLambda;

    static {
        PanelComposeLambda p0 = PanelComposeLambda.permissionRoot;
        permissionRootLambda = new ComposableLambdaImpl(-1687430137, false, p0);
        PanelComposeLambda p1 = PanelComposeLambda.empty;
        emptyLambda = new ComposableLambdaImpl(1782039311, false, p1);
    }
}
