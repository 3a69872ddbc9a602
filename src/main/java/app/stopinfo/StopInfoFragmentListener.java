/*
 * Implements CheckedListener and declares no methods; it holds only the StopInfoFragment it was
 * created with.
 */
package app.stopinfo;

import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment;

import listener.CheckedListener;

public final class StopInfoFragmentListener implements CheckedListener {

    public final StopInfoFragment fragment;

    public StopInfoFragmentListener(StopInfoFragment fragment) {
        this.fragment = fragment;
    }

}
