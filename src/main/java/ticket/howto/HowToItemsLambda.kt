/*
 * Supplies pieces of the how-to screen through one class, with variant choosing what invoke emits.
 * Variant 0 shows the tutorial banner image, and variant 1 shows a spacer followed by a battery
 * warning banner. Any other value shows a lazy column padded from the PaddingValues passed as
 * scope. There is one companion instance for each case.
 */
package ticket.howto

import androidx.compose.foundation.layout.m_2
import androidx.compose.ui.layout.k

import app.banner2.BannerData
import banner.Banners

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.ui.BannerType

import com.google.android.gms.internal.mlkit_vision_barcode.cg_2

import lambdas.LazyListContent

import layout.PaddingValues
import layout.Spacers

import lists.LazyLists

import resources.Painters

import runtime.Composer
import runtime.Slots

import ui.BaseModifier

/**
 * Content of the how-to screen; [variant] picks the tutorial banner (0),
 * the battery warning banner (1) or the padded list itself (any other value).
 */
class HowToItemsLambda(
    @JvmField val variant: Int,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Variant 2 stands for every value other than 0 and 1.
     */
    companion object {
        @JvmField
        val tutorialBanner = HowToItemsLambda(0)

        @JvmField
        val batteryBanner = HowToItemsLambda(1)

        @JvmField
        val contentItems = HowToItemsLambda(2)
    }

    override operator fun invoke(
        scope: Any?,
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                // Nothing changed and the group can be skipped
                if ((changed and 0x11) == 16) {
                    val impl = composer as androidx.compose.runtime.a_2
                    if (impl.A()) {
                        impl.U()
                        return
                    }
                }
                val fillWidth = m_2.a
                val painter = Painters.painterResource(R.drawable.galvinor_tutorial_banner, 0, composer)
                cg_2.a(painter, null, fillWidth, null, k.b, 0.0f, null, composer, 25008, 104)
            }

            1 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as androidx.compose.runtime.a_2
                    if (impl.A()) {
                        impl.U()
                        return
                    }
                }
                // The same 24 sets the spacer's size and the banner's padding.
                val spacing = 24f
                val modifier = BaseModifier
                Spacers.spacer(m_2.c(modifier, spacing), composer)
                Banners.banner(
                    androidx.compose.foundation.layout.a_2.o(modifier, spacing, 0.0f, 2),
                    BannerData(
                        BannerType.WARNING,
                        R.string.Wal_TicketDetails_How_Banner_Title_Battery,
                        R.string.Wal_TicketDetails_How_Banner_Text_Battery,
                    ),
                    composer,
                    6,
                    4,
                )
            }

            else -> {
                // Only this branch reads scope, which must be a PaddingValues or the cast throws
                // ClassCastException.
                val contentPadding = scope as PaddingValues
                val impl = composer as androidx.compose.runtime.a_2
                // Mark the padding as changed when the caller did not tell
                val flags = if ((changed and 6) == 0) {
                    // When neither bit masked by 6 is set, impl.f(contentPadding) adds bit 4 if it
                    // returns true and bit 2 if it returns false.
                    changed or (if (impl.f(contentPadding)) 4 else 2)
                } else {
                    changed
                }
                // Flags 18 (bits 2 and 16) mask to 18, so impl.A() is consulted. Flags 20, from
                // impl.f returning true, mask to 16, so the list is composed.
                if ((flags and 0x13) == 18) {
                    if (impl.A()) {
                        impl.U()
                        return
                    }
                }
                val listState = androidx.compose.foundation.lazy.d_2.a(0, 3, composer)
                val fill = m_2.c
                val top = contentPadding.top()
                val bottom = contentPadding.bottom()
                // Top padding is the content padding's top, and bottom padding is its bottom plus
                // 24. For example, top 56 and bottom 80 give 56 and 104.
                val modifier = androidx.compose.foundation.layout.a_2.q(fill, 0.0f, top, 0.0f, bottom + 24, 5)
                impl.a0(-2075750939)
                // Remembered list content, created once per composition slot
                var cached = impl.M()
                // LazyListContent(19) is built only when the slot holds Slots.EMPTY and is then
                // stored with impl.l0. Later compositions reuse that object.
                if (cached == Slots.EMPTY) {
                    cached = LazyListContent(19)
                    impl.l0(cached)
                }
                val content = cached as Function1<*, *>
                impl.q(false)
                LazyLists.lazyColumn(modifier, listState, null, null, null, null, false, null, content, impl, 805306368, 508)
            }
        }
    }
}
