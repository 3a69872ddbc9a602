/*
 * Builds composable lambda wrappers once at class load for the OK and Cancel text button contents
 * and for several StaticIconLambda branches. Each wrapper gets its own integer key and false as
 * the second argument. StaticIconLambda reads eyeSlashIcon in its case 3 and visibilityIcon in its
 * case 5, so those branches draw the bodies of cases 2 and 4 inside a button.
 */
package app.ui.content;

public final class ComposableSingletons {

    public static final ComposableSingletons instance = new ComposableSingletons();

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl primaryLambda;

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondaryLambda;

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl exclamationIcon;

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl eyeSlashIcon;

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl visibilityIcon;

    static {
        OkTextButtonContent okTextButtonContent = OkTextButtonContent.instance;
        primaryLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1155943659, false, okTextButtonContent);
        CancelTextButtonContent cancelTextButtonContent = CancelTextButtonContent.instance;
        secondaryLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1065002835, false, cancelTextButtonContent);
        StaticIconLambda staticIconLambda = StaticIconLambda.exclamationLambda;
        exclamationIcon = new androidx.compose.runtime.internal.ComposableLambdaImpl(1943525709, false, staticIconLambda);
        StaticIconLambda staticIconLambda2 = StaticIconLambda.eyeSlashLambda;
        eyeSlashIcon = new androidx.compose.runtime.internal.ComposableLambdaImpl(-397975249, false, staticIconLambda2);
        // Created without being stored.
        StaticIconLambda staticIconLambda3 = StaticIconLambda.passwordToggleLambda;
        new androidx.compose.runtime.internal.ComposableLambdaImpl(-1371373427, false, staticIconLambda3);
        StaticIconLambda staticIconLambda4 = StaticIconLambda.eyeSlashAltLambda;
        // visibilityIcon wraps eyeSlashAltLambda, case 4, which draws the same ico_eye_slash
        // drawable as case 2 rather than a separate image.
        visibilityIcon = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1776417620, false, staticIconLambda4);
        // Created without being stored.
        StaticIconLambda staticIconLambda5 = StaticIconLambda.visibilityLambda;
        new androidx.compose.runtime.internal.ComposableLambdaImpl(-909196150, false, staticIconLambda5);
    }
}
