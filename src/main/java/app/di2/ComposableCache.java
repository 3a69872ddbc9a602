/*
 * Holds seven ComposableLambdaImpl wrappers, one around each ComposablePages instance, so the same
 * lambda objects are reused rather than recreated. The INSTANCE field gives a single shared
 * holder.
 */
package app.di2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableCache {
    public static final ComposableCache INSTANCE = new ComposableCache();
    /**
     * Each wrapper gets a fixed integer key and tracked set to false. Reading ComposablePages here
     * initializes that class first, so the wrapped pages are not null.
     */
    public static final ComposableLambdaImpl blockZero = new ComposableLambdaImpl(-1307514261, false, ComposablePages.pageZero);
    public static final ComposableLambdaImpl blockOne = new ComposableLambdaImpl(-761121620, false, ComposablePages.pageOne);
    public static final ComposableLambdaImpl blockTwo = new ComposableLambdaImpl(-285609132, false, ComposablePages.pageTwo);
    public static final ComposableLambdaImpl blockThree = new ComposableLambdaImpl(-1334981133, false, ComposablePages.pageThree);
    public static final ComposableLambdaImpl blockFour = new ComposableLambdaImpl(-965294125, false, ComposablePages.pageFour);
    public static final ComposableLambdaImpl blockFive = new ComposableLambdaImpl(978677780, false, ComposablePages.pageFive);
    public static final ComposableLambdaImpl blockSix = new ComposableLambdaImpl(-2114908983, false, ComposablePages.pageSix);
}
