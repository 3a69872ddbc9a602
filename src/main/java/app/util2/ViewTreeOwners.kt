/*
 * Stores a SavedStateOwner in a view tag and finds the nearest one by walking up from a view
 * through viewTreeParent until a tagged view is reached.
 */
package app.util2

import android.view.View
import be.evletor.mivb.mobile.R
import v7.SavedStateOwner

/**
 * A null receiver, or a chain with no owner tag, yields null.
 */
public fun View?.findSavedStateOwner(): SavedStateOwner? {
    var currentView: View? = this
    while (currentView != null) {
        // A tag of any other type fails the safe cast and the search continues upward.
        val owner = currentView.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
        if (owner != null) return owner
        currentView = viewTreeParent(currentView) as? View
    }
    return null
}

public fun View.setSavedStateOwner(owner: SavedStateOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
