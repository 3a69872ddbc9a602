/*
 * ActionCallback whose kind, fixed at construction, selects which page index it reads from a
 * PagerState and returns boxed. Kinds 0 to 3 read a value directly, with kinds 1 and 2 reading the
 * same one; any other kind works out the page the pager will settle on and passes it through j.
 */
package signup.ui;

import androidx.compose.foundation.pager.PagerState;

import dimensions.Thresholds;

import functions.ActionCallback;

import runtime.MutableState;
import runtime.ScrollPosition;

public final class PagerScrollLambda implements ActionCallback {
    public final int kind;
    public final PagerState pagerState;

    public PagerScrollLambda(PagerState pagerState, int i) {
        this.kind = i;
        this.pagerState = pagerState;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        int currentPage;
        switch (this.kind) {
            case 0:
                currentPage = this.pagerState.k();
                break;
            case 1:
                currentPage = this.pagerState.m();
                break;
            case 2:
                currentPage = this.pagerState.m();
                break;
            case 3:
                PagerState pagerState = this.pagerState;
                if (!pagerState.k_2.a()) {
                    return Integer.valueOf(pagerState.k());
                }
                currentPage = ((ScrollPosition) pagerState.t).getIndex();
                break;
            default:
                PagerState pagerState2 = this.pagerState;
                // Page the pager is heading to, judged from the pending target or the swipe offset.
                int settledPage = (!pagerState2.k_2.a() ? pagerState2.k() : ((ScrollPosition) pagerState2.s).getIndex() != -1 ? ((ScrollPosition) pagerState2.s).getIndex() : Math.abs(pagerState2.d.a()) >= Math.abs(Math.min(pagerState2.q.f0(Thresholds.SwipeThreshold), pagerState2.n() / 2.0f) / pagerState2.n()) ? ((Boolean) ((MutableState) pagerState2.F).getValue()).booleanValue() ? pagerState2.e + 1 : pagerState2.e : pagerState2.k());
                // The index in s is used unless it is -1; otherwise, when the absolute d.a()
                // reaches min(q.f0(SwipeThreshold), n() / 2) divided by n(), the boolean in F
                // picks e + 1 over e. Example: n() 1000 and a threshold of 300 give 0.3, so 0.4
                // passes and 0.2 falls back to k().
                return Integer.valueOf(pagerState2.j(settledPage));
        }
        return Integer.valueOf(currentPage);
    }
}
