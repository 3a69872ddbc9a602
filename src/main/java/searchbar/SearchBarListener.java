package searchbar;

/**
 * Listener of a search bar: told of every change of the query text and of a submitted query. The
 * view models behind the search screens implement it (FilteredSearchViewModel,
 * OtherOperatorsDeparturesViewModel); the latter's copy named it app.search.SearchListener.
 */
public interface SearchBarListener {
    void onQueryChanged(String query);

    /** A screen that searches as the user types may ignore the submit. */
    default void onQuerySubmitted(String query) {
    }
}
