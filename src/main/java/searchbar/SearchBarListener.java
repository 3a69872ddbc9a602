package searchbar;

import androidx.appcompat.widget.SearchView;

/**
 * Listener of a search bar: told of every change of the query text and of a submitted query. The
 * view models behind the search screens implement it (FilteredSearchViewModel,
 * OtherOperatorsDeparturesViewModel); the latter's copy named it app.search.SearchListener. Its
 * binding hands it to the SearchView as the query listener.
 */
public interface SearchBarListener extends SearchView.OnQueryTextListener {
    void onQueryChanged(String query);

    /** A screen that searches as the user types may ignore the submit. */
    default void onQuerySubmitted(String query) {
    }

    @Override
    default boolean onQueryTextChange(String newText) {
        onQueryChanged(newText);
        return true;
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        onQuerySubmitted(query);
        return false;
    }
}
