/*
 * Provides a LinearLayout whose XML-inflation constructor forces horizontal orientation after the
 * superclass applies the attributes.
 */
package be.evletor.mivb.mobile.galvinor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Horizontal LinearLayout for the BELTEFEN counter bar.
 */
public final class BeltefenCounterBar extends LinearLayout {

    public BeltefenCounterBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Called after super, so it overrides any orientation given in the XML attributes.
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
