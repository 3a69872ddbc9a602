/*
 * Wraps a composable content lambda in one of three ways, chosen by variant. Variant 0 emits a box
 * layout node with a padded modifier and runs content inside it. Variant 1 runs content with
 * LayoutScopeInstance, and any other value runs content as it is.
 */
package ticket.howto

import com.google.android.gms.internal.mlkit_vision_barcode.n0_2

import layout.BoxPolicies
import layout.LayoutScopeInstance

import runtime.Composables
import runtime.Composer

import ui.Alignments
import ui.BaseModifier

/**
 * Wraps [content]; [variant] 0 places it in a top-padded box, 1 calls it with a
 * layout scope and any other value calls it directly.
 */
class BoxContentLambda(
    @JvmField val content: androidx.compose.runtime.internal.a_2,
    @JvmField val variant: Int,
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                // Variant 0 and the default branch share this test. Only when the low two bits of
                // changed equal 2 and impl.A() is true is impl.U() called and the rest left out.
                if ((changed and 3) == 2) {
                    val impl = composer as androidx.compose.runtime.a_2
                    if (impl.A()) {
                        impl.U()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.a_2.q(BaseModifier, 0.0f, 16f, 0.0f, 0.0f, 13)
                val measurePolicy = BoxPolicies.measurePolicy(Alignments.boxContent, false)
                val keyHash = Composables.currentKeyHash(composer).hashCode()
                val impl = composer as androidx.compose.runtime.a_2
                val localMap = impl.l()
                val materialized = androidx.compose.ui.b_2.c(modifier, composer)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                // If impl.a is null, invalidApplier is called and then a NullPointerException is
                // thrown.
                if (impl.a == null) {
                    Composables.invalidApplier()
                    throw NullPointerException()
                }
                // Emit the layout node, creating it only while inserting
                impl.e0()
                if (impl.S) {
                    impl.k(nodeFactory)
                } else {
                    impl.o0()
                }
                Composables.setNodeValue(androidx.compose.ui.node.g_2.f, measurePolicy, composer)
                Composables.setNodeValue(androidx.compose.ui.node.g_2.e, localMap, composer)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                // The key hash is written only when impl.S is set or impl.M() differs from it.
                if (impl.S || impl.M() != keyHash) {
                    n0_2.w(keyHash, impl, keyHash, setKeyHash)
                }
                Composables.setNodeValue(androidx.compose.ui.node.g_2.d, materialized, composer)
                // content runs after the measure policy, local map, key hash and modifier are set,
                // and before impl.q(true).
                content.invoke(composer, 0)
                impl.q(true)
            }

            1 -> {
                // shouldCompose is false exactly when the low two bits of changed equal 2. It and
                // bit 0 of changed go to the R check that decides whether content runs.
                val shouldCompose = (changed and 3) != 2
                val impl = composer as androidx.compose.runtime.a_2
                if (be.evletor.mivb.mobile.R(changed and 1, shouldCompose)) {
                    // The 6 passed here is content's own changed value, not the one this lambda
                    // received.
                    content.invoke(LayoutScopeInstance, impl, 6)
                } else {
                    impl.U()
                }
            }

            else -> {
                if ((changed and 3) == 2) {
                    val impl = composer as androidx.compose.runtime.a_2
                    if (impl.A()) {
                        impl.U()
                        return
                    }
                }
                content.invoke(composer, 0)
            }
        }
    }
}
