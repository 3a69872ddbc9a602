/*
 * Inflates the add-favourite layout into AddFavoriteBinding2 with a real AddFavoriteViewModel and
 * checks that a name starting with "-" is kept but refused on confirm.
 */
package app.ui2

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.favorite.AddFavoriteViewModel
import be.evletor.mivb.mobile.itinerary.Place
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddFavoriteBinding2Test {

    @Test
    fun aNameNotStartingWithALetterOrDigitIsRefusedAndNothingIsSaved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The app theme is wrapped around the context so that the layout's theme attributes
        // resolve when it is inflated.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val binding = AddFavoriteBinding2(null, inflater.inflate(R.layout.fragment_add_favorite, null))
        val model = AddFavoriteViewModel(app)
        model.place = Place("Central Square", "GOOGLE_PLACE", "Central Square 1")
        binding.setViewModel(model)
        binding.executePendingBindings()

        binding.nameEditText.setText("-Home")
        binding.executePendingBindings()
        // Typing alone sets no error; the check runs only on confirm.
        assertEquals("", binding.errorTextView.text.toString()) // the typed name is no error
        binding.confirmButton.performClick()

        // The binding copied the typed text into the model, and loading was never set, so no save
        // was started.
        assertEquals("-Home", model.nameLiveData.value)
        assertEquals(app.getString(R.string.add_favorite_name_error), model.errorMessage.value)
        assertNull(model.loadingLiveData.value)
    }
}
