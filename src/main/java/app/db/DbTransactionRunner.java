/*
 * Closable runner that executes a suspending block within a transaction, resuming through the
 * continuation.
 */
package app.db;

import coroutines.Continuation;

import functions.SuspendFunction2;

public interface DbTransactionRunner extends AutoCloseable {
    Object runInTransaction(boolean useDefaultFlag, SuspendFunction2 block, Continuation continuation);
}
