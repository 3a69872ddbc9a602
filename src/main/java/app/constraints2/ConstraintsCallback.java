/*
 * Listener handed a RawBounds spec together with an a_2 value.
 */
package app.constraints2;

import androidx.work.impl.constraints.a_2;

import model.RawBounds;

public interface ConstraintsCallback {
    public void onConstraintsChanged(RawBounds spec, a_2 constraints);
}
