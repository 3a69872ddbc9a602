/*
 * Implements p1_2, whose c ignores the extras and builds its result from the model class through
 * nb_2.a and then s1_2.a.
 */
package app.viewmodel

import androidx.lifecycle.k1_2
import androidx.lifecycle.p1_2
import app.cache.CreationExtras2
import com.google.android.gms.internal.mlkit_vision_barcode.nb_2
import com.google.android.gms.internal.mlkit_vision_barcode.s1_2
import reflect.ModelClass

object ViewModelFactory : p1_2 {
    override fun c(modelClass: ModelClass, extras: CreationExtras2): k1_2 {
        return s1_2.a(nb_2.a(modelClass))
    }
}
