/*
 * Handler that, for each message it receives on the given Looper's thread, builds a request from
 * the message and sends it through the repository. Both repository and owner are fixed at
 * construction and shared by every message.
 */
package app.core.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;

import app.callback.ActionCallback;

public final class RepositoryHandler extends Handler {

    public final NetworkResource repository;
    public final g0_2 owner;

    public RepositoryHandler(NetworkResource repository, Looper looper, g0_2 owner) {
        super(looper);
        this.repository = repository;
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // obj is passed on unchecked and may be null; its type must be what
        // repository.createRequest accepts.
        final Object bindHandle = msg.obj;
        final NetworkResource repository = this.repository;

        // repository.result is handed owner and an ActionCallback before the request is built from
        // msg.obj and enqueued.
        final i0_2 liveBound = (i0_2)repository.result;
        liveBound.n(owner, new ActionCallback(repository, 2));
        repository.createSendCall(repository.createRequest(bindHandle))
                .enqueue(new io.reactivex.internal.operators.single.b_2(12, repository, owner));
    }
}
