/*
 * Four shared function objects, told apart by index, each invoked with a composer and an int of
 * change flags. Every index runs the same body. Depending on the flags and composer.A(), it either
 * calls U() on the composer or reads ComposeDefaults.staticLocal into a local. It always returns
 * Unit.INSTANCE.
 */
package dashboard.actions;

import androidx.compose.runtime.ComposerImpl;

import composition.ComposeDefaults;
import composition.ComposeStaticLocal;
import composition.Composer;

import functions.SuspendFunction2;

import lang.Unit;

public final class ScreenLambda implements SuspendFunction2 {

    /**
     * ComposableSingletons wraps these four instances, one per content slot.
     */
    public static final ScreenLambda firstLambda = new ScreenLambda(0);
    public static final ScreenLambda secondLambda = new ScreenLambda(1);
    public static final ScreenLambda thirdLambda = new ScreenLambda(2);
    public static final ScreenLambda fourthLambda = new ScreenLambda(3);

    public final int index;

    public ScreenLambda(final int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(final Object composerArg,
            final Object changedArg) {

        // The four branches are identical; default serves index 3 and any other value.
        switch (index) {
            case 0:
                Composer $composer = (Composer) composerArg;
                final int $changed = ((Number) changedArg).intValue();
                // U() is called only when the low two bits of changed equal 2 and A() returns
                // true. For example, changed 6 gives 6 & 3 = 2 and defers to A(), while changed 1
                // gives 1 and takes the first branch without calling A().
                if (($changed & 0x3) != 0x2 || !((ComposerImpl) $composer).A()) {
                    ComposeStaticLocal staticLocal = ComposeDefaults.staticLocal;
                } else {
                    ((ComposerImpl) $composer).U();
                }
                break;
            case 1:
                $composer = (Composer) composerArg;
                final int $changed2 = ((Number) changedArg).intValue();
                if (($changed2 & 0x3) != 0x2 || !((ComposerImpl) $composer).A()) {
                    ComposeStaticLocal staticLocal = ComposeDefaults.staticLocal;
                } else {
                    ((ComposerImpl) $composer).U();
                }
                break;
            case 2:
                $composer = (Composer) composerArg;
                final int $changed3 = ((Number) changedArg).intValue();
                if (($changed3 & 0x3) != 0x2 || !((ComposerImpl) $composer).A()) {
                    ComposeStaticLocal staticLocal = ComposeDefaults.staticLocal;
                } else {
                    ((ComposerImpl) $composer).U();
                }
                break;
            default:
                $composer = (Composer) composerArg;
                final int $changed4 = ((Number) changedArg).intValue();
                if (($changed4 & 0x3) != 0x2 || !((ComposerImpl) $composer).A()) {
                    ComposeStaticLocal staticLocal = ComposeDefaults.staticLocal;
                } else {
                    ((ComposerImpl) $composer).U();
                }
                break;
        }

        return Unit.INSTANCE;
    }
}
