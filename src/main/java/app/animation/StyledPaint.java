package app.animation;

import android.graphics.Paint;

public final class StyledPaint extends Paint {
    /**
     * Only passes the flags to Paint, for example Paint.ANTI_ALIAS_FLAG.
     */
    public StyledPaint(final int flags) {
        super(flags);
    }
}
