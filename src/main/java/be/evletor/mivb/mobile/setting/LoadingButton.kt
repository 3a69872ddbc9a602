package be.evletor.mivb.mobile.setting

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** A form's submit button (fragment_lost_and_found): it is disabled while its request runs. */
class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialButton(context, attrs) {
    fun setIsLoading(isLoading: Boolean) {
        isEnabled = !isLoading
    }
}
