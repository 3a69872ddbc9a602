/*
 * Keeps saved values per content key and gives each keyed piece of composable content a registry
 * restored from those values. registerContent wraps the content in ReusableContent keyed by key,
 * so a different key recreates the remembered registry. A disposable effect tied to the key and
 * holder is set up after the content is provided. discardIfEmpty drops a key's saved values only
 * when the registry map held no entry for that key.
 */
package ui.savedstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ReusableContent
import androidx.compose.runtime.remember
import androidx.lifecycle.i1_2
import app.dispatch2.MultiActionFunction
import functional.SwitchFunction
import app.stop.MultiTypeHolder
import lambdas.IndexedLambda
import locals.HolderLocals
import mapping.KeyMaps

public class BundleSavedStateHolder(
    val savedValues: MutableMap<Any, Map<String, List<Any>>> = mutableMapOf()
) : SaveableHolder
{
    val registry = KeyMaps.newMap()
    val canSave: IndexedLambda = IndexedLambda(this, 10)

    var savedState: TransactionStatusDaoImpl? = null

    companion object {
         public val saver: MultiTypeHolder = MultiTypeHolder(
            9,
            SwitchFunction(0.toByte(), 9),
            MultiActionFunction(2)
        )
    }

    @Composable
    override fun registerContent(key: Any, content: @Composable () -> Unit) {
        ReusableContent(key) {
            val holder = remember {
                // The key must pass the canSave check. Otherwise require throws
                // IllegalArgumentException before any registry is created.
                require(canSave(key) as Boolean) {
                    "Type of the key $key is not supported. On Android you can only use types " +
                            "which can be stored inside the Bundle."
                }

                // Null when nothing was saved under this key.
                val savedValuesList: Map<String, List<Any>>? = savedValues[key]

                val stateRegistry = SaveableRegistry(savedValuesList, canSave)

                RegistryHolder(stateRegistry)
            }

            val providedValues = arrayOf(
                SaveableLocals.localRegistry provides holder,
                HolderLocals.localHolder provides holder
            )

            CompositionLocalProvider(*providedValues, content = content)

            val effect: DisposableEffectScope.() -> DisposableEffectResult =
                remember(this, key, holder) {
                    i1_2(this, key, holder, 17)
                }

            DisposableEffect(Unit, effect)
        }
    }

    override fun discardIfEmpty(key: Any) {
        if (registry.remove(key) == null) savedValues.remove(key)
    }
}
