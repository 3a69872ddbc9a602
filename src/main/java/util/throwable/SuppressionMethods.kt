/*
 * Looks up Throwable's addSuppressed and getSuppressed methods by reflection once, when the
 * companion is initialized. Each is kept as null when no matching public method exists.
 */
package util.throwable

import java.lang.reflect.Method

internal abstract class SuppressionMethods {
    companion object {
        val addSuppressedMethod: Method? = run {
            val allMethods = Throwable::class.java.methods
            for (m in allMethods) {
                if (m.name == "addSuppressed") {
                    val params = m.parameterTypes
                    val firstParam = if (params.size == 1) params[0] else null
                    // only the overload taking a single Throwable
                    if (firstParam == Throwable::class.java) {
                        return@run m
                    }
                }
            }
            null
        }
        /**
         * Takes the first method with this name without checking its parameters.
         */
        val getSuppressedMethod: Method? = run {
            for (m in Throwable::class.java.methods) {
                if (m.name == "getSuppressed") {
                    return@run m
                }
            }
            null
        }
    }
}
