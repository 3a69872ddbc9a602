/*
 * Supplies a LocalLifecycleOwner composition local. It first tries, through reflection, to reuse
 * the Compose UI platform's own local. If that class or getter is missing, is marked deprecated,
 * throws, or returns another type, it falls back to a new static local whose default is null.
 */
package app.lifecycle2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

internal object LifecycleOwnerLocal {
    /**
     * Computed once, when the object is first used. Catching Throwable also covers a missing
     * class, a linkage error and the exception from the !! on a null class loader.
     */
    private val reflectedLocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner?>? = try {
        val classLoader = LifecycleOwner::class.java.classLoader!!
        val cls = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        val method = cls.getMethod("getLocalLifecycleOwner")
        // The platform local is only used while it is not marked as deprecated.
        if (method.annotations.none { it is Deprecated }) {
            @Suppress("UNCHECKED_CAST")
            method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner?>
        } else {
            null
        }
    } catch (_: Throwable) {
        null
    }

    /**
     * With the fallback, readers get null unless something higher in the tree provides a value.
     */
    val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner?> =
        reflectedLocalLifecycleOwner ?: staticCompositionLocalOf { null }

}
