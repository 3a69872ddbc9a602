/*
 * When a view using this listener loses focus while the name field shows an error, that error is
 * cleared.
 */
package app.favorite

import android.view.View

import be.evletor.mivb.mobile.favorite.AddFavoriteFragment

class AddFavoriteFocusListener(
    private val fragment: AddFavoriteFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val hintLanguageTag = fragment.binding.nameEditText.error
        if (hintLanguageTag != null && !hasFocus) {
            fragment.binding.nameEditText.setError(null)
        }
    }
}
