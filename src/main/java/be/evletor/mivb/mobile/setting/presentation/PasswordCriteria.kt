package be.evletor.mivb.mobile.setting.presentation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** A password rule's mark: a check when it is met, a cross otherwise (the text beside it is what is read out). */
@Composable
internal fun CriteriaIcon(isValid: Boolean) {
    Icon(imageVector = if (isValid) Icons.Default.Check else Icons.Default.Close, contentDescription = null)
}

/** The eye button of a password field: shows or hides the typed password. */
@Composable
internal fun PasswordVisibilityToggle(visible: MutableState<Boolean>) {
    IconButton(onClick = { visible.value = !visible.value }) {
        Icon(if (visible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, contentDescription = null)
    }
}
