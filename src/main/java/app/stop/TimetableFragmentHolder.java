/*
 * Holds a TimetableFragment so it can be passed where a TimetableCallback is expected.
 */
package app.stop;

import be.evletor.mivb.mobile.stop.TimetableFragment;

public final class TimetableFragmentHolder implements TimetableCallback
{
    public final TimetableFragment fragment;

    public TimetableFragmentHolder(TimetableFragment fragment)
    {
        this.fragment = fragment;
    }

}
