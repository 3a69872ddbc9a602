/*
 * Holds one m_2 value, fixed at construction, as a d_2.
 */
package app.lifecycle;

import nj.d_2;

import qw.m_2;

public final class FlowHolder implements d_2 {
    public final m_2 flow;

    public FlowHolder(m_2 flow) {
        this.flow = flow;
    }
}
