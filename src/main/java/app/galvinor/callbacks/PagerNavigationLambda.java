/*
 * Steps the stored state by one position on each call, with id choosing the direction and bounds
 * checks stopping the step at either end.
 */
package app.galvinor.callbacks;

public final class PagerNavigationLambda implements dw.a_2 {
    public final int id;
    public final x1.b_2 pagerState;

    public PagerNavigationLambda(x1.b_2 pagerState, int id) {
        this.id = id;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Id 0 calls s with k() - 1 only while k() is above 0, and any other id calls it with k()
        // + 1 only while k() is below m() - 1. With m() at 5, k() at 4 blocks the forward step and
        // k() at 0 blocks the backward one.
        switch(id) {
            case 0: {
                androidx.compose.foundation.pager.d_2 pagerState0 = this.pagerState;
                if(pagerState0.k() > 0) {
                    androidx.compose.foundation.pager.d_2.s(pagerState0, pagerState0.k() - 1);
                }
                break;
            }
            default: {
                x1.b_2 pagerState1 = this.pagerState;
                if(pagerState1.k() < pagerState1.m() - 1) {
                    androidx.compose.foundation.pager.d_2.s(pagerState1, pagerState1.k() + 1);
                }
            }
        }
        return pv.j_2.a;
    }
}
