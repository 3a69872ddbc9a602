package eu.zensarel.ticketingandroidlibrary.concurrency;

import xw.c_2;
import xw.e_2;

public abstract class SyncLockHolder {
    /**
     * A single static instance shared by all callers. getPool returns that same object.
     */
    public static final c_2 pool = e_2.a(1);

    public static c_2 getPool() {
        return pool;
    }
}
