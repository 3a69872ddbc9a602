/*
 * Renders the scan screen's scaffold body as a fixed sequence of optional overlays followed by a
 * scrolling column. The overlays are the sheet-open dialog, the scan sheet, the FAB sheet, the
 * loading sheet and the list dialog, and each one is gated by a state holder read on every pass.
 * After them come a page indicator and a pager over items. The same holders, along with viewModel,
 * nfcService, context and onScanResult, are passed into the child content classes and dismiss
 * actions built here. Those children therefore receive the state that decides which overlay
 * appears.
 */
package app.contract.ui

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.h6_2
import androidx.compose.material3.o8_2
import androidx.compose.material3.r2_2
import be.evletor.mivb.mobile.beltefen.ui.BottomSheets
import com.google.android.gms.internal.mlkit_vision_barcode.x1_2
import app.graphics.e1_2
import app.util2.s9_2
import m1.n0_2
import m1.r0_2
import nfc.NfcService
import p2.a1_2
import p2.j1_2
import p2.n1_2
import p2.r1_2
import s1.v0_2
import s1.w0_2
import viewmodel.ScanViewModel

/**
 * Each j1_2 holder is read with getValue() and cast to Boolean or ScanState. bottomSheetState goes
 * to ScanBottomSheet, while fabState and shape fill the third argument of the two h6_2.a calls.
 */
class ScanContent(
    @JvmField val bottomSheetState: o8_2,
    @JvmField val isBusy: j1_2,
    @JvmField val onScanResult: dw.c_2,
    @JvmField val nfcService: NfcService,
    @JvmField val context: Context,
    @JvmField val fabState: o8_2,
    @JvmField val shape: o8_2,
    @JvmField val isSheetOpen: j1_2,
    @JvmField val scanState: j1_2,
    @JvmField val viewModel: ScanViewModel,
    @JvmField val showFab: j1_2,
    @JvmField val showList: j1_2,
    @JvmField val showLoading: j1_2,
    @JvmField val items: List<*>,
    pagerState: x1.b_2,
) : dw.f_2 {
    /**
     * pagerState arrives typed x1.b_2 and is stored as pager.d_2. The indicator, the loading
     * content, the list confirm and the pager all read this field.
     */
    @JvmField val pagerState: androidx.compose.foundation.pager.d_2 = pagerState

    override fun invoke(
        scaffoldPadding: Any?,
        composer: Any?,
        changed: Any?,
    ): Any {
        val scaffoldPadding = scaffoldPadding as v0_2
        val composer = composer as androidx.compose.runtime.a_2
        var changed = (changed as Number).toInt()
        // The bits under mask 6 are filled only when the caller left them zero: 4 if
        // composer.f(scaffoldPadding) is true, otherwise 2. For example, changed 16 becomes 18
        // when f is false and 20 when f is true.
        if ((changed and 6) == 0) {
            val v = if (composer.f(scaffoldPadding)) 4 else 2
            changed = changed or v
        }
        // Skipping through composer.U() needs the masked value to be exactly 18 and composer.A()
        // to be true. Since 20 and 19 gives 16, an input of 20 always runs the body, and an input
        // of 0 ends as 2 or 4, which also runs it.
        if ((changed and 19) == 18 && composer.A()) {
            composer.U()
        } else {
            val compositionLocal: n1_2 = p2.r_2.a
            // Every a0 before a conditional block is matched by one q(false) after it on both
            // branches. Keep that pairing when adding or moving an overlay block.
            composer.a0(-529568397)
            // Each composer.M() result is compared to this sentinel by identity. A match builds a
            // new value and passes it to composer.l0, and any other result is reused as it is.
            val mutable: a1_2 = p2.m_2.a
            if ((isSheetOpen.getValue() as Boolean)) {
                composer.a0(-529566733)
                var value = composer.M()
                if (value === mutable) {
                    value = r2_2(isSheetOpen, 26)
                    composer.l0(value)
                }
                composer.q(false)
                jj.o8_2.a(value as dw.a_2, composer, 6)
            }
            composer.q(false)
            // scanState is read once here for the Scan-or-Add test. Close matches neither case, so
            // it shows no sheet.
            val value = scanState.getValue() as ScanState
            composer.a0(-529562001)
            // Scan sheet, shown while scanning or adding
            if (value == Scan || value is ScanState.Add) {
                composer.a0(-529550930)
                // The dismiss action is rebuilt when any check on onScanResult, nfcService or
                // context returns true, or when M() yields the sentinel. scanState itself is not
                // checked.
                val e = composer.f(onScanResult) or composer.h(nfcService) or composer.h(context)
                var value2 = composer.M()
                if (e || value2 === mutable) {
                    value2 = SheetDismissAction(onScanResult, nfcService, context, scanState, 0)
                    composer.l0(value2)
                }
                composer.q(false)
                // The second argument is the negation of isBusy. The third re-reads scanState and
                // is false exactly when it holds an Add.
                BottomSheets.ScanBottomSheet(
                    bottomSheetState,
                    !((isBusy.getValue()) as Boolean),
                    (scanState.getValue() is ScanState.Add).not(),
                    value2 as dw.a_2,
                    x2.b_2.e(723857453, ScanSheetContent(viewModel, nfcService, onScanResult, scanState, isBusy), composer),
                    composer,
                    24576
                )
            }
            composer.q(false)
            composer.a0(-529490928)
            // Runs only while showFab holds true. It builds the same dismiss class with showFab
            // and 1 in place of scanState and 0. FabSheetContent receives showList, the flag that
            // gates the list dialog below.
            if ((showFab.getValue()) as Boolean) {
                composer.a0(-529488602)
                val e1 = composer.f(onScanResult) or composer.h(nfcService) or composer.h(context)
                var value3 = composer.M()
                if (e1 || value3 === mutable) {
                    value3 = SheetDismissAction(onScanResult, nfcService, context, showFab, 1)
                    composer.l0(value3)
                }
                composer.q(false)
                h6_2.a(
                    (value3 as dw.a_2),
                    null,
                    fabState,
                    0.0f,
                    false,
                    null,
                    0L,
                    0L,
                    0.0f,
                    0L,
                    null,
                    null,
                    null,
                    x2.b_2.e(
                        230012384,
                        FabSheetContent(viewModel, onScanResult, nfcService, context, showList),
                        composer
                    ),
                    composer,
                    0,
                    3072,
                    8186
                )
            }
            composer.q(false)
            composer.a0(-529441702)
            // Runs only while showLoading holds true. Its dismiss value is built once, on the
            // sentinel, and no input checks can rebuild it.
            if ((showLoading.getValue()) as Boolean) {
                // This value fills the seventh argument of h6_2.a, the slot the FAB block fills
                // with 0L.
                val round = h3.x_2.f
                composer.a0(-529436068)
                var value4 = composer.M()
                if (value4 === mutable) {
                    value4 = r2_2(showLoading, 27)
                    composer.l0(value4)
                }
                composer.q(false)
                h6_2.a(
                    (value4 as dw.a_2),
                    null,
                    shape,
                    0.0f,
                    false,
                    null,
                    round,
                    0L,
                    0.0f,
                    0L,
                    null,
                    null,
                    null,
                    x2.b_2.e(
                        -130447327,
                        LoadingSheetContent(items, pagerState, onScanResult, showLoading, 0),
                        composer
                    ),
                    composer,
                    1572870,
                    3072,
                    8122
                )
            }
            composer.q(false)
            composer.a0(-529424337)
            // Runs only while showList holds true. ListDialogConfirm receives both showList and
            // showFab, while ba.g0_2 receives only showList.
            if ((showList.getValue()) as Boolean) {
                composer.a0(-529414182)
                var value5 = composer.M()
                if (value5 === mutable) {
                    value5 = r2_2(showList, 28)
                    composer.l0(value5)
                }
                composer.q(false)
                androidx.compose.material3.k0_2.a(
                    (value5 as dw.a_2),
                    x2.b_2.e(
                        530879676,
                        ListDialogConfirm(onScanResult, items, pagerState, showList, showFab),
                        composer
                    ),
                    null,
                    x2.b_2.e(295606138, ba.g0_2(showList, 6), composer),
                    null,
                    ScanDialogTexts.title,
                    ScanDialogTexts.text,
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    0.0f,
                    null,
                    composer,
                    1772598,
                    16276
                )
            }
            composer.q(false)
            // Scrollable column holding the page indicator and the pager
            val scrollState: r0_2 = n0_2.a(composer)
            // This starting value feeds the scroll modifier immediately. The later reassignment in
            // the indicator block therefore affects only the indicator, because columnModifier is
            // already built.
            var modifier: b3.p_2 = b3.m_2.a
            // Of the four float offsets, only the second takes scaffoldPadding.d(); the other
            // three are 0.0f.
            val columnModifier = androidx.compose.foundation.d_2.b(
                androidx.compose.foundation.layout.a_2.q(
                    n0_2.b(modifier, scrollState, true),
                    0.0f, scaffoldPadding.d(), 0.0f, 0.0f, 13
                ).p(androidx.compose.foundation.layout.m_2.b),
                ca.a_2.s,
                e1_2.a
            )
            val measurePolicy = s1.r_2.a(s1.i_2.c, b3.d_2.n, composer, 0)
            val currentCompositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap: r1_2 = composer.l()
            val materializedModifier = androidx.compose.ui.b_2.c(columnModifier, composer)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            // When composer.a is null, p2.x_2.i() is called and then NullPointerException is
            // thrown, so nothing below runs.
            if (composer.a == null) {
                p2.x_2.i()
                throw NullPointerException()
            }
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            p2.x_2.k(androidx.compose.ui.node.g_2.f, measurePolicy, composer)
            p2.x_2.k(androidx.compose.ui.node.g_2.e, localMap, composer)
            val setCompositeKeyHash: dw.e_2 = androidx.compose.ui.node.g_2.g
            // The key hash, which is Long.hashCode of composer.T, is sent through n0_2.w whenever
            // S is true or M() returns a different value.
            if (composer.S || composer.M() != currentCompositeKeyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.n0_2.w(
                    currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    setCompositeKeyHash
                )
            }
            p2.x_2.k(androidx.compose.ui.node.g_2.d, materializedModifier, composer)
            composer.a0(-1148907777)
            // The indicator appears only with two or more items. For example, three items give it
            // pagerState.m() and pagerState.k() as its first two arguments, while zero or one item
            // leaves the column holding only the pager.
            if (items.size > 1) {
                val pageCount = pagerState.m()
                val currentPage = pagerState.k()
                val fill: FillElement = androidx.compose.foundation.layout.m_2.a
                val indicatorModifier = androidx.compose.foundation.layout.a_2.q(fill, 0.0f, 24f, 0.0f, 0.0f, 13)
                composer.a0(-1148897233)
                if (items.size > 1) {
                    composer.a0(-1148895047)
                    // k1.v0_2(23, context, pagerState) is rebuilt when the check on context or
                    // pagerState returns true, then attached to modifier through e4.s_2.b.
                    val pagerChanged = composer.h(context) or composer.f(pagerState)
                    var semantics = composer.M()
                    if (pagerChanged || semantics === mutable) {
                        semantics = k1.v0_2(23, context, pagerState)
                        composer.l0(semantics)
                    }
                    composer.q(false)
                    modifier = e4.s_2.b(modifier, false, semantics as dw.c_2)
                }
                composer.q(false)
                x1_2.a(pageCount, currentPage, indicatorModifier.p(modifier), composer, 0, 0)
            }
            composer.q(false)
            // The page count is read again outside the items.size test, so the pager gets it even
            // with fewer than two items.
            val pageCount = pagerState.m()
            val alignment = b3.d_2.k
            val contentPadding: w0_2 = androidx.compose.foundation.layout.a_2.a(16f)
            // PagerPageContent receives items plus the scanState, showLoading and showFab holders,
            // so each page shares the state that gates the overlays above.
            s9_2.a(
                pagerState,
                null,
                contentPadding,
                null,
                pageCount,
                32f,
                alignment,
                null,
                false,
                null,
                null,
                null,
                x2.b_2.e(
                    -1383717977,
                    PagerPageContent(items, viewModel, nfcService, onScanResult, showLoading, showFab, scanState),
                    composer
                ),
                composer,
                1769856,
                16266
            )
            composer.q(true)
        }
        // Both the skipped path and the rendered path return pv.j_2.a.
        return pv.j_2.a
    }
}
