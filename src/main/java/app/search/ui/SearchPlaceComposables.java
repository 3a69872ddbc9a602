/*
 * Holds two composable lambdas, built once when the class loads, that wrap the back arrow content
 * and the recent-search empty item singletons under fixed integer keys.
 */
package app.search.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SearchPlaceComposables {
    public static final SearchPlaceComposables INSTANCE = new SearchPlaceComposables();
    public static final ComposableLambdaImpl backArrowContent =
            new ComposableLambdaImpl(397928104, false, BackArrowContent.INSTANCE);
    public static final ComposableLambdaImpl secondaryContent =
            new ComposableLambdaImpl(-408253527, false, RecentSearchEmptyItem.INSTANCE);
}
