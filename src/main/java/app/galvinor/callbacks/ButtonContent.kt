/*
 * Shows a Material 3 snackbar for the given data in the app's snackbar container colour. Every
 * variant value, including 0 and 1, produces the same snackbar.
 */
package app.galvinor.callbacks

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import theme.AppColors

class ButtonContent(private val variant: Int) {

    @Composable
    operator fun invoke(snackbarData: SnackbarData) {
        when (variant) {
            0 -> Snackbar(snackbarData = snackbarData, containerColor = AppColors.snackbarContainer)
            else -> Snackbar(snackbarData = snackbarData, containerColor = AppColors.snackbarContainer)
        }
    }

    companion object {
        /**
         * Shared prebuilt instances, so callers do not need to create new ones.
         */
        val variantZero = ButtonContent(0)
        val variantOne = ButtonContent(1)
    }
}
