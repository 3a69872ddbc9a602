package com.google.android.gms.measurement.internal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

import app.core.common.StatusResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's network-bound resource (R8 left it in this package; it is no Firebase class). Its live
 * data gives StatusResult values: loading, then success with the converted answer or an error.
 * Mode 4 only reads the network: h() makes the call and m() turns the body into the result.
 * Mode 3 stores first: k() does the local work on a worker thread, n() makes the request from what
 * k() returned, i() makes the call and o() turns the body into the result. The request starts the
 * first time the live data is asked for, once the subclass is fully built.
 */
public class l2_2 {
    public final int mode;
    public final MediatorLiveData<StatusResult> b = new MediatorLiveData<>();
    private boolean started;

    public l2_2(int mode) {
        this.mode = mode;
    }

    public LiveData<StatusResult> getLiveData() {
        start();
        return b;
    }

    public LiveData<StatusResult> getAsLiveData() {
        return getLiveData();
    }

    private synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        if (mode == 3) {
            new Thread(this::storeThenSend).start();
        } else {
            b.postValue(StatusResult.loading(null));
            h().enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    deliver(response, false, null);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    b.postValue(StatusResult.error(null, t.getMessage()));
                }
            });
        }
    }

    private void storeThenSend() {
        Object stored = k();
        b.postValue(StatusResult.loading(stored));
        try {
            deliver(i(n(stored)).execute(), true, stored);
        } catch (IOException e) {
            b.postValue(StatusResult.error(stored, e.getMessage()));
        }
    }

    private void deliver(Response response, boolean stored, Object storedData) {
        if (!response.isSuccessful()) {
            b.postValue(StatusResult.error(storedData, response.message()));
            return;
        }
        try {
            Object body = response.body();
            b.postValue(StatusResult.success(stored ? o(body) : m(body)));
        } catch (RuntimeException e) {
            b.postValue(StatusResult.error(storedData, e.getMessage()));
        }
    }

    /** Mode 4: the call to make. */
    public Call h() {
        throw new UnsupportedOperationException("mode " + mode);
    }

    /** Mode 4: the result made from the response body. */
    public Object m(Object body) {
        throw new UnsupportedOperationException("mode " + mode);
    }

    /** Mode 3: the call that sends the request. */
    public Call i(Object request) {
        throw new UnsupportedOperationException("mode " + mode);
    }

    /** Mode 3: the local work, run on a worker thread; its result is what n() sends. */
    public Object k() {
        throw new UnsupportedOperationException("mode " + mode);
    }

    /** Mode 3: a live data of the stored value. */
    public MutableLiveData l() {
        return new MutableLiveData();
    }

    /** Mode 3: the request made from what k() returned. */
    public Object n(Object stored) {
        throw new UnsupportedOperationException("mode " + mode);
    }

    /** Mode 3: the result made from the response body. */
    public Object o(Object body) {
        throw new UnsupportedOperationException("mode " + mode);
    }
}
