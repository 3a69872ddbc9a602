package mapfilter

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.ja_2
import app.theme.AppColors as Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.FilterRowContent
import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterItem
import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2
import j4.f0_2
import p2.n_2
import p2.x_2
import s1.v0_2

class MapFilterContent(val viewModel: MapFilterViewModel) : (v0_2, n_2, Int) -> Unit {
    override fun invoke(paddingValues: v0_2, composer: n_2, changed: Int) {
        // This uses the same flag handling as the bar content: when mask 6 is unset, it is filled
        // with 4 or 2 from f(paddingValues).
        val flags = if ((changed and 6) == 0) {
            changed or if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2
        } else {
            changed
        }
        if ((flags and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).A()) {
            composer.U()
        } else {
            // Outer column, padded by the scaffold
            val modifier = b3.m_2.a
            val paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, paddingValues)
            val verticalArrangement = s1.i_2.c
            val horizontalAlignment = b3.d_2.n
            val columnPolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            // keyHash and localMap are captured before the node is opened, then written into it by
            // the setters below.
            val keyHash = x_2.f(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.b_2.c(paddedModifier, composer)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            // When a is null, x_2.i() runs and a NullPointerException is thrown, so no node is
            // emitted.
            if (composerImpl.a == null) {
                x_2.i()
                throw NullPointerException()
            }
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            x_2.k(setMeasurePolicy, columnPolicy, composer)
            val setLocalMap = androidx.compose.ui.node.g_2.e
            x_2.k(setLocalMap, localMap, composer)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            // The key-hash setter runs only when S is set or the value from M() differs, so an
            // unchanged hash does no work.
            if (composerImpl.S || composerImpl.M() != keyHash) {
                n0_2.w(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            x_2.k(setModifier, materialized, composer)

            // filter is read once here, and both the operator row and the in/out item use this
            // snapshot.
            val filter = androidx.compose.runtime.f_2.b(viewModel.filterStateFlow, composer).value

            // Weighted inner column holding the filters
            val weightModifier = m1.n0_2.b(LayoutWeightElement(1.0f, true), m1.n0_2.a(composer), true)
            val largeSpacing = 24f
            val mediumSpacing = 16f
            // The weight 1 element with fill true makes the inner column take the remaining space,
            // so the button built after it stays below the filters.
            val contentModifier = androidx.compose.foundation.layout.a_2.n(weightModifier, largeSpacing, mediumSpacing)
            val innerPolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val innerKeyHash = x_2.f(composer).hashCode()
            val innerLocalMap = composerImpl.l()
            val innerMaterialized = androidx.compose.ui.b_2.c(contentModifier, composer)
            // The inner column repeats the outer node sequence with its own policy, locals and
            // modifier, using the same setter order.
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            x_2.k(setMeasurePolicy, innerPolicy, composer)
            x_2.k(setLocalMap, innerLocalMap, composer)
            if (composerImpl.S || composerImpl.M() != innerKeyHash) {
                n0_2.w(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            x_2.k(setModifier, innerMaterialized, composer)

            val operatorHeaderModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, mediumSpacing, 7)
            val operatorHeader = i2_2.b(R.string.Multimodal_Filter_Header_Operator, composer)
            val typography = Typography()
            val headerWeight = f0_2.h
            val headerColor = Colors.headerText
            ja_2.b(
                operatorHeader, operatorHeaderModifier, headerColor, 0L, headerWeight, 0L, null, null, 0L, 0, false, 0,
                0, typography.textLg, composer, 1573296, 0, 131000,
            )

            val rowModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, 32f, 7)
            val smallSpacing = 8f
            // FilterRowContent receives the same filter snapshot and the view model. Both
            // arrangement arguments use the 8 spacing.
            androidx.compose.foundation.layout.h_2.a(
                rowModifier, s1.i_2.g(smallSpacing), s1.i_2.g(smallSpacing), null, 0, 0,
                x2.b_2.e(1461266508, FilterRowContent(filter, viewModel), composer),
                composer, 1573302, 56,
            )

            val othersHeaderModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, mediumSpacing, 7)
            ja_2.b(
                i2_2.b(R.string.Multimodal_Filter_Header_Others, composer), othersHeaderModifier, headerColor, 0L,
                headerWeight, 0L, null, null, 0L, 0, false, 0, 0, Typography().textLg, composer, 1573296, 0, 131000,
            )

            // Click handlers are remembered and recreated when the view model changes
            val displayInOutTitle = i2_2.b(R.string.multimodal_filter_display_in_out, composer)
            val displayInOut = filter.displayInOut
            composerImpl.a0(-1370348626)
            val viewModelChanged = composerImpl.h(viewModel)
            var toggleHandler = composerImpl.M()
            val empty = p2.m_2.a
            // A handler is rebuilt only when h(viewModel) reports a change or the slot still holds
            // empty. Otherwise the stored instance is reused, so MapFilterItem keeps receiving the
            // same lambda.
            if (viewModelChanged || toggleHandler === empty) {
                toggleHandler = MapFilterClickHandler(viewModel, 1)
                composerImpl.l0(toggleHandler)
            }
            val onToggle = toggleHandler as () -> Unit
            composerImpl.q(false)
            MapFilterItem(displayInOutTitle, displayInOut, onToggle, composer, 0)
            composerImpl.q(true)

            // Apply Button
            val buttonModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.m_2.a, largeSpacing)
            val validateLabel = i2_2.b(R.string.Gen_Validate, composer)
            composerImpl.a0(-1838447552)
            val viewModelChangedForValidate = composerImpl.h(viewModel)
            var validateHandler = composerImpl.M()
            // This follows the same reuse rule as the toggle, but is built with 2 instead of 1 and
            // kept under its own group key.
            if (viewModelChangedForValidate || validateHandler === empty) {
                validateHandler = MapFilterClickHandler(viewModel, 2)
                composerImpl.l0(validateHandler)
            }
            val onValidate = validateHandler as () -> Unit
            composerImpl.q(false)
            t1_2.a(buttonModifier, validateLabel, null, null, null, false, null, false, null, onValidate, composer, 6, 508)
            composerImpl.q(true)
        }
    }

}
