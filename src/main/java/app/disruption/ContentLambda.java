/*
 * Supplies six shared instances of a two-argument composable body, told apart only by their
 * variant number. Its invoke casts the composer and the changed flags, makes one check, and
 * returns Unit. Every variant runs the same check, so the six differ only as separate objects,
 * each of which ComposableSingletons wraps once.
 */
package app.disruption;

import androidx.compose.runtime.ComposerImpl;

import common.Unit;

import composeruntime.ComposeDefaults;
import composeruntime.ComposeStaticLocal;
import composeruntime.Composer;

import functions.SuspendFunction2;

/**
 * Composable bodies that draw nothing; they are set on a ComposeView to clear what it shows.
 */
public final class ContentLambda implements SuspendFunction2 {
    public static final ContentLambda emptyContent0;
    public static final ContentLambda emptyContent1;
    public static final ContentLambda emptyContent2;
    public static final ContentLambda emptyContent3;
    public static final ContentLambda emptyContent4;
    public static final ContentLambda emptyContent5;
    /**
     * Selects the switch branch in invoke. Values 0 to 4 have their own case, while 5 or any other
     * value falls to default, which behaves the same.
     */
    public final int variant;

    static {
        ContentLambda contentLambda = new ContentLambda(0);
        emptyContent0 = contentLambda;
        ContentLambda contentLambda2 = new ContentLambda(1);
        emptyContent1 = contentLambda2;
        ContentLambda contentLambda3 = new ContentLambda(2);
        emptyContent2 = contentLambda3;
        ContentLambda contentLambda4 = new ContentLambda(3);
        emptyContent3 = contentLambda4;
        ContentLambda contentLambda5 = new ContentLambda(4);
        emptyContent4 = contentLambda5;
        ContentLambda contentLambda6 = new ContentLambda(5);
        emptyContent5 = contentLambda6;
    }

    /**
     * Any int is accepted and no range check is made, because the default branch covers every
     * value outside 0 to 4.
     */
    public ContentLambda(int i) {
        this.variant = i;
    }

    /**
     * composerArg must be a ComposerImpl and changedArg a Number, or the casts throw
     * ClassCastException. A null changedArg throws NullPointerException when intValue is called.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int tmpCode = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (tmpCode) {
            case 0:
                final Composer composer = (Composer) composerArg;
                final int changed = ((Number) changedArg).intValue();
                // U() runs only when the low two bits of changed equal 2 and A() returns true;
                // short-circuiting means A() is not called otherwise. Example: changed = 6 gives 6
                // & 3 = 2, so A() is asked, while changed = 1 gives 1 and the first branch is
                // taken at once.
                if ((changed & 0x3) != 2 || !((ComposerImpl) composer).A()) {
                    final ComposeStaticLocal staticLocal = ComposeDefaults.DEFAULT_LOCAL;
                } else
                    ((ComposerImpl) composer).U();

                // Unit.INSTANCE is returned on both paths, so the caller gets the same value
                // whether or not U() ran.
                return unit;
            case 1:
                final Composer composer2 = (Composer) composerArg;
                final int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 0x3) != 2 || !((ComposerImpl) composer2).A()) {
                    final ComposeStaticLocal staticLocal = ComposeDefaults.DEFAULT_LOCAL;
                } else
                    ((ComposerImpl) composer2).U();

                return unit;
            case 2:
                final Composer composer3 = (Composer) composerArg;
                final int changed3 = ((Number) changedArg).intValue();
                if ((changed3 & 0x3) != 2 || !((ComposerImpl) composer3).A()) {
                    final ComposeStaticLocal staticLocal = ComposeDefaults.DEFAULT_LOCAL;
                } else
                    ((ComposerImpl) composer3).U();

                return unit;
            case 3:
                final Composer composer4 = (Composer) composerArg;
                final int changed4 = ((Number) changedArg).intValue();
                if ((changed4 & 0x3) != 2 || !((ComposerImpl) composer4).A()) {
                    final ComposeStaticLocal staticLocal = ComposeDefaults.DEFAULT_LOCAL;
                } else
                    ((ComposerImpl) composer4).U();

                return unit;
            case 4:
                final Composer composer5 = (Composer) composerArg;
                final int changed5 = ((Number) changedArg).intValue();
                if ((changed5 & 0x3) != 2 || !((ComposerImpl) composer5).A()) {
                    final ComposeStaticLocal staticLocal = ComposeDefaults.DEFAULT_LOCAL;
                } else
                    ((ComposerImpl) composer5).U();

                return unit;
            // Variant 5 lands here, as would any out-of-range variant.
            default:
                final Composer composer6 = (Composer) composerArg;
                final int changed6 = ((Number) changedArg).intValue();
                if ((changed6 & 0x3) != 2 || !((ComposerImpl) composer6).A()) {
                    final ComposeStaticLocal staticLocal = ComposeDefaults.DEFAULT_LOCAL;
                } else
                    ((ComposerImpl) composer6).U();

                return unit;
        }
    }
}
